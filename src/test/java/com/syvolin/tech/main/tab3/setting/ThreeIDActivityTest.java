/*
 * Checks the WeChat binding row. Its label loads from the server after the screen opens, and that
 * label decides the path. A bound account is refused with a toast. An unbound one signs in to
 * WeChat using the identity set on UMShareAPI and then opens BindingActivity with the profile
 * fields as extras. An empty identity fails the sign-in, and an unknown user gets the
 * lookup-failure toast.
 */
package com.syvolin.tech.main.tab3.setting;

import android.content.Intent;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.MineScreens;
import com.syvolin.tech.main.tab3.setting.security.threeID.ThreeIDActivity;
import com.syvolin.tech.main.user.binding.BindingActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ThreeIDActivityTest extends MineScreens {
    /**
     * Opens the screen and waits for the binding label, which depends on a request.
     */
    private ThreeIDActivity threeId(String label) {
        ThreeIDActivity threeId = open(ThreeIDActivity.class);
        waitFor(() -> label.equals(text(threeId, R.id.mTvBinding)));
        return threeId;
    }

    @Test
    public void aBoundAccountSaysSo() {
        signIn("u1", "1", "13800000001");
        ThreeIDActivity threeId = threeId("已绑定");
        // The openid is set to a different value, so a refusal here cannot come from a sign-in
        // result. The bound state alone stops it.
        UMShareAPI.identity.put("openid", "wx-other");
        click(threeId, R.id.mLayBinding);
        waitForToast("您已绑定微信");
        assertNull(shadowOf(threeId).getNextStartedActivity());
    }

    @Test
    public void anUnboundAccountSignsInToWeChatAndGoesToBinding() {
        signIn("u2", "2", "13800000002");
        ThreeIDActivity threeId = threeId("去绑定");
        // Clearing first drops identity fields left from other tests, so only the four fields set
        // here reach the sign-in callback.
        UMShareAPI.identity.clear();
        UMShareAPI.identity.put("openid", "wx-u2");
        UMShareAPI.identity.put("unionid", "wx-union-u2");
        UMShareAPI.identity.put("name", "李师傅");
        UMShareAPI.identity.put("iconurl", "http://127.0.0.1/head.png");
        click(threeId, R.id.mLayBinding);
        // The sign-in reply arrives later, so the test peeks at the next started intent without
        // removing it until one exists. next then takes it.
        waitFor(() -> shadowOf(threeId).peekNextStartedActivity() != null);
        Intent binding = next(threeId);
        assertEquals(BindingActivity.class.getName(), binding.getComponent().getClassName());
        // The "unionid" extra carries the openid "wx-u2", not the separate unionid value.
        assertEquals("wx-u2", binding.getStringExtra("unionid"));
        assertEquals("李师傅", binding.getStringExtra("nickname"));
        assertEquals("http://127.0.0.1/head.png", binding.getStringExtra("head"));
    }

    @Test
    public void aFailedWeChatSignInIsReported() {
        signIn("u2", "2", "13800000002");
        ThreeIDActivity threeId = threeId("去绑定");
        // With no identity fields, the WeChat sign-in fails and the screen reports that the app is
        // not installed.
        UMShareAPI.identity.clear();
        click(threeId, R.id.mLayBinding);
        waitForToast("您的手机没有安装该应用");
    }

    @Test
    public void anUnknownUserIsToldWhy() {
        signIn("nobody", "0", "13800000009");
        open(ThreeIDActivity.class);
        waitForToast("未找到用户信息!");
    }
}
