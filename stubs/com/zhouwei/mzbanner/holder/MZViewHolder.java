// Stand-in for MZBannerView (JitPack only): only the members this app calls.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes and fills one banner page. */
public interface MZViewHolder<T> {

    /** createView: the page's view. */
    View a(Context context, int position);

    void onBind(Context context, int position, T data);
}
