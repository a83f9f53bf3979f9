/*
 * Checks how the account-security screen routes each row according to the user's real-name status.
 * That status is loaded after the screen opens and shown in mTvStatus. Three rows are gated by it:
 * authentication, phone change and pay password. Verified users go straight to those screens.
 * Other states get a dialog first: unverified users are sent to verify, a pending check shows
 * CheckDialog, and a failed check shows the reason. With no status at all, nothing happens. The
 * login-password and third-party rows are never gated.
 */
package com.syvolin.tech.main.tab3.setting;

import android.content.Intent;
import android.widget.TextView;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.authentication.AuthenticationActivity;
import com.syvolin.tech.main.tab1.dialog.CheckDialog;
import com.syvolin.tech.main.tab1.dialog.CheckFailDialog;
import com.syvolin.tech.main.tab1.dialog.GoAuthenticationDialog;
import com.syvolin.tech.main.tab3.MineScreens;
import com.syvolin.tech.main.tab3.setting.security.SecurityActivity;
import com.syvolin.tech.main.tab3.setting.security.authenticationResult.AuthenticationResultActivity;
import com.syvolin.tech.main.tab3.setting.security.changePhone.ChangePhoneActivity;
import com.syvolin.tech.main.tab3.setting.security.payPassword.PayPasswordActivity;
import com.syvolin.tech.main.tab3.setting.security.threeID.ThreeIDActivity;
import com.syvolin.tech.main.user.SetPwdctivity;
import com.syvolin.tech.utils.PreferencesManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SecurityActivityTest extends MineScreens {
    /**
     * Opens the screen and waits until the loaded status text equals the expected label. Clicking
     * before then would route on a status that is not known yet.
     */
    private SecurityActivity security(String status) {
        SecurityActivity security = open(SecurityActivity.class);
        waitFor(() -> status.equals(text(security, R.id.mTvStatus)));
        return security;
    }

    @Test
    public void aVerifiedUserOpensTheGatedScreens() {
        signIn("u1", "1", "13800000001");
        SecurityActivity security = security("已认证");
        click(security, R.id.mLayAuthentication);
        // A verified status lets each gated row open its own screen with no dialog in between.
        assertEquals(AuthenticationResultActivity.class.getName(), nextScreen(security));
        click(security, R.id.mLayChangePhone);
        assertEquals(ChangePhoneActivity.class.getName(), nextScreen(security));
        click(security, R.id.mLayPayPassword);
        assertEquals(PayPasswordActivity.class.getName(), nextScreen(security));
    }

    @Test
    public void anUnverifiedUserIsAskedToVerify() {
        signIn("u2", "2", "13800000002");
        SecurityActivity security = security("未认证");
        // Each of the three gated rows must raise GoAuthenticationDialog, and its confirm button
        // must lead to AuthenticationActivity.
        for (int row : new int[]{R.id.mLayAuthentication, R.id.mLayChangePhone, R.id.mLayPayPassword}) {
            click(security, row);
            assertTrue(dialog() instanceof GoAuthenticationDialog);
            dialog().findViewById(R.id.mTvConfirm).performClick();
            assertEquals(AuthenticationActivity.class.getName(), nextScreen(security));
        }
    }

    @Test
    public void aSubmittedCheckIsShownAsPending() {
        signIn("u2", "2", "13800000002");
        // The status is still unverified, but an ID code saved in preferences makes the gate treat
        // the check as submitted.
        PreferencesManager.getInstance().setIDCode("110101199001011234");
        SecurityActivity security = security("未认证");
        click(security, R.id.mLayChangePhone);
        assertTrue(dialog() instanceof CheckDialog);
        // While the check is pending, only the dialog appears and no screen is started.
        assertNull(shadowOf(security).getNextStartedActivity());
    }

    @Test
    public void aFailedCheckOffersToVerifyAgain() {
        // A user with sfIdFlag "2" has its status shown as a failed check.
        newUser("13900070001", "\"sfIdFlag\": \"2\"");
        SecurityActivity security = security("审核失败");
        click(security, R.id.mLayPayPassword);
        assertTrue(dialog() instanceof CheckFailDialog);
        // The failure dialog shows the reason as a fixed "原因：" prefix followed by the cause.
        assertEquals("原因：身份信息异常", ((TextView) dialog().findViewById(R.id.mTvCause)).getText().toString());
        dialog().findViewById(R.id.mTvConfirm).performClick();
        assertEquals(AuthenticationActivity.class.getName(), nextScreen(security));
    }

    @Test
    public void withNoStatusGatedRowsDoNothing() {
        // For an unknown user the status never loads. The gated rows then start nothing and show
        // no dialog, which the two null checks confirm.
        signIn("nobody", "0", "13800000009");
        SecurityActivity security = open(SecurityActivity.class);
        waitForToast("未找到用户信息!");
        click(security, R.id.mLayAuthentication);
        click(security, R.id.mLayPayPassword);
        assertNull(shadowOf(security).getNextStartedActivity());
        assertNull(dialog());
    }

    @Test
    public void passwordAndThirdPartyRowsOpenWithoutTheGate() {
        signIn("u2", "2", "13800000002");
        SecurityActivity security = security("未认证");
        // The password row opens SetPwdctivity even for an unverified user. It passes the
        // signed-in phone and type "1".
        click(security, R.id.mLayUserPassword);
        Intent password = next(security);
        assertEquals(SetPwdctivity.class.getName(), password.getComponent().getClassName());
        assertEquals("13800000002", password.getStringExtra("phone"));
        assertEquals("1", password.getStringExtra("type"));
        click(security, R.id.mLayThreeID);
        assertEquals(ThreeIDActivity.class.getName(), nextScreen(security));
    }
}
