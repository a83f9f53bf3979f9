/*
 * Checks LoginActivity end to end against Store: password login and code login with registration,
 * WeChat login for linked and unlinked accounts, the result coming back from binding, and the
 * form's local controls. Each test starts from empty preferences and a freshly set-up activity.
 * The private type, click, text and shown helpers act on that activity by view id. Successful
 * logins must save the app user id, user id and token, then either start MainActivity and finish,
 * or start SetPwdctivity for a new code-login account.
 */
package com.syvolin.tech.main.user;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.main.user.binding.BindingActivity;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.web.MyWebViewActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ScreenTest {
    private LoginActivity login;

    /**
     * Clearing preferences before building the activity means it opens with no saved session.
     * Robolectric's setup runs it through create, start and resume.
     */
    @Before
    public void open() {
        PreferencesManager.getInstance().clear();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Overloads of the inherited helpers that take only a view id and always act on the login
     * field.
     */
    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
    }

    /**
     * getNextStartedActivity removes the intent it returns. Each call therefore sees the next one,
     * and returns null once none are left.
     */
    private String nextActivity() {
        Intent next = shadowOf(login).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void passwordLoginSavesTheSessionAndOpensMain() {
        type(R.id.mEtPhone, "13800000001");
        type(R.id.mEtPwd, "abc123");
        click(R.id.mIvAgree);
        click(R.id.mTvSubmit);
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextActivity());
        assertEquals("u1", PreferencesManager.getInstance().getAppUserId());
        assertEquals("1", PreferencesManager.getInstance().getUserId());
        // The saved token must be the token on u1's row in Store.
        assertEquals(Store.str(Store.first("users", "userSystemId", "u1"), "token"), PreferencesManager.getInstance().getToken());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        type(R.id.mEtPhone, "13800000001");
        type(R.id.mEtPwd, "wrong1");
        click(R.id.mIvAgree);
        click(R.id.mTvSubmit);
        // A wrong password keeps the screen open and saves no app user id.
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", PreferencesManager.getInstance().getAppUserId());
    }

    @Test
    public void loginChecksItsInputsFirst() {
        click(R.id.mTvSubmit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.mEtPhone, "13800000001");
        click(R.id.mTvSubmit);
        assertEquals("请先阅读隐私政策并且勾选", ShadowToast.getTextOfLatestToast());
        click(R.id.mIvAgree);
        click(R.id.mTvSubmit);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // This WeChat click happens while the agreement is ticked. The untick and second click
        // that follow show that the WeChat button also requires the agreement.
        click(R.id.mIvWeChat);
        click(R.id.mIvAgree);
        click(R.id.mIvWeChat);
        assertEquals("请先阅读隐私政策并且勾选", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeLoginCreatesTheAccountAndAsksForAPassword() {
        click(R.id.ll_CodeLogin);
        type(R.id.mEtPhone, "13900000077");
        click(R.id.mTvSendCode);
        waitForToast("已发送验证码");
        // Login codes are stored under the phone plus "/SMS_2020062032".
        String code = Store.sms.get("13900000077/SMS_2020062032");
        assertNotNull(code);
        type(R.id.mEtCode, code);
        click(R.id.mIvAgree);
        click(R.id.mTvRegister);
        // The app user id being saved shows that the account was created and signed in.
        // SetPwdctivity then opens so the new account can set a password.
        waitFor(() -> !PreferencesManager.getInstance().getAppUserId().isEmpty());
        assertEquals(SetPwdctivity.class.getName(), nextActivity());
        assertNotNull(Store.first("users", "userLoginAccount", "13900000077"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        click(R.id.ll_CodeLogin);
        type(R.id.mEtPhone, "13900000078");
        type(R.id.mEtCode, "000000");
        click(R.id.mIvAgree);
        click(R.id.mTvRegister);
        waitForToast("验证码错误");
        // A wrong code creates no account for the phone.
        assertTrue(Store.first("users", "userLoginAccount", "13900000078") == null);
    }

    @Test
    public void weChatLoginOfALinkedAccountOpensMain() {
        UMShareAPI.identity.clear();
        UMShareAPI.identity.put("openid", "wx-open-1");
        // In Store, the openid "wx-open-1" belongs to u1, so this login opens MainActivity as u1.
        UMShareAPI.identity.put("unionid", "wx-open-1");
        click(R.id.mIvAgree);
        click(R.id.mIvWeChat);
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextActivity());
        assertEquals("u1", PreferencesManager.getInstance().getAppUserId());
    }

    @Test
    public void weChatLoginOfAnUnlinkedAccountAsksToBindAPhone() {
        UMShareAPI.identity.clear();
        UMShareAPI.identity.put("openid", "wx-new");
        UMShareAPI.identity.put("unionid", "wx-new");
        UMShareAPI.identity.put("name", "新用户");
        click(R.id.mIvAgree);
        click(R.id.mIvWeChat);
        // An openid linked to no account gets a toast and opens BindingActivity with that openid
        // as the "unionid" extra.
        waitForToast("请先绑定手机号");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx-new", next.getStringExtra("unionid"));
    }

    private int shown(int id) {
        return login.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    @Test
    public void opensInPasswordModeAndSwitchesForms() {
        // The screen opens in password mode. Switching to code mode shows the code row and
        // register button and hides submit, and switching back reverses this.
        assertEquals(View.VISIBLE, shown(R.id.ll_pwd));
        assertEquals(View.GONE, shown(R.id.ll_code));
        assertEquals(View.GONE, shown(R.id.mTvRegister));
        click(R.id.ll_CodeLogin);
        assertEquals(View.VISIBLE, shown(R.id.ll_code));
        assertEquals(View.VISIBLE, shown(R.id.mTvRegister));
        assertEquals(View.GONE, shown(R.id.mTvSubmit));
        click(R.id.ll_PwdLogin);
        assertEquals(View.VISIBLE, shown(R.id.mTvSubmit));
        assertEquals(View.GONE, shown(R.id.ll_code));
    }

    @Test
    public void clearEmptiesThePhone() {
        type(R.id.mEtPhone, "13800000001");
        click(R.id.img_clear);
        assertEquals("", text(R.id.mEtPhone));
    }

    @Test
    public void theEyeShowsAndHidesThePassword() {
        EditText pwd = login.findViewById(R.id.mEtPwd);
        // The field is set to hidden first, so each press of the eye can be checked against a
        // known starting state.
        pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        click(R.id.img_s_1);
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(R.id.img_s_1);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void theAgreementTicksAndUnticks() {
        ImageView agree = login.findViewById(R.id.mIvAgree);
        click(R.id.mIvAgree);
        assertEquals(R.mipmap.icon_login_agree, shadowOf(agree.getDrawable()).getCreatedFromResId());
        click(R.id.mIvAgree);
        assertEquals(R.mipmap.icon_login_un_agree, shadowOf(agree.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theProtocolLinksOpenTheAgreementPages() {
        click(R.id.mTvProtocol);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Api.HOST_H5 + "/h5/about/info.html?id=1", page.getStringExtra("url"));
        click(R.id.mTvAgree);
        assertEquals(Api.HOST_H5 + "/h5/about/info.html?id=2", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void weChatWithoutTheAppOrCancelledSaysSo() {
        UMShareAPI.identity.clear();
        click(R.id.mIvAgree);
        click(R.id.mIvWeChat);
        waitForToast("您的手机没有安装该应用");
        // The auth listener's onCancel is called directly to reproduce a cancelled WeChat
        // authorization.
        login.authListener.onCancel(SHARE_MEDIA.WEIXIN, 0);
        assertEquals("您取消了授权", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatWithoutAnOpenIdShowsTheServerMessage() {
        UMShareAPI.identity.clear();
        UMShareAPI.identity.put("unionid", "wx-none");
        click(R.id.mIvAgree);
        click(R.id.mIvWeChat);
        // If the reply has no openid, the message from the server is shown and nothing is started.
        waitForToast("未获取到微信用户");
        assertNull(nextActivity());
    }

    @Test
    public void sendCodeNeedsAPhone() {
        click(R.id.ll_CodeLogin);
        click(R.id.mTvSendCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendCodeCountsDownSixtySeconds() {
        click(R.id.ll_CodeLogin);
        type(R.id.mEtPhone, "13900000079");
        click(R.id.mTvSendCode);
        waitForToast("已发送验证码");
        assertNotNull(Store.sms.get("13900000079/SMS_2020062032"));
        assertCountsDown(login);
    }

    @Test
    public void codeLoginChecksItsInputsFirst() {
        // Code login checks in the same order as password login: phone, then agreement, then code.
        click(R.id.ll_CodeLogin);
        click(R.id.mTvRegister);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.mEtPhone, "13900000080");
        click(R.id.mTvRegister);
        assertEquals("请先阅读隐私政策并且勾选", ShadowToast.getTextOfLatestToast());
        click(R.id.mIvAgree);
        click(R.id.mTvRegister);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordOpensUnPwdWithThePhoneAsTyped() {
        // The trailing space is kept, so the phone is passed to UnPwdActivity exactly as typed,
        // along with type "0".
        type(R.id.mEtPhone, "13800000001 ");
        click(R.id.mTvUnPwd);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UnPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001 ", next.getStringExtra("phone"));
        assertEquals("0", next.getStringExtra("type"));
    }

    @Test
    public void aBoundPhoneBackFromBindingOpensMain() {
        UMShareAPI.identity.clear();
        UMShareAPI.identity.put("openid", "wx-back");
        UMShareAPI.identity.put("unionid", "wx-back");
        click(R.id.mIvAgree);
        click(R.id.mIvWeChat);
        waitForToast("请先绑定手机号");
        Intent binding = shadowOf(login).getNextStartedActivity();
        // Handing BindingActivity's intent back with RESULT_OK and score "20" makes the login
        // start MainActivity with that score and finish itself.
        shadowOf(login).receiveResult(binding, Activity.RESULT_OK, new Intent().putExtra("score", "20"));
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("20", main.getStringExtra("score"));
        assertTrue(login.isFinishing());
    }
}
