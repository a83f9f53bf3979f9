package com.syvolin.tech.main.user;

import android.content.Intent;
import android.widget.EditText;

import com.syvolin.tech.AppTest;
import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.main.user.binding.BindingActivity;
import com.syvolin.tech.utils.PreferencesManager;
import com.umeng.socialize.UMShareAPI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {
    private LoginActivity login;

    @Before
    public void open() {
        PreferencesManager.getInstance().clear();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
    }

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
        assertEquals(Store.str(Store.first("users", "userSystemId", "u1"), "token"), PreferencesManager.getInstance().getToken());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        type(R.id.mEtPhone, "13800000001");
        type(R.id.mEtPwd, "wrong1");
        click(R.id.mIvAgree);
        click(R.id.mTvSubmit);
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
        String code = Store.sms.get("13900000077/SMS_2020062032");
        assertNotNull(code);
        type(R.id.mEtCode, code);
        click(R.id.mIvAgree);
        click(R.id.mTvRegister);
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
        assertTrue(Store.first("users", "userLoginAccount", "13900000078") == null);
    }

    @Test
    public void weChatLoginOfALinkedAccountOpensMain() {
        UMShareAPI.identity.clear();
        UMShareAPI.identity.put("openid", "wx-open-1");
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
        waitForToast("请先绑定手机号");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(BindingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx-new", next.getStringExtra("unionid"));
    }
}
