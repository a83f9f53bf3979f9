package com.syvolin.tech.base;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request off the main thread, bound to the view's lifecycle, and hands the answer to the
 * listener on the main thread.
 */
public class BaseModel {

    @SuppressWarnings("unchecked")
    public <T> void subscribe(Context context, Observable observable, ObserverResponseListener listener, ObservableTransformer<T, T> transformer,
                              boolean cancelable, boolean showDialog, String message) {
        observable.compose(transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<T>(context, listener, cancelable, showDialog, message));
    }
}
