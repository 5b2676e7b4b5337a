package com.welnolor.bms.ui.fragment;

import com.zhouwei.mzbanner.holder.MZHolderCreator;

// 轮播实现
class MZModeNotCoverFragment$2 implements MZHolderCreator<MZModeNotCoverFragment<Object>.BannerPaddingViewHolder> {
    MZModeNotCoverFragment fragment;
    @Override
    public MZModeNotCoverFragment<Object>.BannerPaddingViewHolder createViewHolder() {
        // Needs fragment set first; inner-class creation on a null fragment throws
        // NullPointerException.
        return fragment.new BannerPaddingViewHolder(fragment.transaction);
    }
}
