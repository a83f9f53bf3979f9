/*
 * Runs the share-QR-code screen. initData starts an EasyHttp request for the user's avatar and
 * nickname, then renders a locally generated QR code for a fixed page into mIvCover. The rlPic
 * container is drawn into a bitmap by createBitmap. That bitmap is either saved once storage
 * permission is granted or handed to the share SDK for the WEIXIN and WEIXIN_CIRCLE targets,
 * depending on which view id reaches onClick. onActivityResult forwards results to the share SDK
 * so the static umShareListener hears how a share ended. When the presenter calls
 * user_get_invite_info, a server image is loaded into the same cover view.
 */
package com.syvolin.tech.main.tab3.qrCode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.entity.NewUserBeanEntity;
import com.syvolin.tech.entity.QrCodeEntity;
import com.syvolin.tech.main.user.GetUserInfoApi;
import com.syvolin.tech.main.user.UserQRCodeApi;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.GlideRoundTransform;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.RequestServer;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.widget.pictureView.ImageUtil;
import com.yxing.utils.QrCodeUtil;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 分享二维码
 * </pre>
 */
public class QrCodeActivity extends BaseActivity<QrCodeContract.View, QrCodeContract.Presenter> implements QrCodeContract.View, View.OnClickListener, OnHttpListener {

    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvCover)
    ImageView mIvCover;
    /**
     * Static, so it is shared by every instance of this activity and holds the QR bitmap made by
     * the most recent initData.
     */
    private static Bitmap mBitmap;
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;
    /**
     * Keeps the picture URL from the latest user_get_invite_info call; it stays empty until that
     * call brings non-null data.
     */
    private String invite_qrcode = "";

    @Override
    public QrCodeContract.Presenter createPresenter() {
        return new QrCodePresenter(mContext);
    }

    @Override
    public QrCodeContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_qr_code;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar pads the toolbar below the status bar, and statusBarDarkFont(false, 0.2f) keeps
        // light status-bar text.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("分享二维码");
        mTvTitle.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void initData() {
        //请求我的数据
        GetUserInfo();
        // 生成二维码图片
        mBitmap = QrCodeUtil.createQRCode("http://app.example/static/m/app.html");
        // Glide accepts the in-memory Bitmap directly, so the QR code appears without any network
        // request.
        Glide.with(this).load(mBitmap).into(mIvCover);


    }

    /**
     * Asks UserQRCodeApi for the current user id and decodes the response string's bytes as an
     * image, then only prints the result; if decoding fails, "null" is printed.
     */
    private void InitData() {
        EasyHttp.get(this)
                .api(new UserQRCodeApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<String>(this) {
                    @Override
                    public void onSucceed(String data) {
                        // getBytes uses the platform default charset to turn the text body back
                        // into bytes before decoding.
                        Bitmap image = BitmapFactory.decodeStream(new ByteArrayInputStream(data.getBytes()));
                        System.out.println("========" + image);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Posts {"userSystemId": <id>} as JSON to host + path + "sys/user/getUserQrCode", sending the
     * stored token and the fixed channel and system-code headers.
     */
    private void GetData() {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("userSystemId", PreferencesManager.getInstance().getAppUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                jsonParams.toString());
        Request request = new okhttp3.Request.Builder()
                .url(new RequestServer().getHost() + new RequestServer().getPath() + "sys/user/getUserQrCode")      //请求的url
                .addHeader("Authorization", PreferencesManager.getInstance().getToken())
                .addHeader("X-AUTH-CHANNEL", "APP")
                .addHeader("X-AUTH-SYSTEM-CODE", "APP_XY_DP")
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient();
        //创建一个Call
        final Call call = client.newCall(request);
        //执行请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs onResponse on a background thread. The body is read fully there, and
                // the Glide load is posted to the UI thread because view work must happen on it.
                final byte[] image = response.body().bytes();
                QrCodeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(QrCodeActivity.this).load(image).into(mIvCover);
                    }
                });
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvDownLoad:
                RxPermissions rxPermissions = new RxPermissions(this);
                // requestEachCombined emits one Permission merged over all listed permissions, and
                // granted is true only if every one is granted. A denial simply skips the save.
                rxPermissions
                        .requestEachCombined("android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(new Observer<Permission>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Permission permission) {
                                if (permission.granted) {
                                    // createBitmap returns null if rlPic has not been laid out
                                    // yet.
                                    ImageUtil.saveImage(mContext, "aa/bb/syvolin.png", createBitmap(rlPic));
                                }

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case R.id.mTvWeChat_Circle:
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.mTvWeChat_friends:
                toShare(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    //分享监听
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            ToastUtil.showShortToast("正在跳转分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showShortToast("分享失败");
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showShortToast("分享取消");
        }
    };

    /**
     * 显示二维码信息
     */
    @Override
    public void user_get_invite_info(QrCodeEntity data) {
        // A null entity leaves the cover as it was.
        if (data != null) {
            invite_qrcode = data.getPic_url();
            // Rounds the corners with a 40 px radius; a failed load shows
            // icon_default_activity_details instead.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(40));
            GlideApp.with(mContext)
                    .load(invite_qrcode)
                    .apply(options)
                    .error(R.mipmap.icon_default_activity_details)
                    .into(mIvCover);
        }
    }

    private void GetUserInfo() {
        EasyHttp.get(this)
                .api(new GetUserInfoApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                        try {
                            // Only code 200 updates the header. A nickname "Ann" gives "Ann的二维码",
                            // and a null nickname gives "null的二维码" through string concatenation.
                            if (data.getCode() == 200) {
                                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(QrCodeActivity.this, 6));
                                Glide.with(QrCodeActivity.this).load(data.getData().getAvatarUrl()).error(R.mipmap.icon_head).placeholder(R.mipmap.icon_head).apply(options).into(img_head);
                                tv_name.setText(data.getData().getNickName() + "的二维码");
                            }
                        } catch (Exception ex) {

                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // super.onFail passes the error on to the listener given to this
                        // HttpCallback, which is this activity.
                        super.onFail(e);

                    }
                });
    }

    /**
     * The share image is drawn from rlPic at the moment of the call. The cast requires mContext to
     * be an Activity.
     */
    private void toShare(SHARE_MEDIA share_media) {
        new ShareAction((Activity) mContext).setPlatform(share_media)
                .setCallback(umShareListener)
                .withMedia(new UMImage(mContext, createBitmap(rlPic)))
                .share();
    }


    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // Without this forwarding, the share SDK would not get the result of the share screen, and
        // umShareListener would not be told the outcome.
        UMShareAPI.get(this).onActivityResult(i, i1, intent);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands back bindToLifecycle(), so the presenter's request is tied to this activity's
        // lifecycle.
        return bindToLifecycle();
    }


    /**
     * These empty OnHttpListener methods receive whatever the HttpCallbacks built with this
     * activity pass on, so those outcomes end here.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void getError(int code) {

    }

    /**
     * 将view绘制为图片
     */
    private Bitmap createBitmap(View view) {
        try {
            // ARGB_8888 costs 4 bytes per pixel, so a 1080×1440 container needs 1080·1440·4 =
            // 6,220,800 bytes. A zero width or height before layout makes createBitmap throw, and
            // the catch turns that into null.
            Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            // The white fill makes the parts the view leaves transparent come out white in the
            // saved or shared image.
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            return bm;
        } catch (Exception e) {
            return null;
        }
    }
}
