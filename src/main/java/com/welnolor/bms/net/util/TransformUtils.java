/*
 * Supplies a generic Transformer that subscribes upstream on the IO scheduler and delivers every
 * emission, error and completion on the Android main thread.
 */
package com.welnolor.bms.net.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransformUtils {  //实现异步执行的Transformer

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> schedule(observable);
    }

    private static Observable schedule(Observable observable) {
        return observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
