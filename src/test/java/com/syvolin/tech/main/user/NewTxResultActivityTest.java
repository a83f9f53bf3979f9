/*
 * Checks the withdrawal result screen by launching it with the extras a withdrawal passes, then
 * reading its labels, tapping its back arrow and tapping its rules link.
 */
package com.syvolin.tech.main.user;

import android.content.Intent;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.dialog.TXDialogFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewTxResultActivityTest extends ScreenTest {

    /** Opened as WithdrawActivity does after a withdrawal. */
    private static NewTxResultActivity open() {
        // The money extra is a count of cents, so "12345" is expected to show as "￥123.45" in
        // showsTheWithdrawal.
        return open(NewTxResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewTxResultActivity.class)
                .putExtra("money", "12345").putExtra("bank", "招商银行（1234）张三")
                .putExtra("time", "2024-05-01 10:00:00").putExtra("num", "TX0001"));
    }

    @Test
    public void showsTheWithdrawal() {
        NewTxResultActivity screen = open();
        assertEquals("提现进度", text(screen, R.id.mTvTitle));
        assertEquals("￥123.45", text(screen, R.id.tv_money));
        assertEquals("招商银行（1234）张三", text(screen, R.id.tv_bank));
        assertEquals("2024-05-01 10:00:00", text(screen, R.id.tv_time));
        assertEquals("TX0001", text(screen, R.id.tv_num));
    }

    @Test
    public void backClosesItAndTheWithdrawScreen() {
        // Registers before the screen opens, so the message posted by back lands in posted.
        listen();
        NewTxResultActivity screen = open();
        back(screen);
        // posted holds message texts in arrival order, so "[close]" means back posted exactly one
        // message since listen().
        assertEquals("[close]", posted.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theRulesOpenTheRulesDialog() {
        NewTxResultActivity screen = open();
        click(screen, R.id.mTvConfirm);
        // Runs queued main-thread work, so a dialog added by a pending fragment transaction is in
        // place before the tag lookup.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("tx") instanceof TXDialogFragment);
    }
}
