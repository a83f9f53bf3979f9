/*
 * Covers setting a pay password, which takes two stages. First the user re-types the ID number on
 * file and enters an SMS code in CodeDialog. After that the password form appears, and the
 * password must be typed twice and confirmed. Each test creates a fresh real-name-verified user
 * with its own phone number, so rows in Store and codes sent do not clash between tests. The open
 * and verified helpers bring the screen to the start of each stage. The last assertions read the
 * saved tradePassword from the user row that newUser returned.
 */
package com.syvolin.tech.main.tab3.setting;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.dialog.CodeDialog;
import com.syvolin.tech.main.tab3.MineScreens;
import com.syvolin.tech.main.tab3.setting.security.payPassword.PayPasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayPasswordActivityTest extends MineScreens {
    /**
     * The ID number stored on each test user. It must be typed back exactly for the code step to
     * start.
     */
    private static final String ID_CARD = "110101199202022345";
    /**
     * The userSystemId that newUser returned for the current test. The tests use it to find the
     * user row again and read its tradePassword.
     */
    private String user;

    /**
     * Creates a user with sfIdFlag "1", a real name and ID_CARD, then opens the screen. It waits
     * until the masked name appears, which shows the profile request has finished.
     */
    private PayPasswordActivity open(String phone) {
        user = newUser(phone, "\"sfIdFlag\": \"1\", \"realName\": \"王小五\", \"idCode\": \"" + ID_CARD + "\"");
        PayPasswordActivity pay = open(PayPasswordActivity.class);
        // The name is shown with its first character replaced by a star, so a three-character name
        // becomes "*" plus its last two characters.
        waitFor(() -> text(pay, R.id.mTvRealname).equals("*小五"));
        return pay;
    }

    /** Asks for the code with the right ID number and types it into the dialog. */
    private PayPasswordActivity verified(String phone) {
        PayPasswordActivity pay = open(phone);
        type(pay, R.id.mEtIdCardNo, ID_CARD);
        click(pay, R.id.mTvNext);
        // Store keeps the code it sent under the phone plus "/send_sms1". Waiting for both the
        // dialog and that key means the code exists before it is typed.
        waitFor(() -> dialog() instanceof CodeDialog && Store.sms.containsKey(phone + "/send_sms1"));
        ((EditText) dialog().findViewById(R.id.codeView)).setText(Store.sms.get(phone + "/send_sms1"));
        // No button is pressed after setting the code text. Filling the code view is enough to
        // start the check, and the success toast marks it done.
        waitForToast("验证成功");
        return pay;
    }

    @Test
    public void showsTheNameAndPhoneOnFile() {
        PayPasswordActivity pay = open("13900070021");
        // The phone keeps its first three and last four digits: 13900070021 becomes 139****0021.
        assertEquals("139****0021", text(pay, R.id.mTvPhone));
    }

    @Test
    public void aDifferentIdNumberIsRefused() {
        PayPasswordActivity pay = open("13900070022");
        type(pay, R.id.mEtIdCardNo, "110101199202022346");
        click(pay, R.id.mTvNext);
        assertEquals("您输入的身份证号与实名验证时输入的不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // A mismatched ID number is refused before any code is sent, so no CodeDialog is ever
        // shown.
        assertFalse(dialog() instanceof CodeDialog);
    }

    @Test
    public void theCodeDialogResendsAndRefusesAWrongCode() {
        PayPasswordActivity pay = open("13900070023");
        type(pay, R.id.mEtIdCardNo, ID_CARD);
        click(pay, R.id.mTvNext);
        waitFor(() -> dialog() instanceof CodeDialog && Store.sms.containsKey("13900070023/send_sms1"));
        Dialog codes = dialog();
        // Clearing the sent codes means that the key appearing again can only come from the resend
        // button.
        Store.sms.clear();
        codes.findViewById(R.id.mTvSend).performClick();
        // The resend has worked only when a new code exists and the button shows the restarted
        // 60-second countdown label.
        waitFor(() -> Store.sms.containsKey("13900070023/send_sms1") && text(codes.getWindow().getDecorView(), R.id.mTvSend).equals("60s重发"));
        String code = Store.sms.get("13900070023/send_sms1");
        ((EditText) codes.findViewById(R.id.codeView)).setText(code.equals("000000") ? "111111" : "000000");
        waitForToast("验证码错误");
        // A wrong code leaves the dialog open, so the user can try again.
        assertTrue(codes.isShowing());
    }

    @Test
    public void theRightCodeOpensPasswordEntry() {
        PayPasswordActivity pay = verified("13900070024");
        // Passing the code check swaps the identity section for the password section.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.mLayPassword).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.mLayPerson).getVisibility());
    }

    @Test
    public void twoDifferentPasswordsAreRefused() {
        PayPasswordActivity pay = verified("13900070025");
        type(pay, R.id.codeView1, "123456");
        type(pay, R.id.codeView2, "654321");
        click(pay, R.id.mTvSubmit);
        // The two entries are compared on the screen before any request is made, so the toast is
        // already there to read.
        assertEquals("两次输入的密码不一致 请重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theConfirmedPasswordIsSaved() {
        PayPasswordActivity pay = verified("13900070026");
        type(pay, R.id.codeView1, "135790");
        type(pay, R.id.codeView2, "135790");
        click(pay, R.id.mTvSubmit);
        // The confirmation dialog shows the new password in full before it is saved.
        assertTrue(shows("密码设置为：135790"));
        tap("确认");
        waitFor(pay::isFinishing);
        // After confirming, the activity finishes with result code 0x0402.
        assertEquals(0x0402, shadowOf(pay).getResultCode());
        assertEquals("135790", Store.str(Store.first("users", "userSystemId", user), "tradePassword"));
    }

    @Test
    public void anUnfinishedPasswordIsRefused() {
        PayPasswordActivity pay = verified("13900070027");
        click(pay, R.id.mTvSubmit);
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        assertFalse(shows("密码设置为："));
        // With no digits entered, nothing reaches Store and the user's tradePassword stays empty.
        assertEquals("", Store.str(Store.first("users", "userSystemId", user), "tradePassword"));
    }
}
