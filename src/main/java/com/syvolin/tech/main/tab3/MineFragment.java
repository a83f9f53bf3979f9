/*
 * Shows the signed-in user's profile tab and routes taps to other screens. It requests profile and
 * money data over HTTP whenever the fragment resumes or becomes visible, and fills the header
 * views from the replies. The user-info reply records the real-name status in attestation_status,
 * the id code in mIdNumber and preferences, and the document id in contractUrl. The click handler
 * gates the area, signing and bank entries on those values. The bank row first runs a status query
 * and sets mBankCheckPending, and the next user-info reply calls routeBankEntry, so routing sees
 * fresh status.
 */
package com.syvolin.tech.main.tab3;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.bugly.beta.Beta;
import com.syvolin.tech.App;
import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.base.BaseFragment;
import com.syvolin.tech.entity.NewUserBeanEntity;
import com.syvolin.tech.entity.NewUserMoneyEntity;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.entity.UserStatusEntity;
import com.syvolin.tech.main.tab1.authentication.AuthenticationActivity;
import com.syvolin.tech.main.tab1.dialog.CheckDialog;
import com.syvolin.tech.main.tab1.dialog.CheckFailDialog;
import com.syvolin.tech.main.tab1.dialog.GoAuthenticationDialog;
import com.syvolin.tech.main.tab1.lookUser.LookUserActivity;
import com.syvolin.tech.main.tab1.yiFriends.YiFriendsActivity;
import com.syvolin.tech.main.tab3.area.AreaActivity;
import com.syvolin.tech.main.tab3.bank.BankActivity;
import com.syvolin.tech.main.tab3.message.MessageActivity;
import com.syvolin.tech.main.tab3.myAccount.MyAccountActivity;
import com.syvolin.tech.main.tab3.myActivity.MyActivity;
import com.syvolin.tech.main.tab3.myActivity.SignActivity;
import com.syvolin.tech.main.tab3.myFootprint.MyFootprintActivity;
import com.syvolin.tech.main.tab3.myReply.MyReplyActivity;
import com.syvolin.tech.main.tab3.person.PersonActivity;
import com.syvolin.tech.main.tab3.qrCode.QrCodeActivity;
import com.syvolin.tech.main.tab3.setting.SettingActivity;
import com.syvolin.tech.main.tab3.setting.feedback.FeedbackActivity;
import com.syvolin.tech.main.user.GetUserInfoApi;
import com.syvolin.tech.main.user.GetUserMoneyApi;
import com.syvolin.tech.main.user.IntegralActivity;
import com.syvolin.tech.main.user.LoginActivity;
import com.syvolin.tech.main.user.UserInfoStatusApi;
import com.syvolin.tech.main.user.UserSignInfoApi;
import com.syvolin.tech.main.user.UserSkillActivity;
import com.syvolin.tech.utils.DataCleanManager;
import com.syvolin.tech.utils.GlideRoundTransform;
import com.syvolin.tech.utils.HttpData;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.ToastUtil;
import com.syvolin.tech.web.MyWebViewActivity;
import com.syvolin.tech.web.SignWebViewActivity;

import io.reactivex.ObservableTransformer;

import java.math.BigDecimal;

/**
 * Acts both as its own contract view and as the OnHttpListener handed to each HttpCallback, so
 * request failures that call super.onFail end in this class's onFail.
 */
public class MineFragment extends BaseFragment<MineContract.View, MineContract.Presenter> implements MineContract.View, OnHttpListener {

    @BindView(R.id.mLayTitle)
    LinearLayout mLayTitle;

