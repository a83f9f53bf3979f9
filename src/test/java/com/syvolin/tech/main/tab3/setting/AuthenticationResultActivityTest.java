/*
 * Tests the verification result screen. A verified user's name, ID number and phone are shown
 * masked, and an unknown user id gets the refusal as a toast.
 */
package com.syvolin.tech.main.tab3.setting;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.MineScreens;
import com.syvolin.tech.main.tab3.setting.security.authenticationResult.AuthenticationResultActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AuthenticationResultActivityTest extends MineScreens {
    @Test
    public void showsTheVerifiedIdentityMasked() {
        signIn("u1", "1", "13800000001");
        AuthenticationResultActivity result = open(AuthenticationResultActivity.class);
        waitFor(() -> text(result, R.id.mTvRealname).equals("*三"));
        // Only the last name character, the first three and last two ID digits, and the phone's
        // first three and last four digits stay visible.
        assertEquals("110 *** **** **** **34", text(result, R.id.mTvIdCard));
        assertEquals("138****0001", text(result, R.id.mTvPhone));
    }

    @Test
    public void anUnknownUserIsToldWhy() {
        signIn("nobody", "0", "13800000009");
        open(AuthenticationResultActivity.class);
        waitForToast("未找到用户信息!");
    }
}
