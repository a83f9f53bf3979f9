package com.syvolin.tech.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * The "android" bridge of the grid map page (extra "wg"): the page hands the picked grid as JSON,
 * which goes back as extra "grid" to a screen that asked for a grid, or else opens the grid's sheet.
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
                if (mActivity.getCallingActivity() != null) {
                    mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("grid", codemessage));
                    mActivity.finish();
                    return;
                }
                mActivity.showGridMessageDialog(codemessage);
            }
        });
    }
}
