/*
 * Static helpers tying a WebView to its host's lifecycle: pause and resume, and destroy, which
 * detaches it first.
 */
package com.syvolin.tech.web;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewLifecycleUtils {

  public static void onResume(WebView webView) {
    webView.onResume();
    // The timer calls act on every WebView in the process, not just this one.
    webView.resumeTimers();
  }

  public static void onPause(WebView webView){
    webView.onPause();
    webView.pauseTimers();
  }

  public static void onDestroy(WebView webView){
    ((ViewGroup)webView.getParent()).removeView(webView);
    webView.clearHistory();
    webView.stopLoading();
    webView.loadUrl("about:blank");
    webView.setWebChromeClient(null);
    webView.setWebViewClient(null);
    webView.removeAllViews();
    webView.destroy();
  }

}
