/*
 * Shows a signing page in a WebView with a fixed toolbar title and ends when a finished page URL
 * contains a set host fragment. At that point the activity finishes and posts an
 * EventMessageEntity on the default EventBus. WBH5FaceVerifySDK applies the WebView settings,
 * H5FaceWebChromeClient is the chrome client, and onActivityResult hands results back to the same
 * SDK singleton. Back navigation walks WebView history before finishing.
 */
package com.syvolin.tech.web;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.base.BasePresenter;
import com.syvolin.tech.base.BaseView;
import com.syvolin.tech.entity.EventMessageEntity;

import org.greenrobot.eventbus.EventBus;

public class SignWebViewActivity extends BaseActivity {

    private static final String TAG = "SignActivity";

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    /**
     * Found in initWebView rather than bound; the toolbar listener reads it only on click, after
     * that has run.
     */
    private WebView mWebView;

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
        return R.layout.activity_sign_web_view;
    }

    @Override
    public void initViews() {
        initWebView();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                //解决软键盘与底部输入框冲突问题
                .keyboardEnable(true)
                .statusBarDarkFont(false, 0.2f)
                .init();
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
        mTvTitle.setText("签署协议");
    }

    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // view.getUrl() is the page being left, not the request target; super returns
                // false, so the WebView loads the request itself.
                Log.d(TAG, "shouldOverrideUrlLoading():" + view.getUrl());
                String newUrl = view.getUrl();
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Any finished URL containing this fragment ends the flow; finish does not stop
                // the method, so the event is still posted and super still runs.
                if (url.contains("www.baidu.")) {
                    SignWebViewActivity.this.finish();
                    EventBus.getDefault().post(new EventMessageEntity("签署成功"));
                }
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished():" + url);
            }

        });
        mWebView.setWebChromeClient(new H5FaceWebChromeClient(this));
        WBH5FaceVerifySDK sdkInstance = WBH5FaceVerifySDK.getInstance();
        // The SDK configures the WebView using the application context.
        sdkInstance.setWebViewSettings(mWebView, this.getApplicationContext());
        // The start URL comes from the "url" extra.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult");
        WBH5FaceVerifySDK sdkInstance = WBH5FaceVerifySDK.getInstance();
        // The SDK reports whether the result was its own; nothing else is done either way.
        boolean handled = sdkInstance.receiveH5FaceVerifyResult(requestCode, resultCode, data);
        if (handled) {
            // H5FaceVerifySDK 处理了该请求
        }
    }
}
