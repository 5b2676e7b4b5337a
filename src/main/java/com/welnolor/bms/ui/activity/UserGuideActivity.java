/*
 * Shows a swipeable guide: onCreate inflates activity_user_guide, then initPager finds the
 * ViewPager and gives it an adapter that builds one full-screen ImageView per drawable id in
 * mGuideImageArr. The page-change listener and the initData, initView and onClick hooks have empty
 * bodies, so no state changes as pages turn.
 */
package com.welnolor.bms.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.BaseActivity;

public class UserGuideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Drawable ids, one per page; getCount returns its length, so with this empty array the pager
     * has zero pages and instantiateItem is never asked for one.
     */
    private int[] mGuideImageArr = new int[]{};
    private ViewPager mPager;

    @Override
    protected void initData() {

    }

    /**
     * Must run after setContentView, since findViewById looks up vp_user_guide in the inflated
     * layout.
     */
    private void initPager() {
        mPager = (ViewPager) findViewById(R.id.vp_user_guide);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mPager.setAdapter(new UserGuideVpAdapter());
    }


    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        initPager();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so this method consumes no key press.
        return false;
    }

    private class UserGuideVpAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the ImageView that instantiateItem returned, so it is cast back to
            // a View and detached from the container.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mGuideImageArr.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every position except the last gets an ImageView added to the container and used as
            // its key; the last position adds no view and returns Boolean false as the key.
            if (position != mGuideImageArr.length - 1) {
                ImageView imgView = new ImageView(UserGuideActivity.this);
                imgView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                imgView.setImageResource(mGuideImageArr[position]);
                container.addView(imgView);

                return imgView;
            } else {
                return false;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the page view itself as the key object.
            return view == object;
        }
    }
}