    @BindView(R.id.mTvBalance)
    TextView mTvBalance;
    @BindView(R.id.mTvComplete)
    TextView mTvComplete;
    @BindView(R.id.mTvTotal_profit)
    TextView mTvTotal_profit;
    @BindView(R.id.mIvHead)
    ImageView mIvHead;
    @BindView(R.id.mIvLever)
    ImageView mIvLever;
    @BindView(R.id.mIvStatus)
    ImageView mIvStatus;
    @BindView(R.id.mTvNickname)
    TextView mTvNickname;
    @BindView(R.id.mTvStatus)
    TextView mTvStatus;
    @BindView(R.id.mTvID)
    TextView mTvID;
    @BindView(R.id.mTvMessage_num)
    TextView mTvMessage_num;
    @BindView(R.id.tv_age)
    TextView mTvAge;

    /**
     * Real-name status from the last user-info reply. The codes "0" to "3" are handled, and the
     * empty start value fails every equals check, so gated taps before the first load fall to
     * their else branches.
     */
    private String attestation_status = "";

    /**
     * Holds the document id passed to GetUserSign, not a URL; it is built with + "", so a null
     * document id becomes the text "null".
     */
    private String contractUrl = "";//合同id

    /**
     * Mirrors the id code from the last user-info reply, or is empty when that was null; rl_sign
     * treats empty or "null" as no id on file.
     */
    private String mIdNumber = "";//身份证号码

    /**
     * Set by CheckStatus just before it re-requests user info. The next user-info reply reads and
     * clears it and calls routeBankEntry only if it was set and the code was 200; onFail also
     * clears it.
     */
    private boolean mBankCheckPending = false;

