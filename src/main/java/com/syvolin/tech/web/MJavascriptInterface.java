package com.syvolin.tech.web;

import android.webkit.JavascriptInterface;

/**
 * The "android" bridge of MyWebViewActivity's pages: a page asks the app to share it or picks a grid.
 */
public class MJavascriptInterface {

    private MyWebViewActivity mActivity;

    public MJavascriptInterface(MyWebViewActivity activity) {
        this.mActivity = activity;
    }

    @JavascriptInterface
    public void AppShare(String title, String content, String img, String url) {
        mActivity.showShareWindow(title, content, img, url);
    }

    @JavascriptInterface
    public void selectArea(final String codemessage) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.showGridMessageDialog(codemessage);
            }
        });
    }
}
