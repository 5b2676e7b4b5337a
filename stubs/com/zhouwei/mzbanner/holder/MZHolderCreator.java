// Stand-in for MZBannerView (JitPack only): only the members this app calls.
package com.zhouwei.mzbanner.holder;

/** Makes a new page holder for the banner. */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
