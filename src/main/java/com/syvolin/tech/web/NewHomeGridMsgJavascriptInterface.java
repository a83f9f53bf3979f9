/*
 * Exposes @JavascriptInterface methods that page script can call. WebView runs these calls off the
 * UI thread, so AppGoBackSystem posts its work to the WebView, which setWebView must supply first.
 * selectArea, toOrderHall and showGridRank forward to the static NewHomeFragment.newHomeFragment,
 * which must be set when the page calls them. isRefresh is only stored and returned here.
 */
package com.syvolin.tech.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.syvolin.tech.main.tab1.NewHomeFragment;
import com.syvolin.tech.utils.ToastUtil;

public class NewHomeGridMsgJavascriptInterface {

    /**
     * The activity that AppGoBackSystem finishes once the WebView has no history left.
     */
    private Activity mContext;
    private View view;
    private WebView webView;
    private boolean isRefresh;
    public boolean isRefresh() {
        return isRefresh;
    }
    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public NewHomeGridMsgJavascriptInterface(Activity context) {
        this.mContext = context;
    }

    /**
     * Must be called before page script calls AppGoBackSystem, which dereferences this field.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void AppGoBackSystem() {
        // Posted because history navigation and finish must run on the UI thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    mContext.finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void AppGoBack() {
    }

    /**
     * Puts the given text on the clipboard under the label "Label" and shows a toast.
     */
    @JavascriptInterface
    public void AppCopy(String code) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", code);
        //将ClipData内容放到系统剪贴板里。
        cmb.setPrimaryClip(clipData);
        ToastUtil.showShortToast("已复制到剪切板");
    }

    //选择网格区域 回调
    @JavascriptInterface
    public void selectArea(String codemessage) {
        Log.e("selectArea", "" + codemessage);
        // Passes the raw JSON unchanged; the fragment parses it.
        NewHomeFragment.newHomeFragment.showGridMessageDialog(codemessage);
    }

    //跳转订单大厅
    @JavascriptInterface
    public void toOrderHall() {
        Log.e("=====================", "跳转订单大厅");
        NewHomeFragment.newHomeFragment.toOrderHall();
    }

    //跳转网格排行榜
    @JavascriptInterface
    public void showGridRank() {
        Log.e("=====================", "跳转网格排行榜");
        NewHomeFragment.newHomeFragment.showGridRank();
    }
}
