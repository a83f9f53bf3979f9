// Stand-in for EasyHttp's HttpCallback: its type argument is the reply type; events go on to the wrapped listener.
package com.hjq.http.listener;

@SuppressWarnings({"rawtypes", "unchecked"})
public class HttpCallback<T> implements OnHttpListener<T> {

    private final OnHttpListener mListener;

    public HttpCallback(OnHttpListener listener) {
        mListener = listener;
    }

    @Override
    public void onSucceed(T result) {
        mListener.onSucceed(result);
    }

    @Override
    public void onFail(Exception e) {
        mListener.onFail(e);
    }
}