    @BindView(R.id.rl_yjfk)
    RelativeLayout mRLYjfk;
    @BindView(R.id.rl_ysxy)
    RelativeLayout mRLYsxy;
    @BindView(R.id.rl_about)
    RelativeLayout mRLAbout;
    @BindView(R.id.rl_clearhc)
    RelativeLayout mRLClearHc;
    @BindView(R.id.rl_vision)
    RelativeLayout mRLVision;
    @BindView(R.id.tv_vision)
    TextView mTvVision;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab3_mine;
    }

    @Override
    public MineContract.View createView() {
        return this;
    }

    @Override
    public MineContract.Presenter createPresenter() {
        return new MinePresenter(mContext);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initImmersionBar2();
        ImmersionBar.setTitleBar(getActivity(), mLayTitle);
    }

    @Override
    public void initViews() {
        try {
            // Any exception from the version lookup is swallowed, leaving the label with its
            // layout text.
            mTvVision.setText("V" + DataCleanManager.getAppVersionName(mContext));
        } catch (Exception ex) {
        }

    }

    @Override
    public void onResume() {
        // Reloads profile and money on every resume, so values changed in screens opened from here
        // show on return.
        super.onResume();
        GetUserInfo();
        GetUserMoney();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A tab switch that makes this fragment visible runs the same two requests and reapplies
        // the status bar with light text over mLayTitle.
        if (isVisibleToUser) {
            GetUserInfo();
            GetUserMoney();
            mImmersionBar.statusBarView(mLayTitle)
                    .statusBarDarkFont(false, 0.2f)
                    .fullScreen(false)
                    .init();
        }
    }

    @Override
    public void initListeners() {
    }

    /**
     * The area, signing and bank-row entries depend on attestation_status and the id code loaded
     * by GetUserInfo; every other id opens its screen directly.
     */
    @OnClick({R.id.mLayMyAccount, R.id.mIvSetting, R.id.mTvIssue, R.id.mTvMyActivity, R.id.mTvMyFootprint, R.id.mTvMyReply, R.id.mLayPerson, R.id.mRlyMessage, R.id.mTvQrCode, R.id.rl_QrCode,
            R.id.mTvArea, R.id.rl_Area, R.id.rl_Bank, R.id.mTvBank, R.id.mTvCultivate, R.id.rl_vision, R.id.rl_clearhc, R.id.rl_ysxy, R.id.rl_about, R.id.rl_yjfk, R.id.rl_sign, R.id.ll_skill, R.id.ll_jf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_jf:
                startActivity(IntegralActivity.class);
                break;
            case R.id.ll_skill:
                startActivity(UserSkillActivity.class);
                break;
            // 我的账户
            case R.id.mLayMyAccount:
                startActivity(MyAccountActivity.class);
                break;
            case R.id.mLayPerson:
                startActivity(PersonActivity.class);
                break;
            case R.id.mIvSetting:
                startActivity(SettingActivity.class);
                break;
            case R.id.mRlyMessage:
                startActivity(MessageActivity.class);
                break;
            case R.id.mTvMyActivity:
                startActivity(MyActivity.class);
                break;
            case R.id.mTvMyFootprint:
                startActivity(MyFootprintActivity.class);
                break;
            case R.id.mTvQrCode:
            case R.id.rl_QrCode:
                startActivity(QrCodeActivity.class);
                break;
            case R.id.mTvArea:
                // The text entry and the rl_Area row below both need status "1".
                if (attestation_status.equals("1")) {
                    // Request code 1026 pairs with onActivityResult, which reloads the area list
                    // when the result code is also 1026.
                    startActivityForResult(new Intent(mContext, AreaActivity.class),1026);
                } else {
                    ToastUtil.showShortToast("您的实名认证资料还未审核通过");
                }
                break;
            case R.id.rl_Area:
                if (attestation_status.equals("1")) {
                    startActivityForResult(new Intent(mContext, AreaActivity.class),1026);
                } else {
                    ToastUtil.showShortToast("您的实名认证资料还未审核通过");
                }
                break;
            case R.id.mTvBank:
                // The text entry opens BankActivity with no status check, unlike the rl_Bank row
                // below.
                startActivity(BankActivity.class);
                break;
            case R.id.rl_Bank:
                // No routing happens here: CheckStatus queries the status, and the bank screen or
                // a dialog is chosen once the refreshed user info returns.
                CheckStatus();
                break;
            case R.id.mTvIssue:
                //发布
                startActivity(new Intent(mContext, LookUserActivity.class).putExtra("user_id", PreferencesManager.getInstance().getUserId()));
                break;
            //栽培
            case R.id.mTvCultivate:
                startActivity(new Intent(mContext, YiFriendsActivity.class).putExtra("count", "2"));
                break;
            case R.id.mTvMyReply:
                startActivity(MyReplyActivity.class);
                break;
            case R.id.rl_sign:
                // Status "1" fetches the signing page for contractUrl. With status "0", a user
                // with no id code gets the authentication dialog and one with an id code opens
                // SignActivity with empty name and id extras. Any other status only toasts.
                if (attestation_status.equals("1")) {
                    GetUserSign(contractUrl);
                } else if (attestation_status.equals("0")) {
                    if (mIdNumber.equals("") || mIdNumber.equals("null")) {
                        showGoAuthenticationDialog();
                    } else {
                        //跳转签约界面
                        startActivity(new Intent(getActivity(), SignActivity.class).putExtra("name", "").putExtra("idnumber", ""));
                    }
                } else {
                    ToastUtil.showShortToast("您的实名认证资料还未审核通过");
                }
                break;
            case R.id.rl_yjfk:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.rl_ysxy:
                // Both web pages use the same info page and differ only in the id query value, 3
                // here and 5 for rl_about.
                startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", Api.HOST_H5 + "/h5/about/info.html?id=" + 3));
                break;
            case R.id.rl_about:
                startActivity(new Intent(mContext, MyWebViewActivity.class).putExtra("url", Api.HOST_H5 + "/h5/about/info.html?id=" + 5));
                break;
            case R.id.rl_clearhc:
                DataCleanManager.clearAllCache(mContext);
                ToastUtil.showShortToast("缓存清理成功!");
                break;
            case R.id.rl_vision:
                Beta.checkUpgrade();
                break;
            default:
                break;
        }
    }

    /**
     * Queries the real-name check with the name and id code held in preferences. Codes other than
     * 200 only toast, and a failed request reaches this fragment's onFail, which disarms the
     * pending flag.
     */
    private void CheckStatus() {
        //身份查询
        EasyHttp.get(this)
                .api(new UserInfoStatusApi().setUserName(PreferencesManager.getInstance().getRealName()).setIdCard(PreferencesManager.getInstance().getIDCode()))
                .request(new HttpCallback<HttpData<UserStatusEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<UserStatusEntity> data) {
                        if (data.getCode() == 200) {
                            // Routing waits for this refresh, so it reads the new
                            // attestation_status.
                            mBankCheckPending = true;
                            GetUserInfo();
                            // These values are written before the refresh answers; a successful
                            // refresh then overwrites the stored id code and real name with its
                            // own.
                            PreferencesManager.getInstance().setIDCode(data.getData().getIdcode());
                            PreferencesManager.getInstance().setRealName(data.getData().getRealName());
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
     * Called only from GetUserInfo's success path when mBankCheckPending was set, so
     * attestation_status and the stored id code both come from that reply.
     */
    private void routeBankEntry() {
        // These branches run after the user-info refresh. A stored id code with
        // status "0" shows the pending-check dialog instead of the go-authenticate
        // dialog.
        if (!PreferencesManager.getInstance().getIDCode().equals("") && attestation_status.equals("0")) {
            showCheckDialog();
        }else if (attestation_status.equals("1")) {
            startActivity(BankActivity.class);
        }else if (attestation_status.equals("0")) {
            showGoAuthenticationDialog();
        }else if (attestation_status.equals("2")) {
            showFailDialog("身份信息异常");
        }else {
            ToastUtil.showShortToast("您的实名认证资料还未审核通过");
        }
    }

    /**
     * Shown for status "0" with an id code on file; it only displays the dialog and attaches no
     * listener.
     */
    public void showCheckDialog() {
        CheckDialog dialog = new CheckDialog(mContext);
        dialog.show();
    }

    //获取用户信息
    @Override
    public void user_get_data(UserEntity entity) {
        if (entity != null) {

            // The corner radius is 6 here and 18 in GetUserInfo; the default head icon covers both
            // loading and load errors.
            RequestOptions options = new RequestOptions()
                    .transform(new GlideRoundTransform(getActivity(), 6));

            Glide.with(this)
                    .load(entity.getPicture())
                    .error(R.mipmap.icon_head)
                    .placeholder(R.mipmap.icon_head)
                    .apply(options)
                    .into(mIvHead);

            mTvNickname.setText(entity.getNickname());
            mTvID.setText("ID:" + entity.getId());
            mTvBalance.setText("¥" + entity.getBalance());
            mTvTotal_profit.setText("¥" + entity.getTotal_profit());
            mTvComplete.setText(entity.getComplete_num() + "单/" + entity.getComplete_amount() + "元");
            mTvMessage_num.setText(entity.getMessage_num());
            // The message count must parse as an integer, and the badge shows only for counts
            // above zero, so "0" hides it.
            mTvMessage_num.setVisibility(Integer.parseInt(entity.getMessage_num()) > 0 ? View.VISIBLE : View.GONE);
            mIvLever.setImageResource(R.mipmap.icon_wangzhe);

            attestation_status = entity.getStatus();
            if (attestation_status.equals("0")) {
                mTvStatus.setText("未认证");
                mTvStatus.setTextColor(Color.parseColor("#ff0000"));
                mIvStatus.setVisibility(View.GONE);
            } else if (attestation_status.equals("1")) {
                mTvStatus.setText("已认证");
                mTvStatus.setTextColor(Color.parseColor("#ffffff"));
                mIvStatus.setVisibility(View.VISIBLE);
            } else if (attestation_status.equals("2")) {
                mTvStatus.setText("审核失败");
                mTvStatus.setTextColor(Color.parseColor("#ff0000"));
                mIvStatus.setVisibility(View.GONE);
            }
        }
    }

    //认证失败
    public  void showFailDialog(String message) {

        // routeBankEntry passes the text for status "2". A click opens AuthenticationActivity with
        // request code 1026 and then dismisses the dialog.
        final CheckFailDialog checkFailDialog = new CheckFailDialog(mContext, message);
        checkFailDialog.setClickListener(new CheckFailDialog.ClickListener() {
            @Override
            public void onClick(String clickedText) {
                startActivityForResult(new Intent(mContext,AuthenticationActivity.class),1026);

                checkFailDialog.dismiss();
            }

        });
        checkFailDialog.show();
    }

    @Override
    public void getError(int code) {

    }

    /**
     * Rounds half-up to two decimals through BigDecimal and returns a double, so trailing zeros
     * drop when printed: 12345 / 100 prints "123.45", 12050 / 100 prints "120.5", and 10000 / 100
     * prints "100.0".
     */
    private double formatDouble2(double d) {
        BigDecimal bg = new BigDecimal(d);
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.<T>bindToLifecycle();
    }

     @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         // Tests the result code, not the request code, so any launched screen that returns 1026
         // triggers the reload; the static activity reference is null-checked before use.
         if(resultCode==1026){
             //重新获取区县街道列表
             if(MainActivity.instence!=null){
                 MainActivity.instence.getAreaList();
             }
         }
    }


    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        mBankCheckPending = false;
        ToastUtil.showShortToast(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    /**
     * Requests the profile by the stored app user id. mIdNumber and contractUrl are set only here,
     * and attestation_status is also set by user_get_data.
     */
    private void GetUserInfo() {
        //获取用户信息
        EasyHttp.get(this)
                .api(new GetUserInfoApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> data) {
                        // The flag is read and cleared before the code is checked, so a non-200
                        // reply also consumes it and a later refresh will not route.
                        boolean bankCheck = mBankCheckPending;
                        mBankCheckPending = false;
                        if (data.getCode() == 200) {
                            // Saves a minimal UserEntity through App.saveAsPerson: the system id,
                            // the login account as the phone, and the account id as text.
                            UserEntity userEntity=new UserEntity();
                            userEntity.setApp_user_id(data.getData().getUserSystemId());
                            userEntity.setPhone(data.getData().getUserLoginAccount());
                            userEntity.setId(""+data.getData().getAccountId());
                            App.saveAsPerson(userEntity);
                            //用户姓名、头像、昵称
                            RequestOptions options = new RequestOptions()
                                    .transform(new GlideRoundTransform(getActivity(), 18));

                            // Bypasses Glide's memory cache and loads into a SimpleTarget that
                            // sets mIvHead only once a drawable is ready.
                            Glide.with(getActivity())
                                    .load(data.getData().getAvatarUrl())
                                    .error(R.mipmap.icon_head)
                                    .placeholder(R.mipmap.icon_head)
                                    .skipMemoryCache(true)
                                    .dontAnimate()
                                    .apply(options)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            mIvHead.setImageDrawable(resource);
                                        }
                                    });
                            PreferencesManager.getInstance().setUserPhone(data.getData().getMobile());
                            PreferencesManager.getInstance().setRealName(data.getData().getRealName());
                            mTvNickname.setText(data.getData().getNickName());
                            mTvID.setText("您是小驿第"+data.getData().getAccountId()+"名用户");
                            // A null age shows "0岁"; otherwise the value is printed with the
                            // suffix.
                            mTvAge.setText(data.getData().getAge()==null?"0岁":data.getData().getAge()+"岁");
                            // A null id code clears both the stored value and mIdNumber.
                            if (data.getData().getIdCode() != null) {
                                PreferencesManager.getInstance().setIDCode(data.getData().getIdCode() + "");
                                mIdNumber = data.getData().getIdCode() + "";
                            } else {
                                PreferencesManager.getInstance().setIDCode("");
                                mIdNumber = "";
                            }
                            mIvLever.setImageResource(R.mipmap.icon_wangzhe);

                            contractUrl = data.getData().getDocumentId() + "";
                            // attestation_status must be set here, before routeBankEntry runs
                            // below, because routing reads it.
                            attestation_status = data.getData().getSfIdFlag();

                            if (attestation_status.equals("0")) {
                                mTvStatus.setText("未认证");
                                mTvStatus.setTextColor(Color.parseColor("#ff0000"));
                                mIvStatus.setVisibility(View.VISIBLE);
                                mIvStatus.setImageResource(R.mipmap.shimingrenzheng_hong);
                            } else if (attestation_status.equals("1")) {
                                mTvStatus.setText("已认证");
                                mTvStatus.setTextColor(Color.parseColor("#ffffff"));
                                mIvStatus.setVisibility(View.VISIBLE);
                                mIvStatus.setImageResource(R.mipmap.shimingrenzheng_lv);
                            } else if (attestation_status.equals("2")) {
                                mTvStatus.setText("审核失败");
                                mTvStatus.setTextColor(Color.parseColor("#ff0000"));
                                mIvStatus.setVisibility(View.VISIBLE);
                                mIvStatus.setImageResource(R.mipmap.shimingrenzheng_hong);
                            } else if (attestation_status.equals("3")) {
                                mTvStatus.setText("审核失败");
                                mTvStatus.setTextColor(Color.parseColor("#ff0000"));
                                mIvStatus.setVisibility(View.VISIBLE);
                                mIvStatus.setImageResource(R.mipmap.shimingrenzheng_hong);
                            }
                            // True only for the refresh that CheckStatus started; ordinary resume
                            // or tab refreshes leave the flag false.
                            if (bankCheck) {
                                routeBankEntry();
                            }
                        } else if (data.getMessage().equals("未找到用户信息!")) {
                            PreferencesManager.getInstance().clear();
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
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
     * Requests money figures by app user id. Balance and income are parsed with Double.valueOf and
     * divided by 100, and income feeds both the total profit and the order summary.
     */
    private void GetUserMoney() {
        //获取用户资金信息
        EasyHttp.get(this)
                .api(new GetUserMoneyApi()
                        .setSysusernum(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserMoneyEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserMoneyEntity> data) {
                        if (data.getCode() == 200) {
                            // Any parse or null error is swallowed, so views set before the error
                            // keep their new text and the rest stay unchanged.
                            try {

                                mTvBalance.setText(formatDouble2(Double.valueOf(data.getData().getBalance()) / 100) + "");//余额

                                mTvTotal_profit.setText(formatDouble2(Double.valueOf(data.getData().getIncome()) / 100) + "");//总收益

                                // Example: a total order of 7 and an income of 12345 give
                                // "7单/123.45元".
                                mTvComplete.setText(data.getData().getTotalOrder() + "单/" + formatDouble2(Double.valueOf(data.getData().getIncome()) / 100) + "元");//总单数加上金额
                            } catch (Exception ex) {
                            }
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
     * Requests the signing page for documentId, which is contractUrl and reads "null" when the
     * document id was null. On 200 it opens SignWebViewActivity with the returned string as its
     * url extra; other codes only toast.
     */
    private void GetUserSign(String documentId) {
        //获取用户合同信息
        EasyHttp.get(this)
                .api(new UserSignInfoApi()
                        .setDocumentId(documentId))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200) {
                            startActivity(new Intent(getActivity(), SignWebViewActivity.class).putExtra("url", data.getData() + ""));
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
     * The dialog cannot be cancelled by back or by touching outside, so the click is the only way
     * out; it starts AuthenticationActivity with request code 1026 before dismissing.
     */
    public  void showGoAuthenticationDialog() {

        final GoAuthenticationDialog goAuthentication = new GoAuthenticationDialog(mContext);
        goAuthentication.setCancelable(false);

        goAuthentication.setCanceledOnTouchOutside(false);
        goAuthentication.setClickListener(new GoAuthenticationDialog.ClickListener() {
            @Override
            public void onClick(String clickedText) {
                startActivityForResult(new Intent(mContext,AuthenticationActivity.class),1026);
                goAuthentication.dismiss();
            }

        });
        goAuthentication.show();
    }
}
