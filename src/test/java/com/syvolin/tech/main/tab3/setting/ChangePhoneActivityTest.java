/*
 * Tests the change-phone flow. The current number is first confirmed with an SMS code in a dialog,
 * then a new number gets its own code and replaces the old one. Sent codes are read from
 * Store.sms, keyed by phone number plus the SMS suffix, so tests can type the real code. verified
 * runs the first step for a fresh verified user. Each test uses its own numbers so their sent
 * codes do not clash.
 */
package com.syvolin.tech.main.tab3.setting;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.dialog.ChangePhoneSuccessDialog;
import com.syvolin.tech.main.tab1.dialog.CodeDialog;
import com.syvolin.tech.main.tab3.MineScreens;
import com.syvolin.tech.main.tab3.setting.security.changePhone.ChangePhoneActivity;
import com.syvolin.tech.utils.PreferencesManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChangePhoneActivityTest extends MineScreens {
    /**
     * The suffix that follows the phone number in every Store.sms key.
     */
    private static final String SMS = "/SMS_2020062033";

    /** Opens the screen for a new user and verifies its current number through the code dialog. */
    private ChangePhoneActivity verified(String old) {
        newUser(old, "\"sfIdFlag\": \"1\"");
        ChangePhoneActivity change = open(ChangePhoneActivity.class);
        click(change, R.id.mTvChangePhone);
        // Waits for both the dialog and the stored code, so the code can be read before it is
        // typed.
        waitFor(() -> dialog() instanceof CodeDialog && Store.sms.containsKey(old + SMS));
        ((EditText) dialog().findViewById(R.id.codeView)).setText(Store.sms.get(old + SMS));
        waitForToast("验证成功");
        return change;
    }

    @Test
    public void theCurrentNumberIsVerifiedByACode() {
        newUser("13900070011", "\"sfIdFlag\": \"1\"");
        ChangePhoneActivity change = open(ChangePhoneActivity.class);
        assertEquals("139****0011", text(change, R.id.mTvPhone));
        click(change, R.id.mTvChangePhone);
        waitFor(() -> dialog() instanceof CodeDialog && Store.sms.containsKey("13900070011" + SMS));
        assertTrue(shows("已发送至139****0011"));
        ((EditText) dialog().findViewById(R.id.codeView)).setText("000000".equals(Store.sms.get("13900070011" + SMS)) ? "111111" : "000000");
        settle();
        // A wrong code leaves the dialog open.
        assertTrue(dialog().isShowing());
        ((EditText) dialog().findViewById(R.id.codeView)).setText(Store.sms.get("13900070011" + SMS));
        waitForToast("验证成功");
        // The wrong code produced no toast, so the only toast is the success one.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(dialog().isShowing());
        // Success swaps the change panel for the panel where the new number is entered.
        assertEquals(View.VISIBLE, change.findViewById(R.id.mLayEdit).getVisibility());
        assertEquals(View.GONE, change.findViewById(R.id.mLayChange).getVisibility());
    }

    @Test
    public void theCodeDialogResendsAndRestartsItsTimer() {
        newUser("13900070012", "\"sfIdFlag\": \"1\"");
        ChangePhoneActivity change = open(ChangePhoneActivity.class);
        click(change, R.id.mTvChangePhone);
        waitFor(() -> dialog() instanceof CodeDialog && Store.sms.containsKey("13900070012" + SMS));
        // After 30 of the 60 seconds, the label no longer shows the full count.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(text(dialog().getWindow().getDecorView(), R.id.mTvSend).startsWith("60"));
        android.app.Dialog codes = dialog();
        // Clearing the sent codes makes the wait below prove that resending sent a new code and
        // restarted the label at 60.
        Store.sms.clear();
        codes.findViewById(R.id.mTvSend).performClick();
        waitFor(() -> Store.sms.containsKey("13900070012" + SMS) && text(codes.getWindow().getDecorView(), R.id.mTvSend).equals("60s重发"));
    }

    @Test
    public void theNewNumberGetsACodeAndACountdown() {
        ChangePhoneActivity change = verified("13900070013");
        click(change, R.id.mTvSendCode);
        // Without a number, sending is refused with a toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(change, R.id.mEtPhone, "13900070113");
        click(change, R.id.mTvSendCode);
        waitFor(() -> Store.sms.containsKey("13900070113" + SMS) && text(change, R.id.mTvSendCode).equals("60 s"));
        // During the countdown the button cannot be pressed again.
        assertFalse(change.findViewById(R.id.mTvSendCode).isClickable());
    }

    @Test
    public void submittingChecksItsInputs() {
        ChangePhoneActivity change = verified("13900070014");
        // Inputs are checked in order: the number first, then the code.
        click(change, R.id.mTvSubmit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(change, R.id.mEtPhone, "13900070114");
        click(change, R.id.mTvSubmit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNewNumberReplacesTheOld() {
        ChangePhoneActivity change = verified("13900070015");
        type(change, R.id.mEtPhone, "13900070115");
        click(change, R.id.mTvSendCode);
        waitFor(() -> Store.sms.containsKey("13900070115" + SMS));
        type(change, R.id.mEtCode, Store.sms.get("13900070115" + SMS));
        click(change, R.id.mTvSubmit);
        waitFor(() -> dialog() instanceof ChangePhoneSuccessDialog);
        assertEquals("13900070115", text(dialog().getWindow().getDecorView(), R.id.mTvPhone));
        assertEquals("13900070115", PreferencesManager.getInstance().getUserPhone());
        assertEquals("13900070115", Store.str(Store.first("users", "userLoginAccount", "13900070115"), "mobile"));
        dialog().findViewById(R.id.mTvConfirm).performClick();
        // Confirming the success dialog returns result code 1026 and closes the screen. By this
        // point the new number is already in the preferences and in the users row.
        assertEquals(1026, shadowOf(change).getResultCode());
        assertTrue(change.isFinishing());
    }

    @Test
    public void aWrongCodeChangesNothing() {
        ChangePhoneActivity change = verified("13900070016");
        type(change, R.id.mEtPhone, "13900070116");
        // No code was ever sent to the new number, so any code is wrong here.
        type(change, R.id.mEtCode, "000000");
        click(change, R.id.mTvSubmit);
        settle();
        assertFalse(dialog() instanceof ChangePhoneSuccessDialog);
        // The stored phone stays the old number.
        assertEquals("13900070016", PreferencesManager.getInstance().getUserPhone());
    }

    @Test
    public void leavingAsksFirst() {
        newUser("13900070017", "\"sfIdFlag\": \"1\"");
        ChangePhoneActivity change = open(ChangePhoneActivity.class);
        // Back does not close the screen at once but asks first. Confirming then closes it.
        change.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(change.isFinishing());
        assertTrue(shows("操作尚未完成,确认关闭该界面吗？"));
        tap("确认");
        assertTrue(change.isFinishing());
    }
}
