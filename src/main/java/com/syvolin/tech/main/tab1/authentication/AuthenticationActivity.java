/*
 * Collects a real name, an 18-character ID number and two ID card photos, then submits them for
 * real-name verification. Tapping either card image records which side is being filled in
 * select_type and opens a single-image picker. The picked file's path comes back through
 * onActivityResult, a storage token is fetched, and the file is uploaded with the Qiniu SDK; the
 * resulting URL is then stored in idCard1 or idCard2 and shown. Submit checks all four values
 * before posting them, and success opens SignActivity. An EventBus message, or the back paths with
 * result code 1026, close the screen.
 */
package com.syvolin.tech.main.tab1.authentication;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.entity.EventMessageEntity;
import com.syvolin.tech.entity.GetQNCloudTokenEntity;
import com.syvolin.tech.entity.LGAuthenticationEntity;
import com.syvolin.tech.entity.UploadEntity;
import com.syvolin.tech.main.tab1.dialog.SubSuccessDialog;
import com.syvolin.tech.main.tab3.mineapi.GetQNCloudTokenApi;
import com.syvolin.tech.main.tab3.mineapi.RealNameAuthApi;
import com.syvolin.tech.main.tab3.myActivity.SignActivity;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ScreenUtils;
import com.syvolin.tech.utils.StringUtils;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.widget.pictureSelector.GlideEngine;

import io.reactivex.ObservableTransformer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Serves as the MVP view for AuthenticationPresenter and as its own click and HTTP listener; the
 * HttpCallback instances below are built with this activity as their OnHttpListener.
 */
