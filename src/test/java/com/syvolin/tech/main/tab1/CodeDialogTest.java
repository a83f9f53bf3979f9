/*
 * Opens the change-phone screen for a new verified user and taps change phone, then waits until a
 * CodeDialog is shown and Store has recorded an SMS for the key made of phone and template. While
 * the countdown runs, the send text is not clickable. Advancing the main looper 61 seconds ends
 * the countdown, and a tap on resend must record a new SMS and restart the countdown at "60s重发".
 */
package com.syvolin.tech.main.tab1;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.dialog.CodeDialog;
import com.syvolin.tech.main.tab3.MineScreens;
import com.syvolin.tech.main.tab3.setting.security.changePhone.ChangePhoneActivity;

import org.junit.Test;

import java.time.Duration;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The code dialog as the change-phone screen shows it: resend unlocks when the 60 s countdown ends. */
public class CodeDialogTest extends MineScreens {
    @Test
    public void afterTheCountdownResendSendsANewCode() {
        // Store.sms is keyed by the phone number and the template joined with a slash.
        String sms = "13900040001/SMS_2020062033";
        newUser("13900040001", "\"sfIdFlag\": \"1\"");
        click(open(ChangePhoneActivity.class), R.id.mTvChangePhone);
        waitFor(() -> dialog() instanceof CodeDialog && Store.sms.containsKey(sms));
        Dialog codes = dialog();
        TextView send = codes.findViewById(R.id.mTvSend);
        assertFalse(send.isClickable());
        // One second past the 60 s countdown, so its last step has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("再次发送", send.getText().toString());
        assertTrue(send.isClickable());
        // Clearing the map means the next containsKey can only be satisfied by a new send, not by
        // the first one.
        Store.sms.clear();
        send.performClick();
        waitFor(() -> Store.sms.containsKey(sms) && send.getText().toString().equals("60s重发"));
    }
}
