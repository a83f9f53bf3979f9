/*
 * Shows one activity's details and lets the user sign up for it or share it. initData reads the
 * "id" extra and asks the presenter for data. The presenter calls back activity_get_data, which
 * fills the header views, loads the body page into the WebView, and stores the join flag, status
 * and share values in this object's string fields. Later clicks read those fields: the apply
 * button checks is_join and status before it asks to confirm a join, and sharing builds its web
 * card from the share values. Leaving by the back button or the back key reports result code 1026
 * when is_join is "1".
 */
package com.syvolin.tech.main.tab1.yiFriends.activity.details;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.entity.YiActivityTabEntity;
import com.syvolin.tech.main.tab1.dialog.ApplySuccessDialog;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.widget.InfoDialog;

import io.reactivex.ObservableTransformer;

/**
 * The class draws the screen and also serves as its own contract View, so createView returns this
 * and the presenter calls back into it.
 */
public class YiActivityDetailsActivity extends BaseActivity<YiActivityDetailsContract.View,YiActivityDetailsContract.Presenter>
        implements YiActivityDetailsContract.View, View.OnClickListener {

    @BindView(R.id.scrollView)            NestedScrollView scrollView;
    @BindView(R.id.mToolbar)              Toolbar          mToolbar;
    @BindView(R.id.mTvTitle)              TextView         mTvTitle;
    @BindView(R.id.mTopImg)               ImageView        mTopImg;
    @BindView(R.id.mTvActivity_title)     TextView         mTvActivity_title;
    @BindView(R.id.mTvStatus)             TextView         mTvStatus;
    @BindView(R.id.mTvActivity_time)      TextView         mTvActivity_time;
    @BindView(R.id.mTvApply_time)         TextView         mTvApply_time;
    @BindView(R.id.mTvAddress)            TextView         mTvAddress;
    @BindView(R.id.mWebView)              WebView          mWebView;
    @BindView(R.id.mTvApply)              TextView         mTvApply;
    @BindView(R.id.mViewTranslucent)      View             mViewTranslucent;
    /**
     * Each state field starts as an empty string, so the equals checks in onClick and onKeyDown
     * can run before any data has loaded. activity_get_data overwrites them from the server
     * entity.
     */
    private String id            = "";
    private String is_join       = "";       //是否有报名
    /**
     * Server status code: "1" is not started, "2" is in progress and "3" is ended, as mapped to
     * labels in activity_get_data.
     */
    private String status        = "";
    /**
     * Share card values, all taken from the loaded entity. Until it arrives they are empty, so
     * sharing or copying before then uses empty strings.
     */
    private String share_title   = "";
    private String share_img     = "";
    private String share_content = "";
    private String share_url     = "";

    @Override public YiActivityDetailsContract.View createView() { return this; }
    @Override public YiActivityDetailsContract.Presenter createPresenter() { return new YiActivityDetailsPresenter(mContext); }
    @Override public int getLayoutId() { return R.layout.activity_tab1_yi_activity_details; }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar sits over the header image. Its background starts fully transparent (alpha
        // 0), and the scroll listener in initListeners raises it.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.getBackground().setAlpha(0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        // The title stays hidden until the page scrolls to 255 pixels or more; see initListeners.
        mTvTitle.setVisibility(View.GONE);
        mTvTitle.setText("活动详情");

        // JavaScript and content access are enabled for the page loaded from the entity's link
        // URL. A background colour of 0 makes the WebView transparent.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setAllowContentAccess(true);
        mWebView.setBackgroundColor(0);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        // Wide viewport plus overview mode fit the page to the screen width, and SINGLE_COLUMN
        // lays the content out in one column. Zoom is supported, but the built-in zoom controls
        // are off.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // From API 21, WebView blocks insecure HTTP content on HTTPS pages by default.
        // Compatibility mode lets some of that content load.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Images load automatically only on API 19 and above. Below that, the setting is turned
        // off.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
    }

    @Override
    public void initListeners() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll offset drives the toolbar alpha directly, clamped to 255, the top of
                // the Drawable alpha range. For example, scrollY 120 gives alpha 120 with the
                // title hidden. scrollY 400 is clamped to 255, which is fully opaque, and the
                // title shows.
                if (scrollY >= 255) {
                    mTvTitle.setVisibility(View.VISIBLE);
                    scrollY = 255;
                } else {
                    mTvTitle.setVisibility(View.GONE);
                }
                mToolbar.getBackground().setAlpha(scrollY);
            }
        });
    }

    @Override
    public void initData() {
        // The id extra is kept in a field so the later join request can use it as well as this
        // fetch.
        id = getIntent().getStringExtra("id");
        mPresenter.activity_get_data(id);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvApply:
                // The guards run in order: an existing join blocks first, then an ended activity
                // ("3"). The confirm dialog appears only when neither applies.
                if (is_join.equals("1")) {
                    ToastUtil.showShortToast("请勿重复报名");
                    return;
                }
                if (status.equals("3")) {
                    ToastUtil.showShortToast("活动已结束");
                    return;
                }

                InfoDialog dialog = new InfoDialog(mContext, "", "确认报名该活动吗？");
                dialog.setCancelButtonText("取消");
                dialog.setConfirmButtonText("确认");
                dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The join request goes out only after the user confirms. The button
                        // changes in activity_do_join, once the server reports success.
                        mPresenter.activity_do_join(id);
                    }
                });
                dialog.show();
                break;

            case R.id.mIvShare:
                showShareDialog();
                break;

            case R.id.mIvBack:
                // Result code 1026 tells the caller that a join exists, whether it came from the
                // loaded data or from this session. Otherwise no result is set.
                if (is_join.equals("1")) {
                    setResult(1026);
                }
                finish();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void activity_get_data(YiActivityTabEntity yiActivityTabEntity) {
        // A null entity leaves the screen and every state field untouched.
        if (yiActivityTabEntity != null) {
            GlideApp.with(mContext)
                    .load(yiActivityTabEntity.getPic_url())
                    .error(R.mipmap.icon_default_activity_details)
                    .into(mTopImg);
            mTvActivity_title.setText(yiActivityTabEntity.getTitle());
            // The time range is shown as the start and end joined by " -- ".
            mTvActivity_time.setText(yiActivityTabEntity.getStart_time() + " -- " + yiActivityTabEntity.getEnd_time());
            mTvApply_time.setText(yiActivityTabEntity.getApply_time());
            mTvAddress.setText(yiActivityTabEntity.getAddress());

            // Any status other than "1" to "3" leaves the status label as the layout defines it.
            switch (yiActivityTabEntity.getStatus()) {
                case "1":
                    mTvStatus.setText("待开始");
                    mTvStatus.setTextColor(Color.parseColor("#ff7a15"));
                    break;

                case "2":
                    mTvStatus.setText("进行中");
                    mTvStatus.setTextColor(Color.parseColor("#23c279"));
                    break;

                case "3":
                    mTvStatus.setText("已结束");
                    mTvStatus.setTextColor(Color.parseColor("#666666"));
                    break;
            }

            // is_join and status are saved here so onClick and onKeyDown can check them later. The
            // button then takes one of three states: joined (gray), ended (gray) or open (normal
            // background). For example, is_join "0" with status "2" gives the open state.
            is_join = yiActivityTabEntity.getIs_join();
            status = yiActivityTabEntity.getStatus();
            if (is_join.equals("1")) {
                mTvApply.setBackgroundResource(R.drawable.button_gray_bg);
                mTvApply.setText("已报名");
            } else {
                if (status.equals("3")) {
                    mTvApply.setBackgroundResource(R.drawable.button_gray_bg);
                    mTvApply.setText("活动已结束");
                } else {
                    mTvApply.setBackgroundResource(R.drawable.button_bg);
                    mTvApply.setText("立即报名");
                }
            }

            // The activity body is a web page loaded from the entity's link URL, not text from the
            // response.
            mWebView.loadUrl(yiActivityTabEntity.getLink_url());

            share_title = yiActivityTabEntity.getShare_title();
            share_content = yiActivityTabEntity.getShare_contents();
            share_img = yiActivityTabEntity.getShare_img();
            share_url = yiActivityTabEntity.getShare_url();
        }
    }

    @Override
    public void activity_do_join() {
        // The join is marked locally, so repeat taps are refused and leaving returns 1026, with no
        // reload of the data.
        is_join = "1";
        mTvApply.setBackgroundResource(R.drawable.button_gray_bg);
        mTvApply.setText("已报名");

        final ApplySuccessDialog successDialog = new ApplySuccessDialog(mContext);
        // The success dialog can be closed only through its own click callback, not by back or by
        // a tap outside it.
        successDialog.setCancelable(false);
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.setClickListener(new ApplySuccessDialog.ClickListener() {
            @Override
            public void onClick(String data) {
                successDialog.dismiss();
            }
        });
        successDialog.show();
    }

    // 分享弹框
    private PopupWindow  sharePopupWindow;
    /**
     * Each call builds a new bottom popup from popupwindow_share and shows a translucent overlay
     * behind it; the dismiss listener hides the overlay again. The popup is kept in
     * sharePopupWindow so the inner click listeners and toShare can dismiss it.
     */
    private void showShareDialog() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout   rootView  = (LinearLayout) inflater.inflate(R.layout.popupwindow_share, null, false);
        LinearLayout   popupWindow  = rootView.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);

        // Tapping the popup's container closes it. This listener reads sharePopupWindow, which is
        // assigned further down before any tap can happen.
        popupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });

        TextView mTvWxFriend = rootView.findViewById(R.id.mTvWxFriend);
        TextView mTvWxCircle = rootView.findViewById(R.id.mTvWxCircle);
        TextView mTvCopy = rootView.findViewById(R.id.mTvCopy);
        mTvWxFriend.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { toShare(SHARE_MEDIA.WEIXIN); }
        });
        mTvWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { toShare(SHARE_MEDIA.WEIXIN_CIRCLE); }
        });
        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copy puts only the share URL on the clipboard.
                ClipData clip = ClipData.newPlainText("Label", share_url);
                cmb.setPrimaryClip(clip);
                ToastUtil.showShortToast("已复制到剪切板");
            }
        });

        // The last argument makes the popup focusable, so it receives touches and the back key.
        sharePopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);// 设置弹出窗体需要软键盘
        sharePopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharePopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePopupWindow.setAnimationStyle(R.style.popupAnimationBottom); // 设置动画
        // A non-null background drawable is set, which PopupWindow relies on for dismissal by an
        // outside touch on older platform levels.
        sharePopupWindow.setBackgroundDrawable(new BitmapDrawable()); // 显示的位置为:屏幕的宽度的下侧，即y+height

        // The popup is anchored to the window's decor view at the bottom edge with no offset, so
        // it rises from the screen bottom with the popupAnimationBottom style.
        sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        sharePopupWindow.setClippingEnabled(false);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        sharePopupWindow.update();
    }

    private void toShare(SHARE_MEDIA platform) {
        // The popup closes first, which also hides the overlay through the dismiss listener. Then
        // a web card is built from the saved share fields and handed to the share SDK for the
        // chosen platform.
        sharePopupWindow.dismiss();
        //初始化UMWeb，web是UMWeb的一个构造参数，其表示要分享出去点击之后跳转到网页的URL
        UMWeb web = new UMWeb(share_url);
        web.setTitle(share_title);
        // The thumbnail is built from the share image value, which stays empty until the data
        // loads.
        web.setThumb(new UMImage(mContext, share_img));
        web.setDescription(share_content);
        new ShareAction((Activity) mContext).setPlatform(platform).setCallback(umShareListener).withMedia(web).share();
    }

    /**
     * The listener is static, so one instance serves every share call. It only shows toasts, and
     * on error it also logs the message when a throwable is given.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override public void onStart(SHARE_MEDIA platform) { ToastUtil.showShortToast("正在打开分享..."); }
        @Override public void onResult(SHARE_MEDIA platform) {}
        @Override public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShortToast("分享失败");
            if (t!=null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }
        @Override public void onCancel(SHARE_MEDIA platform) { ToastUtil.showShortToast("分享取消"); }
    };

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Presenter requests pass through this transformer, which ties them to the activity's
        // lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void getError(int error) {}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the back button: it reports 1026 when joined, finishes, and
        // consumes the event. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (is_join.equals("1")) {
                setResult(1026);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