public class AuthenticationActivity extends BaseActivity<AuthenticationContract.View, AuthenticationContract.Presenter> implements AuthenticationContract.View, View.OnClickListener, OnHttpListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvBg)
    ImageView mIvBg;
    @BindView(R.id.mEtName)
    EditText mEtName;
    @BindView(R.id.mEtIdCardNo)
    EditText mEtIdCardNo;
    @BindView(R.id.mIvIdCard1)
    ImageView mIvIdCard1;
    @BindView(R.id.mIvIdCard2)
    ImageView mIvIdCard2;
    @BindView(R.id.mEtBankNumber)
    EditText mEtBankNumber;
    /**
     * Holds "1" or "2" for the card side the next picked image belongs to, and stays empty until a
     * card image is tapped; the upload paths treat any value other than "1" as side two.
     */
    private String select_type = "";
    /**
     * Public URL of the portrait-side photo; it stays empty until an upload for side "1" succeeds,
     * and submit refuses to proceed while it is empty.
     */
    private String idCard1 = "";
    /**
     * Public URL of the emblem-side photo, filled the same way for every side value other than
     * "1".
     */
    private String idCard2 = "";

    @Override
    public AuthenticationContract.Presenter createPresenter() {
        return new AuthenticationPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_authentication;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registered here and unregistered in onDestroy, so the close event below only reaches
        // this screen while it exists.
        EventBus.getDefault().register(this);//注册
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same result code 1026 is also set by the back key and by the success dialog,
                // so the caller sees one code for each of these exits.
                setResult(1026);
                finish();
            }
        });
        mTvTitle.setText("实名认证");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        ViewGroup.LayoutParams layoutParams = mIvBg.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        // Keeps the banner at a 1125:480 ratio across the full screen width; for example, width
        // 1080 gives 1080 * 480 / 1125 = 460 after integer division.
        layoutParams.height = layoutParams.width * 480 / 1125;
        mIvBg.setLayoutParams(layoutParams);
    }

    @Override
    public void initListeners() {

    }

    /**
     * 接收EventBus事件
     *
     * @param messageEntity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessageEntity messageEntity) {
        // Only the exact message text "关闭认证" closes this screen, and this path sets no result
        // code; any other event is ignored.
        if (messageEntity.getMsg().equals("关闭认证")) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvIdCard1:
                // The side is recorded before the picker opens because the chosen image arrives
                // later in onActivityResult, and the upload reads select_type at that point.
                select_type = "1";
                openPic();
                break;
            case R.id.mIvIdCard2:
                select_type = "2";
                openPic();
                break;
            case R.id.mTvSubmit:
                String name = mEtName.getText().toString().trim();
                String id_card_no = mEtIdCardNo.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShortToast("请输入您的真实姓名");
                    return;
                }
                // The ID number must be exactly 18 characters after trimming, so blank, 17 or 19
                // characters are rejected with a toast; its content is not checked beyond length.
                if (TextUtils.isEmpty(id_card_no) || id_card_no.length() != 18) {
                    ToastUtil.showShortToast("请输入正确的身份证号码");
                    return;
                }
                // Both photo URLs are set only after a successful upload, so these checks also
                // block submission while an upload is still running or after it failed.
                if (TextUtils.isEmpty(idCard1)) {
                    ToastUtil.showShortToast("请上传身份证人像面");
                    return;
                }
                if (TextUtils.isEmpty(idCard2)) {
                    ToastUtil.showShortToast("请上传身份证国徽面");
                    return;
                }
                // Submission goes straight to EasyHttp here rather than through the presenter's
                // user_authentication.
                RealNameAuth(name, id_card_no, idCard1, idCard2);
                break;
        }
    }

    /**
     * 实名认证
     */
    private void RealNameAuth(String real_name, String id_cardno, String id_card1, String id_card2) {
        // User id and phone come from PreferencesManager; idCard1 is sent as the head URL and
        // idCard2 as the back URL. Code 200 counts as success on this request, unlike the
        // presenter's check for "0".
        EasyHttp.post(this).api(new RealNameAuthApi()
                .setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                .setName(real_name)
                .setIdCard(id_cardno)
                .setIdCardBackUrl(id_card2)
                .setIdCardHeadUrl(id_card1)
                .setMobile(PreferencesManager.getInstance().getUserPhone()))
                .request(new HttpCallback<HttpData<LGAuthenticationEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<LGAuthenticationEntity> data) {
                        if (data.getCode() == 200) {
                            // The name and number passed on are the trimmed values that were
                            // validated and submitted.
                            startActivity(new Intent(AuthenticationActivity.this, SignActivity.class).putExtra("name", real_name).putExtra("idnumber", id_cardno));
                        } else {
                            // Any other code shows the server's message and leaves the form filled
                            // in for another try.
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 开启相册
     */
    private void openPic() {
        // Opens the gallery for images only, with a camera option and exactly one selection. The
        // request code 188 passed to forResult must match the check in onActivityResult, or the
        // pick is never uploaded.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isUseCustomCamera(false)
                .isWithVideoImage(false)
                .maxSelectNum(1)
                .minSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isPreviewVideo(false)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(getImageFormat())
                .isEnableCrop(false)
                .compressQuality(60)
                .synOrAsy(false)
                .recordVideoSecond(60)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .videoQuality(1)
                .forResult(188);
    }

    private String getImageFormat() {
        // Uses PictureSelector's PNG format constant for Android 10 (Q) and above, and the plain
        // PNG constant below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return PictureMimeType.PNG_Q;
        } else {
            return PictureMimeType.PNG;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker (resultCode not RESULT_OK) or a null intent is ignored, which leaves
        // any earlier photo and URL in place.
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == 188) {
                //图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                StringUtils.imageToBase64(selectList.get(0).getRealPath());
                // Only the first selection is used, matching maxSelectNum(1). The key is the file
                // name plus "-" and the current milliseconds, so picking the same file twice still
                // gives two distinct keys.
                UpdateToQN(selectList.get(0).getRealPath(), selectList.get(0).getFileName() + "-" + System.currentTimeMillis());
            }
        }
    }

    /**
     * 上传到七牛
     */
    private void UpdateToQN(String path, String key) {
        // The same key goes into the token request, names the uploaded file, and becomes the tail
        // of the stored URL.
        final String uploadType = select_type;
        EasyHttp.get(this)
                .api(new GetQNCloudTokenApi()
                        .setBucket("station")
                        .setKey(key))
                .request(new HttpCallback<HttpData<GetQNCloudTokenEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetQNCloudTokenEntity> data) {
                        // The upload starts only when the token request returns code 200;
                        // otherwise the server's message is shown and nothing is uploaded.
                        if (data.getCode() == 200) {
                            //  上传到七牛服务器
                            // 使用七牛上传文件
                            Configuration config = new Configuration.Builder()
                                    .connectTimeout(90)
                                    .useHttps(true)               // 是否使用https上传域名
                                    .useConcurrentResumeUpload(true)
                                    .concurrentTaskCount(3)
                                    .responseTimeout(90)          // 服务器响应超时
                                    .build();
                            // A new UploadManager is built for each upload, with 90-second connect
                            // and response timeouts and up to three concurrent tasks for resumable
                            // uploads.
                            UploadManager uploadManager = new UploadManager(config);
                            //path是指上传文件的路径，key是指上传文件的名称
                            uploadManager.put(path, key, data.getData().getToken(), new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    //info可以看到上传结果,就成功或者失败
                                    if (info.isOK()) {
                                        Log.i("qiniu", "Upload Success");
                                        // The side is taken from select_type when the upload
                                        // started, so the URL goes to the side it was picked for.
                                        if (uploadType.equals("1")) {
                                            // The URL is the pic_host string resource with the key
                                            // appended; the card image shows its placeholder while
                                            // loading and again if loading fails.
                                            idCard1 = getString(R.string.pic_host) + key;
                                            GlideApp.with(mContext)
                                                    .load(idCard1)
                                                    .placeholder(R.mipmap.icon_idcard1)
                                                    .error(R.mipmap.icon_idcard1)
                                                    .into(mIvIdCard1);

                                        } else {
                                            idCard2 = getString(R.string.pic_host) + key;
                                            GlideApp.with(mContext)
                                                    .load(idCard2)
                                                    .placeholder(R.mipmap.icon_idcard2)
                                                    .error(R.mipmap.icon_idcard2)
                                                    .into(mIvIdCard2);
                                        }
                                    } else {
                                        // A failed upload is only logged, so the previous URL and
                                        // image stay unchanged, and submit still blocks if none
                                        // was ever set.
                                        Log.i("qiniu", "Upload Fail");
                                    }
                                    // Logs the key, the response info and the body for both
                                    // outcomes.
                                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                                }
                            }, null);
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void getError(int code) {

    }

    @Override
    public void files_upload(UploadEntity uploadEntity) {
        // A null entity leaves everything unchanged. The side is read from select_type when the
        // result arrives, not when the upload began.
        if (uploadEntity != null) {
            if (select_type.equals("1")) {
                idCard1 = uploadEntity.getPic_url();
                GlideApp.with(mContext)
                        .load(idCard1)
                        .placeholder(R.mipmap.icon_idcard1)
                        .error(R.mipmap.icon_idcard1)
                        .into(mIvIdCard1);
            } else {
                idCard2 = uploadEntity.getPic_url();
                GlideApp.with(mContext)
                        .load(idCard2)
                        .placeholder(R.mipmap.icon_idcard2)
                        .error(R.mipmap.icon_idcard2)
                        .into(mIvIdCard2);
            }
        }
    }

    @Override
    public void user_authentication() {
        // The dialog can't be cancelled by back or by an outside touch, so its button is the only
        // way out, and that closes this screen with result 1026.
        SubSuccessDialog successDialog = new SubSuccessDialog(mContext);
        successDialog.setCancelable(false);
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.setClickListener(new SubSuccessDialog.ClickListener() {
            @Override
            public void onClick(String option) {
                successDialog.dismiss();
                setResult(1026);
                finish();
            }
        });
        successDialog.show();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Returns the base activity's lifecycle transformer, which the presenter passes to the
        // model for each of its requests.
        return bindToLifecycle();
    }

    @Override
    public AuthenticationContract.View createView() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so it finishes with result 1026 like the toolbar icon
        // does; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1026);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }
}
