/*
 * Checks BindingActivity, the screen that links a WeChat sign-in to a phone account. It reads the
 * WeChat profile and a score from its intent, and shows a points dialog when the score is not "0".
 * It sends a bind code with a 60-second countdown and checks the agreement, phone and code in that
 * order. With the right code it attaches the openid to the phone's account, saves the session and
 * returns RESULT_OK with that account's score. Each test uses its own openid and phone, so rows in
 * Store do not collide.
 */
package com.syvolin.tech.main.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.main.tab1.dialog.GetJFDialogFragment;
import com.syvolin.tech.main.user.binding.BindingActivity;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.web.MyWebViewActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BindingActivityTest extends ScreenTest {

    /** Opened as LoginActivity does for a WeChat user with no phone (request 1002). */
    private static BindingActivity open(String openId, String score) {
        // The head extra is explicitly null, and the score is passed as a string.
        return open(BindingActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindingActivity.class)
                .putExtra("unionid", openId).putExtra("head", (String) null).putExtra("nickname", "新用户").putExtra("score", score));
    }

    /**
     * Types the phone, presses send and waits for the sent toast. By then Store holds the code.
     */
    private static void sendCode(BindingActivity screen, String phone) {
        type(screen, R.id.mEtPhone, phone);
        click(screen, R.id.mTvSendCode);
        waitForToast("已发送验证码");
    }

    @Test
    public void opensWithTheWeChatProfile() {
        BindingActivity screen = open("wx-b0", "5");
        // Running the main looper lets the posted UI work finish, such as the points dialog,
        // before the views are read.
        ShadowLooper.idleMainLooper();
        assertEquals("绑定手机号", text(screen, R.id.mTvTitle));
        assertEquals("新用户", text(screen, R.id.mTvNickname));
        // A null head extra still leaves a drawable in the avatar view.
        assertNotNull(((ImageView) screen.findViewById(R.id.mIvHead)).getDrawable());
        GetJFDialogFragment jf = (GetJFDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("jf");
        // A score of "5" appears as "5分" in the dialog tagged "jf". A second screen opened with
        // "0" shows no such dialog.
        assertEquals("5分", jf.getArguments().getString("num"));
        assertNull(open("wx-b0", "0").getSupportFragmentManager().findFragmentByTag("jf"));
    }

    @Test
    public void sendCodeNeedsAPhone() {
        BindingActivity screen = open("wx-b1", "0");
        click(screen, R.id.mTvSendCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendCodeSendsTheBindCodeAndCountsDown() {
        BindingActivity screen = open("wx-b2", "0");
        sendCode(screen, "13900000084");
        // Bind codes are stored under the phone plus "/SMS_2020062036", a different key from the
        // one LoginActivity's code login uses.
        assertNotNull(Store.sms.get("13900000084/SMS_2020062036"));
        assertCountsDown(screen);
    }

    @Test
    public void theAgreementTicksAndUnticks() {
        BindingActivity screen = open("wx-b3", "0");
        ImageView agree = screen.findViewById(R.id.mIvAgree);
        click(screen, R.id.mIvAgree);
        assertEquals(R.mipmap.icon_login_agree, shadowOf(agree.getDrawable()).getCreatedFromResId());
        click(screen, R.id.mIvAgree);
        assertEquals(R.mipmap.icon_login_un_agree, shadowOf(agree.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theProtocolLinksOpenTheAgreementPages() {
        BindingActivity screen = open("wx-b4", "0");
        click(screen, R.id.mTvProtocol);
        Intent page = next(screen);
        assertEquals(MyWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The two links open the same info page with id=1 and id=2 respectively.
        assertEquals(Api.HOST_H5 + "/h5/about/info.html?id=1", page.getStringExtra("url"));
        click(screen, R.id.mTvAgree);
        assertEquals(Api.HOST_H5 + "/h5/about/info.html?id=2", next(screen).getStringExtra("url"));
    }

    @Test
    public void bindChecksItsInputsFirst() {
        BindingActivity screen = open("wx-b5", "0");
        click(screen, R.id.mTvSubmit);
        assertEquals("请先阅读隐私政策并且勾选", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.mIvAgree);
        click(screen, R.id.mTvSubmit);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.mEtPhone, "13900000085");
        click(screen, R.id.mTvSubmit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingLinksThePhonesAccountAndSignsIn() {
        // Preferences are cleared so that the session values checked at the end can only have come
        // from binding.
        PreferencesManager.getInstance().clear();
        // The score set on the phone's account row is what the result intent must carry back,
        // "30".
        newUser("13900000086").addProperty("score", "30");
        BindingActivity screen = open("wx-b6", "0");
        sendCode(screen, "13900000086");
        type(screen, R.id.mEtCode, Store.sms.get("13900000086/SMS_2020062036"));
        click(screen, R.id.mIvAgree);
        click(screen, R.id.mTvSubmit);
        waitFor(screen::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("30", shadowOf(screen).getResultIntent().getStringExtra("score"));
        // The openid is now on the existing row whose login account is the bound phone, rather
        // than on a new user.
        JsonObject user = Store.first("users", "openId", "wx-b6");
        assertEquals("13900000086", Store.str(user, "userLoginAccount"));
        assertEquals(Store.str(user, "userSystemId"), PreferencesManager.getInstance().getAppUserId());
        assertEquals(Store.str(user, "token"), PreferencesManager.getInstance().getToken());
    }

    @Test
    public void aWrongCodeIsRefused() {
        BindingActivity screen = open("wx-b7", "0");
        type(screen, R.id.mEtPhone, "13900000087");
        type(screen, R.id.mEtCode, "000000");
        click(screen, R.id.mIvAgree);
        click(screen, R.id.mTvSubmit);
        waitForToast("验证码错误");
        assertFalse(screen.isFinishing());
        // After a wrong code, no user row carries this openid.
        assertNull(Store.first("users", "openId", "wx-b7"));
    }
}
