package com.syvolin.tech.web;

import android.webkit.JavascriptInterface;

/**
 * The "android" bridge of the grid map page (extra "wg"): the page hands the picked grid as JSON.
 */
public class MWGJavascriptInterface {

    private MyWebViewActivity mActivity;

    public MWGJavascriptInterface(MyWebViewActivity activity) {
        this.mActivity = activity;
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
