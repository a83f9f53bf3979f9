/*
 * Hosts a WebView that loads a URL given in the launching Intent, with a toolbar title that
 * follows page titles and an optional share popup. initViews configures the WebView, registers one
 * of two JavaScript bridges under the name "android", and installs the chrome and view clients;
 * initData reads the extras and calls loadUrl. Back presses from the toolbar or the hardware key
 * step back through WebView history and finish only when no history is left. Share data comes from
 * the Intent or from showShareWindow, and showShareDialog offers two share targets and a copy-link
 * action. The live instance is published in sMyWebViewActivity from initImmersionBar until
 * onDestroy.
 */
package com.syvolin.tech.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.SelectCityEntity;
import com.syvolin.tech.main.tab1.dialog.GridMessageDialog;
import com.syvolin.tech.utils.ScreenUtils;
import com.syvolin.tech.utils.ToastUtil;

public class MyWebViewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag for the log lines that print received page titles and intercepted URL schemes.
     */
    private static String TAG = "MyWebViewActivity";
    /**
     * Lets other classes reach the live activity; it is null before initImmersionBar runs and
     * again once onDestroy starts.
     */
    public static MyWebViewActivity sMyWebViewActivity;
    /**
     * Start URL from the "url" extra; shouldOverrideUrlLoading compares every navigation against
     * it to decide where it opens.
     */
    private String url = "";
    /**
     * initData replaces this with the "is_share" extra, which is null when the extra is absent;
     * only the exact value "1" shows the share button.
     */
    private String is_share = "0";
    /**
     * Last title written to the toolbar, kept so a repeated title does not cause another setText.
     */
    private String old_title = "";

    /**
     * Share fields are filled from the Intent when is_share is "1" or later by showShareWindow;
     * toShare and the copy action read them only when tapped.
     */
    private String share_title = "";
    private String share_content = "";
    private String share_img = "";
    private String share_url = "";

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvShare)
    ImageButton mIvShare;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;

    /**
     * Replaced by a new popup on every showShareDialog call; toShare dismisses whichever was
     * created last.
     */
    private PopupWindow sharePopupWindow;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                //解决软键盘与底部输入框冲突问题
                .keyboardEnable(true)
                .statusBarDarkFont(false, 0.2f)
                .init();

        sMyWebViewActivity = this;

        // The navigation icon acts as in-page back: it pops WebView history while any exists and
        // only then closes the activity.
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for the back key, so this history check alone decides between goBack
        // and finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Feeds page titles into the toolbar, skipping titles that look like URLs or match the
     * filtered values.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            Log.e(TAG, title + "");
            if (title == null) {
                return;
            }
            if (title.indexOf("http") >= 0) {//httplocalhost
            } else if (title.indexOf("demo") > 0 || title.equals("一盟日本购")) {
            } else {
                // Both branches store and show the title; the first covers the empty start, the
                // second drops repeats of the current title.
                if (TextUtils.isEmpty(old_title)) {
                    old_title = title;
                    mTvTitle.setText(title);
                } else if (!old_title.equals(title)) {
                    old_title = title;
                    mTvTitle.setText(title);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }

    /**
     * Shows a progress dialog while each page loads, routes navigations, and cancels every load
     * that reports an SSL error.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shown on each page start and dismissed in onPageFinished, so the pair brackets every
            // load.
            showProgressDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (MyWebViewActivity.this.url.indexOf("statistics_sales") > 0 && url.indexOf("statistics_sales") > 0) {
                //订货通不受跳转影响
                mWebView.loadUrl(url);
            } else if (MyWebViewActivity.this.url.equals(url)) {
                mWebView.loadUrl(url);
            } else {
                Uri ut = Uri.parse(url);
                String scheme = ut.getScheme();
                if (scheme != null) {
                    scheme = scheme.toLowerCase();
                }
                Log.e(TAG, "scheme= " + scheme + " url--" + url);
                if ("http".equalsIgnoreCase(scheme)
                        || "https".equalsIgnoreCase(scheme)) {
                    // Another site opens in the browser, away from the page's native bridge.
                    if (TextUtils.equals(ut.getHost(), Uri.parse(MyWebViewActivity.this.url).getHost())) {
                        mWebView.loadUrl(url);
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, ut));
                    }
                }
            }
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            dismissProgressDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // No prompt is shown; the page with the certificate error simply does not load.
            handler.cancel();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews() {

        // The dialog set up here is the one onPageStarted shows and onPageFinished dismisses.
        initProgressDialog(null, false, "正在加载");

        // JavaScript is on so pages can call the registered bridge; script may also open windows
        // without a user gesture.
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowContentAccess(true);
        // Color 0 is fully transparent ARGB, so the layout behind shows until the page paints.
        mWebView.setBackgroundColor(0);

        // Pinch zoom works without on-screen controls; wide viewport plus overview mode fit the
        // page to the screen width.
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.requestFocus();

        // The int extra "wg" picks the bridge: absent or 0 uses MJavascriptInterface, any other
        // value MWGJavascriptInterface. Both are named "android", so page script reaches whichever
        // was chosen the same way.
        if (getIntent().getIntExtra("wg", 0) == 0) {
            MJavascriptInterface mji = new MJavascriptInterface(this);
            mWebView.addJavascriptInterface(
                    mji, "android");
        } else {
            MWGJavascriptInterface mwgji = new MWGJavascriptInterface(this);
            mWebView.addJavascriptInterface(
                    mwgji, "android");
        }

        // On API 21 and above, compatibility mode lets HTTPS pages load some HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // TextUtils.equals accepts null, so a missing extra just leaves the button in its layout
        // state.
        is_share = getIntent().getStringExtra("is_share");
        if (TextUtils.equals(is_share, "1")) {
            mIvShare.setVisibility(View.VISIBLE);
            mIvShare.setImageResource(R.mipmap.icon_share_white);

            // Each of these is null when its extra is missing.
            share_title = getIntent().getStringExtra("share_title");
            share_content = getIntent().getStringExtra("share_content");
            share_img = getIntent().getStringExtra("share_img");
            share_url = getIntent().getStringExtra("share_url");
        }
        url = getIntent().getStringExtra("url");
        loadUrl();
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id; only the share button is handled, opening the share popup.
        switch (v.getId()) {

            case R.id.mIvShare:
                showShareDialog();
                break;
        }
    }

    /**
     * One static listener serves every share: toasts on start, error and cancel, nothing on
     * success; the error message is also logged.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            ToastUtil.showShortToast("正在打开分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShortToast("分享失败");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("分享取消");
        }
    };

    /**
     * Dismisses the popup first, so it needs a prior showShareDialog call. It builds a web card
     * from share_url, share_title, a thumbnail loaded from share_img and share_content, and sends
     * it to the chosen platform.
     */
    private void toShare(SHARE_MEDIA media) {

        sharePopupWindow.dismiss();

        UMWeb web = new UMWeb(share_url);
        web.setTitle(share_title);//标题
        web.setThumb(new UMImage(mContext, share_img));  //缩略图
        web.setDescription(share_content);//描述
        new ShareAction((Activity) mContext).setPlatform(media).setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * Loads whatever url currently holds; public so other classes can reload the page.
     */
    public void loadUrl() {
        mWebView.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cleared before super so the static field never points at a destroyed activity.
        sMyWebViewActivity = null;
        super.onDestroy();
    }

    //分享
    public void showShareWindow(String share_title, String share_content, String share_img, String share_url) {
        // Only the popup work goes to the UI thread, so this can be called from any thread. The
        // fields are set right after posting, but showShareDialog does not read them; its buttons
        // read them only when tapped, after these assignments.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShareDialog();
            }
        });

        this.share_title = share_title;
        this.share_content = share_content;
        this.share_img = share_img;
        this.share_url = share_url;
    }

    /**
     * Builds a full-screen popup anchored to the bottom, with a translucent overlay behind it.
     */
    private void showShareDialog() {
        //点击显示 分享弹框
        int height = ScreenUtils.getScreenHeight();
        // Tapping the outer container, outside the buttons, dismisses the popup.
        final LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_share, null, false);
        LinearLayout mPopupwindow = view.findViewById(R.id.popupwindow);

        // The overlay appears here and is hidden by the dismiss listener, so every way of closing
        // the popup also hides it.
        mViewTranslucent.setVisibility(View.VISIBLE);
        mPopupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });

        TextView mTvWxFriend = view.findViewById(R.id.mTvWxFriend);
        TextView mTvWxCircle = view.findViewById(R.id.mTvWxCircle);
        TextView mTvCopy = view.findViewById(R.id.mTvCopy);

        mTvWxFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare(SHARE_MEDIA.WEIXIN);
            }
        });

        mTvWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only the link to the clipboard and leaves the popup open.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", share_url);
                //将ClipData内容放到系统剪贴板里。
                cmb.setPrimaryClip(clipData);
                ToastUtil.showShortToast("已复制到剪切板");
            }
        });

        // Full screen width and height; focusable so the popup gets key events and back dismisses
        // it.
        sharePopupWindow = new PopupWindow(view, ScreenUtils.getScreenWidth(), height, true);
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        // A background drawable must be set for the popup to dismiss on back or an outside touch.
        sharePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Changed after showAtLocation, so the update() call below is what applies it to the
        // showing window.
        sharePopupWindow.setClippingEnabled(false);

        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });

        sharePopupWindow.update();
    }

    //选择网格区域
    public void showGridMessageDialog(String codemessage){
        // codemessage is JSON for SelectCityEntity; only its aoiId is passed to the dialog, as
        // "aoid". Null or empty input shows a long toast instead.
        if (!TextUtils.isEmpty(codemessage)) {
            Gson gson = new Gson();
            SelectCityEntity selectCityEntity = gson.fromJson(codemessage, SelectCityEntity.class);
            GridMessageDialog messageDialog = new GridMessageDialog(this);
            Bundle bundle = new Bundle();
            bundle.putString("aoid", selectCityEntity.getAoiId());
            messageDialog.setArguments(bundle);
            messageDialog.show(getSupportFragmentManager(), "gridmessage");
        } else {
            ToastUtil.showLongToast("获取区域失败  请重新选择");
        }
    }
}
