/*
 * Shows the signed-in user's profile and lets them edit nickname, email, sex and avatar, bind a
 * WEIXIN account, reach phone and real-name screens, and log out or request account cancellation.
 * initData triggers GetUserInfo, which fills every view and records the bound open id, the
 * real-name status flag and the sex tags on the two sex buttons. Each edit path changes a view or
 * pic_url first and then calls UpdateUserInfo, which rebuilds the whole update request from those
 * views and fields, so every save resends all profile fields. The avatar path runs openPic, then
 * onActivityResult code 188, then UpdateToQN (token request, upload), then UpdateUserInfo. Phone
 * and real-name actions go through CheckStatus, which chooses a dialog or a screen from
 * attestation_status.
 */
package com.syvolin.tech.main.tab3.person;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.base.BaseActivity;
import com.syvolin.tech.entity.CategoryEntity;
import com.syvolin.tech.entity.GetQNCloudTokenEntity;
import com.syvolin.tech.entity.NewUserBeanEntity;
import com.syvolin.tech.entity.UploadEntity;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.entity.UserStatusEntity;
import com.syvolin.tech.main.tab1.authentication.AuthenticationActivity;
import com.syvolin.tech.main.tab1.dialog.CheckDialog;
import com.syvolin.tech.main.tab1.dialog.CheckFailDialog;
import com.syvolin.tech.main.tab1.dialog.GoAuthenticationDialog;
import com.syvolin.tech.main.tab3.mineapi.GetQNCloudTokenApi;
import com.syvolin.tech.main.tab3.mineapi.UpdateUserInfoApi;
import com.syvolin.tech.main.tab3.setting.security.authenticationResult.AuthenticationResultActivity;
import com.syvolin.tech.main.tab3.setting.security.changePhone.ChangePhoneActivity;
import com.syvolin.tech.main.user.GetUserInfoApi;
import com.syvolin.tech.main.user.LoginActivity;
import com.syvolin.tech.main.user.SetPwdctivity;
import com.syvolin.tech.main.user.UserInfoStatusApi;
import com.syvolin.tech.main.user.binding.BindingActivity;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.StringUtils;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.widget.CircleImageView;
import com.syvolin.tech.widget.InfoDialog;
import com.syvolin.tech.widget.pictureSelector.GlideEngine;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PersonActivity extends BaseActivity<PersonContract.View, PersonContract.Presenter>
        implements PersonContract.View, View.OnClickListener, OnHttpListener {

    /**
     * Avatar URL sent with every profile update; it is set by the profile load, by files_upload
     * and by a successful upload in UpdateToQN.
     */
    private String pic_url = "";
    /**
     * Snapshots of the nickname and email views, overwritten each time UpdateUserInfo runs.
     */
    private String nickname = "";
    private String email = "";
    /**
     * Rebuilt for each editor launch, so extras from the nickname editor never reach the email
     * editor.
     */
    private Bundle mBundle;

    /**
     * Holds the account's open id, from the server profile or from the platform info map; an empty
     * value means not bound, which the binding row and the status text both test.
     */
    private String unionid = "";
    /**
     * Platform nickname and avatar URL from the authorization flow, forwarded to BindingActivity.
     */
    private String wxnickname = "";
    private String head = "";

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;


    @BindView(R.id.mTvStatus)
    TextView mTvStatus;

    @BindView(R.id.mTvTime)
    TextView mTvTime;


    @BindView(R.id.mTvSex)
    TextView mTvSex;

    @BindView(R.id.mTvBinding)
    TextView mTvBinding;

    @BindView(R.id.mTvAge)
    TextView mTvAge;
    @BindView(R.id.mTvEmail)
    TextView mTvEmail;
    @BindView(R.id.mTvPhone)
    TextView mTvPhone;


    @BindView(R.id.mTvNickname)
    TextView mTvNickname;

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.mIvHead)
    CircleImageView mIvHead;

    /**
     * The tag on this layout and on mLLNv is "1" when that sex is selected; UpdateUserInfo reads
     * both tags to pick the sex value it sends.
     */
    @BindView(R.id.ll_nan)
    LinearLayout mLLNan;

    @BindView(R.id.img_nan)
    ImageView mImgNan;

    @BindView(R.id.tv_nan)
    TextView mTvNan;

    @BindView(R.id.ll_nv)
    LinearLayout mLLNv;

    @BindView(R.id.img_nv)
    ImageView mImgNv;

    @BindView(R.id.tv_nv)
    TextView mTvNv;


    /**
     * Row that opens the confirmation dialog with type "0", the account cancellation variant.
     */
    @BindView(R.id.m_Tvzx)
    RelativeLayout m_Tvzx;


    /**
     * Receives the sex labels in initData, in the order 男 then 女.
     */
    private List<String> mSexList = new ArrayList<>();

    /**
     * String form of the server's real-name flag; it stays empty until the first profile load
     * succeeds, and an empty value matches none of the branches in CheckStatus.
     */
    private String attestation_status = "";  // 认证状态  0:未认证,1:已认证, 2:审核失败   3:审核失败
    /**
     * Reason text shown by the failure dialog for statuses "2" and "3".
     */
    private String audit_remarks = "身份信息异常";  // 审核认证失败原因


    @Override
    public PersonContract.Presenter createPresenter() {
        // The presenter is created with the activity context held by the base class.
        return new PersonPresenter(mContext);
    }

    @Override
    public PersonContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_person;
    }

    @Override
    public void initViews() {
    }

    /**
     * Ties the immersive status bar to the toolbar and sets up the back arrow and the title.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow sets result 1026 before finishing, the same code that onKeyDown
                // sets for the hardware back key.
                PersonActivity.this.setResult(1026);
                finish();
            }
        });
        mTvTitle.setText("个人资料");
    }

    @Override
    public void initListeners() {

    }

    /**
     * Fills mSexList from two fixed category entries, 男 as "1" and 女 as "2", keeping only their
     * names, and then loads the profile from the server.
     */
    @Override
    public void initData() {
        List<CategoryEntity> list = new ArrayList<>();
        list.add(new CategoryEntity("男", "1"));
        list.add(new CategoryEntity("女", "2"));
        for (int i = 0; i < list.size(); i++) {
            mSexList.add(list.get(i).getCategory_name());
        }
        GetUserInfo();
    }


    /**
     * Requests the profile for the stored app user id. When the response code is 200, the handler
     * fills every view and updates unionid, pic_url, the stored phone and attestation_status. Any
     * other code shows the server message as a toast.
     */
    private void GetUserInfo() {
        EasyHttp.get(this)
                .api(new GetUserInfoApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                        try {
                            if (data.getCode() == 200) {
                                unionid = data.getData().getOpenId();
                                // An empty open id shows the "去绑定" prompt in white; any value
                                // shows "已绑定" in green.
                                if (TextUtils.isEmpty(unionid)) {
                                    mTvBinding.setText("去绑定");
                                    mTvBinding.setTextColor(Color.parseColor("#ffffff"));
                                } else {
                                    mTvBinding.setText("已绑定");
                                    mTvBinding.setTextColor(Color.parseColor("#1fac2c"));
                                }
                                // Keeps only the first ten characters of the creation time. A
                                // shorter value throws, the surrounding catch absorbs it, and the
                                // views set after this point are left unfilled.
                                mTvTime.setText("" + data.getData().getCreateTime().substring(0, 10));
                                pic_url = data.getData().getAvatarUrl();
                                // If the URL fails to load, Glide shows the icon_head placeholder
                                // instead.
                                GlideApp.with(mContext).load(pic_url).error(R.mipmap.icon_head).into(mIvHead);
                                mTvNickname.setText(data.getData().getNickName());
                                // A sex value of 1 displays 男 and any other value displays 女. Only
                                // the values 1 and 2 highlight a button and set its tag, so for
                                // any other value both buttons keep their earlier tags.
                                mTvSex.setText(data.getData().getSex() == 1 ? "男" : "女");
                                if (data.getData().getSex() == 1) {
                                    mLLNan.setTag("1");
                                    mLLNan.setBackgroundResource(R.drawable.sex_s);
                                    mImgNan.setImageResource(R.mipmap.nan_icon);
                                    mTvNan.setTextColor(Color.parseColor("#ffffff"));
                                } else if (data.getData().getSex() == 2) {
                                    mLLNv.setTag("1");
                                    mLLNv.setBackgroundResource(R.drawable.sex_s);
                                    mImgNv.setImageResource(R.mipmap.nan_icon);
                                    mTvNv.setTextColor(Color.parseColor("#ffffff"));
                                }

                                // A literal "null" string from the server counts as no mailbox,
                                // the same as an actual null.
                                if (data.getData().getMailbox() != null && !data.getData().getMailbox().equals("null")) {
                                    mTvEmail.setText(data.getData().getMailbox());
                                } else {
                                    mTvEmail.setText("");
                                }
                                // A missing age is shown as 0岁 rather than left blank.
                                mTvAge.setText(data.getData().getAge() == null ? "0岁" : data.getData().getAge() + "岁");
                                // The view shows the number as reformatted by StringUtils, but the
                                // raw number is stored. UpdateUserInfo later sends that stored
                                // number as the login account, and the password row passes it as
                                // "phone".
                                mTvPhone.setText(StringUtils.changPhoneNumber(data.getData().getMobile()));
                                PreferencesManager.getInstance().setUserPhone(data.getData().getMobile());
                                // Appends "" to turn the flag into a string so it can be compared
                                // with "0" to "3"; any other value leaves the status view
                                // unchanged.
                                attestation_status = data.getData().getSfIdFlag() + "";
                                if (attestation_status.equals("0")) {
                                    mTvStatus.setText("未认证");
                                    mTvStatus.setTextColor(Color.parseColor("#ff0000"));

                                } else if (attestation_status.equals("1")) {
                                    mTvStatus.setText("已认证");
                                    mTvStatus.setTextColor(Color.parseColor("#BBBBBB"));


                                } else if (attestation_status.equals("2")) {
                                    mTvStatus.setText("审核失败");
                                    mTvStatus.setTextColor(Color.parseColor("#ff0000"));

                                } else if (attestation_status.equals("3")) {
                                    mTvStatus.setText("审核失败");
                                    mTvStatus.setTextColor(Color.parseColor("#ff0000"));

                                }

                            } else {
                                ToastUtil.showShortToast(data.getMessage());
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


    @Override
    public void user_get_data(UserEntity entity) {

    }

    @Override
    public void user_updata_data() {

    }

    /**
     * Presenter callback after a file upload: it shows the new picture and immediately saves the
     * profile with the returned URL.
     */
    @Override
    public void files_upload(UploadEntity entity) {
        pic_url = entity.getPic_url();
        GlideApp.with(mContext).load(pic_url).into(mIvHead);
        UpdateUserInfo();
    }


    /**
     * Each sex button sets its own tag to "1" and the other tag to "0", and swaps backgrounds,
     * icons and text colors. It then saves right away, so one tap sends a full profile update.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_nan:
                mLLNan.setTag("1");
                mLLNv.setTag("0");
                mLLNan.setBackgroundResource(R.drawable.sex_s);
                mImgNan.setImageResource(R.mipmap.nan_icon);
                mTvNan.setTextColor(Color.parseColor("#ffffff"));
                mLLNv.setBackgroundResource(R.drawable.sex_u);
                mImgNv.setImageResource(R.mipmap.nan_icon_u);
                mTvNv.setTextColor(Color.parseColor("#bbbbbb"));
                UpdateUserInfo();
                break;
            case R.id.ll_nv:
                mLLNan.setTag("0");
                mLLNv.setTag("1");
                mLLNan.setBackgroundResource(R.drawable.sex_u);
                mImgNan.setImageResource(R.mipmap.nan_icon_u);
                mTvNan.setTextColor(Color.parseColor("#bbbbbb"));
                mLLNv.setBackgroundResource(R.drawable.sex_s);
                mImgNv.setImageResource(R.mipmap.nan_icon);
                mTvNv.setTextColor(Color.parseColor("#ffffff"));
                UpdateUserInfo();
                break;

            case R.id.mTvChange_head:
                openPic();
                break;
            // CheckStatus type 1 is the phone row, type 2 is real-name authentication, and type 3
            // is changing the phone.
            case R.id.mLayChangePhone:
                //更换手机
                CheckStatus(3);
                break;
            case R.id.mLayUserPassword:
                //密码设置
                startActivity(new Intent(this, SetPwdctivity.class).putExtra("phone", PreferencesManager.getInstance().getUserPhone()).putExtra("type", "1"));
                break;
            /*实名认证*/
            case R.id.mLayAuthentication:
                CheckStatus(2);
                break;
            case R.id.mLayPhone:
                /*手机号*/
                CheckStatus(1);
                break;
            case R.id.mLayBinding:
                // Starts authorization only when no open id is known; otherwise a toast says the
                // account is already bound.
                if (!TextUtils.isEmpty(unionid)) {
                    ToastUtil.showShortToast("您已绑定微信");
                } else {
                    doOauth(SHARE_MEDIA.WEIXIN);


                }

                break;
            case R.id.mLayNickname:
                //修改用户名
                mBundle = new Bundle();
                mBundle.putString("type", "1");
                mBundle.putString("content", mTvNickname.getText().toString());
                startActivityForResult(EdittextActivity.class, 301, mBundle);
                break;
            case R.id.mLayEmail:
                //修改邮箱
                mBundle = new Bundle();
                mBundle.putString("type", "2");
                mBundle.putString("content", mTvEmail.getText().toString());
                startActivityForResult(EdittextActivity.class, 302, mBundle);
                break;
            case R.id.m_Tvzx:
                // The same dialog serves both actions: "0" means account cancellation and "1"
                // means logout.
                showLogoutDialog("0");
                break;
            case R.id.m_TvLogout:
                showLogoutDialog("1");
                break;
        }
    }

    /**
     * Queries the real-name status using the stored real name and ID code. On a 200 response it
     * stores the returned ID code and name and starts a fresh profile load. That load is
     * asynchronous, so the branch below uses the attestation_status from before the refresh, and
     * the new value only affects later calls.
     */
    private void CheckStatus(int type) {
        EasyHttp.get(this)
                .api(new UserInfoStatusApi()
                        .setUserName(PreferencesManager.getInstance().getRealName())
                        .setIdCard(PreferencesManager.getInstance().getIDCode())
                )
                .request(new HttpCallback<HttpData<UserStatusEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<UserStatusEntity> data) {
                        if (data.getCode() == 200) {

                            GetUserInfo();
                            PreferencesManager.getInstance().setIDCode(data.getData().getIdcode());
                            PreferencesManager.getInstance().setRealName(data.getData().getRealName());


                        }
                        if (type == 1) {
                            // The order of checks matters. A stored ID code with status "0" shows
                            // the check dialog first. Example: an ID code of "" with status "0"
                            // skips this branch and shows the go-authenticate dialog instead.
                            // Status "1" opens the target screen, and "2" or "3" show the failure
                            // dialog.
                            if (!PreferencesManager.getInstance().getIDCode().equals("") && attestation_status.equals("0")) {  //已实名，未认证
                                showCheckDialog();
                            } else if (attestation_status.equals("0")) {
                                showGoAuthenticationDialog();
                            } else if (attestation_status.equals("1")) {
                                // Type 1 opens ChangePhoneActivity with request code 1026, while
                                // type 3 opens the same screen without a result.
                                startActivityForResult(new Intent(mContext, ChangePhoneActivity.class), 1026);
                            } else if (attestation_status.equals("2")) {
                                showFailDialog(audit_remarks);
                            } else if (attestation_status.equals("3")) {
                                showFailDialog(audit_remarks);
                            }
                        } else if (type == 2) {
                            if (!PreferencesManager.getInstance().getIDCode().equals("") && attestation_status.equals("0")) {  //已实名，未认证
                                showCheckDialog();
                            } else if (attestation_status.equals("0")) {
                                showGoAuthenticationDialog();
                            } else if (attestation_status.equals("1")) {
                                startActivity(AuthenticationResultActivity.class);
                            } else if (attestation_status.equals("2")) {
                                showFailDialog(audit_remarks);
                            } else if (attestation_status.equals("3")) {
                                showFailDialog(audit_remarks);
                            }
                        } else if (type == 3) {
                            if (!PreferencesManager.getInstance().getIDCode().equals("") && attestation_status.equals("0")) {  //已实名，未认证
                                showCheckDialog();
                            } else if (attestation_status.equals("0")) {
                                showGoAuthenticationDialog();
                            } else if (attestation_status.equals("1")) {
                                startActivity(ChangePhoneActivity.class);
                            } else if (attestation_status.equals("2")) {
                                showFailDialog(audit_remarks);
                            } else if (attestation_status.equals("3")) {
                                showFailDialog(audit_remarks);
                            }
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });


    }


    /**
     * Type "1" asks about logout and any other type asks about cancellation. Cancel only closes
     * the dialog. Confirm runs exitLogin in both cases, and for cancellation it also shows a toast
     * saying the request awaits manual review.
     */
    private void showLogoutDialog(String type) {
        //确定
        InfoDialog dialog = new InfoDialog(mContext, "", type.equals("1") ? "确认退出登录吗？" : "确认注销账号吗？");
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
                if (type.equals("1")) {
                    exitLogin();
                } else {
                    exitLogin();
                    ToastUtil.showShortToast("申请注销成功，请等待人工审核");
                }
            }
        });
        dialog.show();
    }

    /**
     * Clears the token, app user id and user id before leaving. It then finishes the main screen
     * through its static instence field, opens login and finishes this screen, so the user cannot
     * navigate back into the profile.
     */
    private void exitLogin() {
        PreferencesManager.getInstance().setToken("");
        PreferencesManager.getInstance().setAppUserId("");
        PreferencesManager.getInstance().setUserId("");
        MainActivity.instence.finish();
        startActivity(LoginActivity.class);
        finish();
    }

    /**
     * Confirming opens AuthenticationActivity with request code 1026 and closes the dialog.
     */
    public void showGoAuthenticationDialog() {
        GoAuthenticationDialog goAuthenticationDialog = new GoAuthenticationDialog(mContext);
        goAuthenticationDialog.setClickListener(new GoAuthenticationDialog.ClickListener() {
            @Override
            public void onClick(String content) {
                startActivityForResult(new Intent(mContext, AuthenticationActivity.class), 1026);
                goAuthenticationDialog.dismiss();
            }
        });
        goAuthenticationDialog.show();
    }

    /**
     * Shows the given reason, and its button opens AuthenticationActivity with code 1026, the same
     * way the go-authenticate dialog does.
     */
    public void showFailDialog(String remarks) {
        CheckFailDialog checkFailDialog = new CheckFailDialog(mContext, remarks);
        checkFailDialog.setClickListener(new CheckFailDialog.ClickListener() {
            @Override
            public void onClick(String content) {
                startActivityForResult(new Intent(mContext, AuthenticationActivity.class), 1026);
                checkFailDialog.dismiss();
            }
        });
        checkFailDialog.show();
    }

    /**
     * Only displays the check dialog; no listener is attached here.
     */
    public void showCheckDialog() {  //核实个人信息提示
        CheckDialog checkDialog = new CheckDialog(mContext);
        checkDialog.show();
    }

    /***
     * 单人类型
     *
     * @param textView
     * @param list
     */
    private void selectType(final TextView textView, final List<String> list) {
        // options1 is the index of the chosen row in list. Example: with mSexList, index 1 writes
        // 女 into textView, after which the profile is saved.
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String opt1;
                opt1 = list.get(options1);
                textView.setText(opt1);
                UpdateUserInfo();
            }
        }).setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("请选择")//标题
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(15)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK)//设置选中文本的颜色值
                .build();

        // The picker has a single column backed by list.
        optionsPickerView.setPicker(list);
        optionsPickerView.show();
    }

    /**
     * Reads the nickname and email from their views, so an editor result must be written into the
     * view before this call. The sex comes from the button tags: mLLNan "1" gives "1", otherwise
     * mLLNv "1" gives "2", otherwise "0". The request then sends 1 for "1" and 2 for anything
     * else. Only a non-200 response is reported, as a toast.
     */
    private void UpdateUserInfo() {
        nickname = mTvNickname.getText().toString().trim();
        email = mTvEmail.getText().toString().trim();
        String sex = mLLNan.getTag().equals("1") ? "1" : mLLNv.getTag().equals("1") ? "2" : "0";
        EasyHttp.put(this)
                .api(new UpdateUserInfoApi()

                        .setUserLoginAccount(PreferencesManager.getInstance().getUserPhone())
                        .setAvatarUrl(pic_url)
                        .setMailbox(email)
                        .setNickName(nickname)
                        .setSex(sex.equals("1") ? 1 : 2)
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                        if (data.getCode() == 200) {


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

    /**
     * Runs two steps. It first asks the server for an upload token for bucket "station" and the
     * key fileName. Only after a 200 response does it upload the local file under that key. A
     * failed upload is only logged, and the avatar and profile stay unchanged.
     */
    private void UpdateToQN(String filepath, String fileName) {

        EasyHttp.get(this)
                .api(new GetQNCloudTokenApi().setBucket("station").setKey(fileName))
                .request(new HttpCallback<HttpData<GetQNCloudTokenEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetQNCloudTokenEntity> data) {
                        if (data.getCode() == 200) {  //请求成功
                            //普通上传
                            UploadManager uploadMager = new UploadManager(new Configuration.Builder().connectTimeout(90).useHttps(true)               // 是否使用https上传域名
                                    .useConcurrentResumeUpload(true)
                                    .concurrentTaskCount(3)
                                    .responseTimeout(90)          // 服务器响应超时
                                    .build());  //String path, String key, String token, UpCompletionHandler complete, UploadOptions options
                            // The final null means no extra upload options are passed.
                            uploadMager.put(filepath, fileName, data.getData().getToken(), new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    if (info.isOK()) {
                                        Log.i("qiniu", "Upload Success");
                                        // The public URL is the pic_host string resource followed
                                        // by the uploaded key. It is saved in pic_url before
                                        // UpdateUserInfo, which sends that field.
                                        pic_url = getString(R.string.pic_host) + key;
                                        GlideApp.with(mContext).load(pic_url).into(mIvHead);
                                        UpdateUserInfo();

                                    } else {
                                        Log.i("qiniu", "Upload Fail");
                                    }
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
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Delegates to the base class's lifecycle binding so that Rx streams end with this screen.
        return this.bindToLifecycle();
    }

    @Override
    public void onSucceed(Object result) {

    }

    /**
     * Failure callback of the OnHttpListener interface; it shows the exception message as a toast.
     */
    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast(e.getMessage());
    }

    @Override
    public void getError(int type) {

    }

    /*
     *
     * 打开相册
     * */
    private void openPic() {
        // Opens the gallery for exactly one image (both the minimum and the maximum are 1), with a
        // square 1:1 crop and compression quality 60. The result returns under request code 188,
        // which onActivityResult turns into an upload.
        PictureSelector.create(PersonActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())
                .isUseCustomCamera(false) //是否使用自定义相机 Bool类型
                .isWithVideoImage(false)//视频和图片是否一起显示
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .maxVideoSelectNum(1) // 视频最大选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)//Bool类型 在Android Q版本上 使用裁剪或压缩功能是否将原图的宽高值进行替换
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果图片或者视频经过了Androi Q上的加工处理，则宽高值重新读取
                .setRequestedOrientation(-1)// 设置屏幕的方向 Activity ScreenOrientationInt
                .selectionMode(2)///(多选.MULTIPLE or 单选.SINGLE)
                .isPreviewImage(true)// 是否可预览图片 Bool类型
                .isPreviewVideo(false)// 是否可预览视频 Bool类型
                .isCamera(true) ///是否显示拍照按钮 Bool类型
                .isZoomAnim(true) //图片列表点击 缩放效果 Bool类型
                .imageFormat(getImageFormat())//拍照保存图片格式后缀名 String
                .isEnableCrop(true)//是否裁剪
                .compressQuality(60)//图片压缩后输出质量 0~ 100 int
                .synOrAsy(false)//同步true或异步false 压缩
                .withAspectRatio(1, 1)//裁剪比例
                .recordVideoSecond(60)//视频录制多少秒 int
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .videoQuality(1)
                .forResult(188);
    }

    /**
     * On Android 10 and later it returns the MIME type "image/png"; on earlier versions it returns
     * the file suffix ".png".
     */
    private String getImageFormat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10
            return "image/png";
        } else {
            return ".png";
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request-code switch runs only for RESULT_OK with data; the other branches are chosen
        // by the result code.
        if(resultCode == RESULT_OK && data!=null){
            switch (requestCode) {
                case 188:
                    // 图片选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Uploads the cropped file of the first selected item. The key appends "-" and
                    // the current milliseconds to the file name, so picking the same file twice
                    // produces two distinct keys.
                    UpdateToQN(selectList.get(0).getCutPath(), selectList.get(0).getFileName() + "-" + System.currentTimeMillis());
                    break;
            }
        }else if (resultCode == 301 && data != null) {
            // A result code of 301 carries the new nickname and 302 the new email in the "content"
            // extra. The view is updated before the save because UpdateUserInfo reads it from
            // there.
            mTvNickname.setText(data.getStringExtra("content"));
            UpdateUserInfo();

        } else if (resultCode == 302 && data != null) {
            mTvEmail.setText(data.getStringExtra("content"));
            UpdateUserInfo();
        } else if (resultCode == 1026) {
            GetUserInfo();
        }
        if (requestCode == 1002) {
            if(resultCode==RESULT_OK){
                data.getStringExtra("referral_user_id");
            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key like the toolbar arrow: it sets result 1026, finishes, and returns
        // true so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PersonActivity.this.setResult(1026);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void doOauth(SHARE_MEDIA platform) {
        // Starts authorization for the given platform; the outcome arrives in authListener.
        UMShareAPI.get(mContext).doOauthVerify(PersonActivity.this, platform, authListener);
    }

    /**
     * Handles the two stages of binding. A successful authorization triggers a user info request,
     * and its map supplies openid, name and iconurl. Those values are stored in the fields and
     * passed to BindingActivity with request code 1002. Authorization errors and cancellations are
     * reported as toasts.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // 获取授权成功回调
        @Override
        public void onComplete(final SHARE_MEDIA platform, int i, final Map<String, String> map) {
            //授权成功，获取用户基本信息
            UMShareAPI.get(mContext).getPlatformInfo(PersonActivity.this, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                    Log.e("unionid", String.valueOf(map.get("unionid")));
                    // Writes the platform openid into unionid, the field the binding row checks,
                    // before BindingActivity is even started.
                    unionid = map.get("openid");
                    wxnickname = map.get("name");
                    head = map.get("iconurl");
                    startActivityForResult(new Intent(mContext, BindingActivity.class)
                                    .putExtra("unionid", unionid)
                                    .putExtra("head", head)
                                    .putExtra("nickname", wxnickname),
                            1002);

                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }

        // 授权失败回调
        @Override
        public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
            ToastUtil.showShortToast("您的手机没有安装该应用");
        }

        // 授权取消回调
        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
            ToastUtil.showShortToast("您取消了授权");
        }
    };

}
