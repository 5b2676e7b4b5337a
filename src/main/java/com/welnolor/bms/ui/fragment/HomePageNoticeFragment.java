/*
 * Fetches the user's banner figures, splits them into pages of up to six and shows each page in a
 * ViewPager. loadData subscribes to the request, and a "200" reply with data replaces pages and
 * notifies the adapter. The adapter then rebuilds every page, because getItemPosition reports
 * POSITION_NONE. Each page comes from a fresh holder made by holderCreator, whose fragment field
 * is set in initViews before the adapter can ask for pages. Until figures arrive, or when the list
 * is empty, one page bound to an empty list still shows.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welnolor.bms.R;
import com.welnolor.bms.model.BannerData;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseFragment;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页须知横幅: the user's figures from user/get-notice, six to a page, each page made and filled by
 * an MZModeNotCoverFragment holder. With no figures one empty page shows the plain banner image.
 */
public class HomePageNoticeFragment extends BaseFragment {

    /** A page holds up to six figures (the holder's six slots). */
    private static final int PAGE_SIZE = 6;

    private ViewPager bannerPager;

    /**
     * Each inner list is one page, in response order.
     */
    private final List<List<BannerData>> pages = new ArrayList<>();
    private final MZModeNotCoverFragment<Object> banner = new MZModeNotCoverFragment<>();
    private final MZModeNotCoverFragment.BannerHolderCreator holderCreator = new MZModeNotCoverFragment.BannerHolderCreator();
    private BannerPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_notice;
    }

    @Override
    protected void initViews() {
        bannerPager = rootView.findViewById(R.id.banner_pager);
        // Must come before the adapter is set, because instantiateItem makes its holders through
        // holderCreator.
        holderCreator.fragment = banner;
        adapter = new BannerPagerAdapter();
        bannerPager.setAdapter(adapter);
        bannerPager.addOnPageChangeListener(new MZModeNotCoverFragment.BannerPageChangeListener());
    }

    /**
     * Called by HomePageFragment on resume and on pull to refresh.
     */
    public void loadData() {
        subscribe(ObjectRequest.getInstance().getBanners(), new HttpSubscriber<PackResponse<List<BannerData>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getNotice 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<BannerData>> response) {
                super.onNext(response);
                // Other codes and null data leave the current pages as they are.
                if ("200".equals(response.getCode()) && response.getData() != null) {
                    showBanners(response.getData());
                }
            }
        });
    }

    private void showBanners(List<BannerData> data) {
        pages.clear();
        for (int from = 0; from < data.size(); from += PAGE_SIZE) {
            // Each slice is copied, so a page holds no view into the response list. Example: 14
            // figures give pages of 6, 6 and 2.
            pages.add(new ArrayList<>(data.subList(from, Math.min(from + PAGE_SIZE, data.size()))));
        }
        // A reply that arrives before initViews only fills pages, and the adapter made later reads
        // them.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Never 0, so the pager always has at least the empty page to show.
            return Math.max(1, pages.size());
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            MZModeNotCoverFragment<Object>.BannerPaddingViewHolder holder = holderCreator.createViewHolder();
            View page = holder.a(container.getContext(), position);
            // A position past the filled pages, the single page when there are none, is bound to
            // an empty list.
            holder.onBind(container.getContext(), position, position < pages.size() ? pages.get(position) : new ArrayList<>());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are remade on every change of the figures.
            return POSITION_NONE;
        }
    }
}
