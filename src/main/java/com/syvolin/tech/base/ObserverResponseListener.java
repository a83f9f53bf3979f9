package com.syvolin.tech.base;

/**
 * Receives the answer of one request made through BaseModel or ProgressObserver.
 */
public interface ObserverResponseListener<T> {
    void onNext(T t);

    void onError(Throwable e);
}
