/*
 * Moves both the subscription work and the downstream delivery of any Observable onto the RxJava
 * IO scheduler.
 */
package com.welnolor.bms.net.util;

import rx.Observable;
import rx.schedulers.Schedulers;

class IoTransformer implements Observable.Transformer<Object, Object> {
    @Override
    public Observable<Object> call(Observable<Object> observable) {
        return observable.observeOn(Schedulers.io()).subscribeOn(Schedulers.io());
    }
}
