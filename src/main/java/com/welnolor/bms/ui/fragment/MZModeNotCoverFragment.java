/*
 * Builds the pages of a paged banner. Each page is one view with up to six data slots, and each
 * slot has a title, a count, a unit and a message. BannerHolderCreator gives the carousel a new
 * BannerPaddingViewHolder tied to the enclosing object. The holder's method a inflates the page
 * and caches its views in fields. onBind then fills the slots from a list of BannerData and picks
 * which slots, which lower area and which background are shown. The cached fields come only from
 * a, so a must run on a holder before onBind.
 */
package com.welnolor.bms.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.welnolor.bms.R;
import com.welnolor.bms.model.BannerData;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class MZModeNotCoverFragment<T> {
    /**
     * Passed to every holder that BannerHolderCreator makes, through fragment.transaction.
     */
    FragmentTransaction transaction;

    /**
     * Holds the views of one banner page. A holder keeps only the views of the page it inflated
     * last, because each call to a overwrites the fields.
     */
    public class BannerPaddingViewHolder implements MZViewHolder<List<BannerData>> {
        private View itemView;
        private FragmentTransaction transaction;

        public BannerPaddingViewHolder(FragmentTransaction transaction) {
            this.transaction = transaction;
        }

        /**
         * One group per slot: slot n uses titleTextn, countTextn, unitTextn and msgTextn inside
         * itemLayoutn, and onBind maps list index n-1 to slot n.
         */
        TextView titleText1, countText1, unitText1, msgText1;
        LinearLayout itemLayout1;
        TextView titleText2, countText2, unitText2, msgText2;
        LinearLayout itemLayout2;
        TextView titleText3, countText3, unitText3, msgText3;
        LinearLayout itemLayout3;
        TextView titleText4, countText4, unitText4, msgText4;
        LinearLayout itemLayout4;
        TextView titleText5, countText5, unitText5, msgText5;
        LinearLayout itemLayout5;
        TextView titleText6, countText6, unitText6, msgText6;
        LinearLayout itemLayout6;
        /**
         * imageLayout carries the page background and downLayout is the lower area; onBind sets
         * both whenever one of its size cases matches.
         */
        LinearLayout imageLayout;
        RelativeLayout downLayout;


        /**
         * Inflates fragment_banner1 with no parent and looks up every slot view, plus the
         * background and lower area, by id, storing them for onBind. position is not used, so
         * every position gets the same layout. The returned view is also kept in itemView.
         */
        @Override
        public View a(Context context, int position) {
            // 返回页面布局
            itemView = LayoutInflater.from(context).inflate(R.layout.fragment_banner1, null);

            titleText1 = itemView.findViewById(R.id.banner_text_title1);
            countText1 = itemView.findViewById(R.id.banner_text_count1);
            unitText1 = itemView.findViewById(R.id.banner_text_unit1);
            msgText1 = itemView.findViewById(R.id.banner_text_msg1);
            itemLayout1 = itemView.findViewById(R.id.banner_item_ll_1);

            titleText2 = itemView.findViewById(R.id.banner_text_title2);
            countText2 = itemView.findViewById(R.id.banner_text_count2);
            unitText2 = itemView.findViewById(R.id.banner_text_unit2);
            msgText2 = itemView.findViewById(R.id.banner_text_msg2);
            itemLayout2 = itemView.findViewById(R.id.banner_item_ll_2);

            titleText3 = itemView.findViewById(R.id.banner_text_title3);
            countText3 = itemView.findViewById(R.id.banner_text_count3);
            unitText3 = itemView.findViewById(R.id.banner_text_unit3);
            msgText3 = itemView.findViewById(R.id.banner_text_msg3);
            itemLayout3 = itemView.findViewById(R.id.banner_item_ll_3);

            titleText4 = itemView.findViewById(R.id.banner_text_title4);
            countText4 = itemView.findViewById(R.id.banner_text_count4);
            unitText4 = itemView.findViewById(R.id.banner_text_unit4);
            msgText4 = itemView.findViewById(R.id.banner_text_msg4);
            itemLayout4 = itemView.findViewById(R.id.banner_item_ll_4);

            titleText5 = itemView.findViewById(R.id.banner_text_title5);
            countText5 = itemView.findViewById(R.id.banner_text_count5);
            unitText5 = itemView.findViewById(R.id.banner_text_unit5);
            msgText5 = itemView.findViewById(R.id.banner_text_msg5);
            itemLayout5 = itemView.findViewById(R.id.banner_item_ll_5);

            titleText6 = itemView.findViewById(R.id.banner_text_title6);
            countText6 = itemView.findViewById(R.id.banner_text_count6);
            unitText6 = itemView.findViewById(R.id.banner_text_unit6);
            msgText6 = itemView.findViewById(R.id.banner_text_msg6);
            itemLayout6 = itemView.findViewById(R.id.banner_item_ll_6);
            imageLayout = itemView.findViewById(R.id.banner_image);
            downLayout = itemView.findViewById(R.id.banner_down);
            return itemView;
        }

        /**
         * Fills and shows slots from data, which must be non-null because its size is read first.
         * Text is set for the first min(size, 6) entries, and entries past the sixth are never
         * read.
         */
        @Override
        public void onBind(Context context, int position, List<BannerData> data) {
            // 数据绑定
            if (data.size() != 0) {
                // The checks are cumulative. A list of three runs the first three blocks and
                // leaves slots four to six holding whatever text they had before.
                if (data.size() >= 1) {
                    BannerData d1 = data.get(0);
                    titleText1.setText(d1.getName());
                    // String concatenation turns the count into text before it is shown.
                    countText1.setText(d1.getNum() + "");
                    unitText1.setText(d1.getItem());
                    msgText1.setText(d1.getContent());
                }
                if (data.size() >= 2) {
                    BannerData d2 = data.get(1);
                    titleText2.setText(d2.getName());
                    countText2.setText(d2.getNum() + "");
                    unitText2.setText(d2.getItem());
                    msgText2.setText(d2.getContent());
                }
                if (data.size() >= 3) {
                    BannerData d3 = data.get(2);
                    titleText3.setText(d3.getName());
                    countText3.setText(d3.getNum() + "");
                    unitText3.setText(d3.getItem());
                    msgText3.setText(d3.getContent());
                }
                if (data.size() >= 4) {
                    BannerData d4 = data.get(3);
                    titleText4.setText(d4.getName());
                    countText4.setText(d4.getNum() + "");
                    unitText4.setText(d4.getItem());
                    msgText4.setText(d4.getContent());
                }
                if (data.size() >= 5) {
                    BannerData d5 = data.get(4);
                    titleText5.setText(d5.getName());
                    countText5.setText(d5.getNum() + "");
                    unitText5.setText(d5.getItem());
                    msgText5.setText(d5.getContent());
                }
                if (data.size() >= 6) {
                    BannerData d6 = data.get(5);
                    titleText6.setText(d6.getName());
                    countText6.setText(d6.getNum() + "");
                    unitText6.setText(d6.getItem());
                    msgText6.setText(d6.getContent());
                }

                // Visibility depends on the exact size: for n from 1 to 6 the first n slots are
                // shown and the rest hidden, and the lower area appears only from four entries up.
                // For example, five entries show slots one to five, hide slot six and show
                // downLayout, all on the background_banner drawable. A list longer than six
                // matches no case here, so visibility and background keep their earlier state.
                if (data.size() == 1) {
                    itemLayout1.setVisibility(View.VISIBLE);
                    itemLayout2.setVisibility(View.GONE);
                    itemLayout3.setVisibility(View.GONE);
                    itemLayout4.setVisibility(View.GONE);
                    itemLayout5.setVisibility(View.GONE);
                    itemLayout6.setVisibility(View.GONE);
                    downLayout.setVisibility(View.GONE);
                    imageLayout.setBackgroundResource(R.drawable.background_banner);
                } else if (data.size() == 2) {
                    itemLayout1.setVisibility(View.VISIBLE);
                    itemLayout2.setVisibility(View.VISIBLE);
                    itemLayout3.setVisibility(View.GONE);
                    itemLayout4.setVisibility(View.GONE);
                    itemLayout5.setVisibility(View.GONE);
                    itemLayout6.setVisibility(View.GONE);
                    downLayout.setVisibility(View.GONE);
                    imageLayout.setBackgroundResource(R.drawable.background_banner);

                } else if (data.size() == 3) {
                    itemLayout1.setVisibility(View.VISIBLE);
                    itemLayout2.setVisibility(View.VISIBLE);
                    itemLayout3.setVisibility(View.VISIBLE);
                    itemLayout4.setVisibility(View.GONE);
                    itemLayout5.setVisibility(View.GONE);
                    itemLayout6.setVisibility(View.GONE);
                    downLayout.setVisibility(View.GONE);
                    imageLayout.setBackgroundResource(R.drawable.background_banner);
                } else if (data.size() == 4) {
                    itemLayout1.setVisibility(View.VISIBLE);
                    itemLayout2.setVisibility(View.VISIBLE);
                    itemLayout3.setVisibility(View.VISIBLE);
                    itemLayout4.setVisibility(View.VISIBLE);
                    itemLayout5.setVisibility(View.GONE);
                    itemLayout6.setVisibility(View.GONE);
                    downLayout.setVisibility(View.VISIBLE);
                    imageLayout.setBackgroundResource(R.drawable.background_banner);
                } else if (data.size() == 5) {
                    itemLayout1.setVisibility(View.VISIBLE);
                    itemLayout2.setVisibility(View.VISIBLE);
                    itemLayout3.setVisibility(View.VISIBLE);
                    itemLayout4.setVisibility(View.VISIBLE);
                    itemLayout5.setVisibility(View.VISIBLE);
                    itemLayout6.setVisibility(View.GONE);
                    downLayout.setVisibility(View.VISIBLE);
                    imageLayout.setBackgroundResource(R.drawable.background_banner);
                } else if (data.size() == 6) {
                    itemLayout1.setVisibility(View.VISIBLE);
                    itemLayout2.setVisibility(View.VISIBLE);
                    itemLayout3.setVisibility(View.VISIBLE);
                    itemLayout4.setVisibility(View.VISIBLE);
                    itemLayout5.setVisibility(View.VISIBLE);
                    itemLayout6.setVisibility(View.VISIBLE);
                    downLayout.setVisibility(View.VISIBLE);
                    imageLayout.setBackgroundResource(R.drawable.background_banner);

                }
            } else {
                // An empty list hides all six slots but still shows the lower area, and it
                // switches the background to the banner_image drawable instead of
                // background_banner.
                itemLayout1.setVisibility(View.GONE);
                itemLayout2.setVisibility(View.GONE);
                itemLayout3.setVisibility(View.GONE);
                itemLayout4.setVisibility(View.GONE);
                itemLayout5.setVisibility(View.GONE);
                itemLayout6.setVisibility(View.GONE);
                downLayout.setVisibility(View.VISIBLE);
                imageLayout.setBackgroundResource(R.drawable.banner_image);
            }
        }
    }

    /**
     * All three callbacks have empty bodies, so attaching this listener changes nothing when pages
     * scroll or are selected.
     */
    static class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int state) { }
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
        public void onPageSelected(int position){
        }
    }

    // 轮播实现
    static class BannerHolderCreator implements MZHolderCreator<MZModeNotCoverFragment<Object>.BannerPaddingViewHolder> {
        /**
         * Enclosing object for new holders. It must be set before createViewHolder runs, since the
         * inner-class creation below dereferences it.
         */
        MZModeNotCoverFragment fragment;
        @Override
        public MZModeNotCoverFragment<Object>.BannerPaddingViewHolder createViewHolder() {
            // The qualified new ties each holder to that enclosing object, and each call makes a
            // fresh holder that shares the enclosing transaction.
            return fragment.new BannerPaddingViewHolder(fragment.transaction);
        }
    }
}
