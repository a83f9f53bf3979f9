/*
 * Tests the forgot-password screen. The tests cover the prefilled phone, the phone checks before a
 * code is sent, and the sent code landing in Store.sms with the button counting down. They also
 * check the inputs on submit, follow a correct code on to SetPwdctivity with type "1", and see a
 * wrong code or an unreachable server end in a toast. The helpline dialog is checked on open and
 * after the screen is recreated.
 */
package com.syvolin.tech.main.user;

import android.content.Intent;

import com.hjq.http.EasyConfig;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.dialog.CallPhoneDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UnPwdActivityTest extends ScreenTest {

    /** Opened as LoginActivity's 忘记密码 does: the phone as typed, type "0". */
    private static UnPwdActivity open(String phone) {
        // Type "0" is what sets the 忘记密码 title and the 找回密码 label checked below.
        return open(UnPwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), UnPwdActivity.class)
                .putExtra("phone", phone).putExtra("type", "0"));
    }

    @Test
    public void opensWithThePhonePrefilled() {
        UnPwdActivity screen = open("13800000001");
        assertEquals("忘记密码", text(screen, R.id.mTvTitle));
        assertEquals("找回密码", text(screen, R.id.mTvSubmit));
        assertEquals("13800000001", text(screen, R.id.mEtPhone));
    }

    @Test
    public void sendCodeChecksThePhone() {
        // An empty phone and the 7-digit "1380000" give different toasts, so emptiness and format
        // are checked separately.
        UnPwdActivity screen = open("");
        click(screen, R.id.mTvSendCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.mEtPhone, "1380000");
        click(screen, R.id.mTvSendCode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendCodeSendsTheForgotPasswordCodeAndCountsDown() {
        UnPwdActivity screen = open("13900000081");
        click(screen, R.id.mTvSendCode);
        waitForToast("已发送验证码");
        // Store.sms keys each sent code by phone, then a slash, then the template key.
        assertNotNull(Store.sms.get("13900000081/SMS_2020062037"));
        assertCountsDown(screen);
    }

    @Test
    public void findPasswordChecksItsInputsFirst() {
        UnPwdActivity screen = open("13800000001");
        // With a valid phone and no code, the code check fails first. With a code typed and a
        // short phone, the phone check fails. Both toasts appear without waiting, so both checks
        // run before any request.
        click(screen, R.id.mTvSubmit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        screen = open("1380000");
        type(screen, R.id.mEtCode, "123456");
        click(screen, R.id.mTvSubmit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRightCodeOpensSetPassword() {
        UnPwdActivity screen = open("13800000002");
        click(screen, R.id.mTvSendCode);
        waitForToast("已发送验证码");
        // Types the exact code stored for this phone, so the check on the server side matches.
        type(screen, R.id.mEtCode, Store.sms.get("13800000002/SMS_2020062037"));
        click(screen, R.id.mTvSubmit);
        // peekNextStartedActivity does not consume the recorded start, so next() can still read it
        // on the following line.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent setPwd = next(screen);
        assertEquals(SetPwdctivity.class.getName(), setPwd.getComponent().getClassName());
        assertEquals("13800000002", setPwd.getStringExtra("phone"));
        assertEquals("1", setPwd.getStringExtra("type"));
        // The code's key is removed after a successful check, so each code works only once.
        assertNull(Store.sms.get("13800000002/SMS_2020062037"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        UnPwdActivity screen = open("13800000002");
        type(screen, R.id.mEtCode, "000000");
        click(screen, R.id.mTvSubmit);
        waitForToast("验证码错误");
        // A null next intent means the refused code started no screen.
        assertNull(next(screen));
    }

    @Test
    public void aFailedRequestShowsTheError() {
        // Points the HTTP client at port 1 on loopback, where nothing is expected to listen, so
        // the request fails and the error toast carries the address.
        EasyConfig.with(new OkHttpClient()).setServer(() -> "http://127.0.0.1:1/").into();
        UnPwdActivity screen = open("13800000002");
        type(screen, R.id.mEtCode, "000000");
        click(screen, R.id.mTvSubmit);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
    }

    @Test
    public void theHelplineOpensTheCallDialog() {
        UnPwdActivity screen = open("");
        click(screen, R.id.ll_phonenumber);
        ShadowLooper.idleMainLooper();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("call") instanceof CallPhoneDialogFragment);
    }

    @Test
    public void theCallDialogComesBackWhenTheScreenIsRecreated() {
        // Keeps the ActivityController instead of calling open(), so recreate() can be called on
        // it.
        ActivityController<UnPwdActivity> screen = Robolectric.buildActivity(UnPwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), UnPwdActivity.class)
                .putExtra("phone", "").putExtra("type", "0")).setup();
        click(screen.get(), R.id.ll_phonenumber);
        ShadowLooper.idleMainLooper();
        // recreate() destroys and rebuilds the activity. The new fragment manager must bring back
        // the "call" dialog from the saved state.
        screen.recreate();
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("call") instanceof CallPhoneDialogFragment);
    }
}
