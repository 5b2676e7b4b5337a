/*
 * Contract that ImageLoaderManager both implements and delegates to: call init once with a
 * context, then load options or clear a view.
 */
package com.welnolor.bms.imageload;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public interface IImageLoaderstrategy {
    void init(Context context);

    void load(@NonNull ImageLoaderOptions options);

    void clear(View view);

}
