/*
 * Tests the first add-card screen as user u1, whose real name the screen loads. An empty number is
 * refused with a toast. A number the server knows starts AddBankTwoActivity with the card number,
 * bank code, bank name, card type and real name. A 1026 result from that step finishes this
 * screen. An unknown number is toasted and starts nothing. An unknown user gets a toast on open.
 */
package com.syvolin.tech.main.tab3.bank;

import android.content.Intent;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.MineScreens;
import com.syvolin.tech.main.tab3.bank.addBnak.AddBankActivity;
import com.syvolin.tech.main.tab3.bank.addBnak.AddBankTwoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddBankActivityTest extends MineScreens {
    /**
     * The wait for the loaded real name matters because the next step receives it as the realname
     * extra.
     */
    private AddBankActivity addBank() {
        signIn("u1", "1", "13800000001");
        AddBankActivity add = open(AddBankActivity.class);
        waitFor(() -> text(add, R.id.mTvRealname).equals("张三"));
        return add;
    }

    @Test
    public void anEmptyCardNumberIsRefused() {
        AddBankActivity add = addBank();
        click(add, R.id.mTvNext);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aKnownCardGoesOnWithItsBankAndCloseWhenDone() {
        AddBankActivity add = addBank();
        type(add, R.id.mEtCardNum, "6222020200998877665");
        click(add, R.id.mTvNext);
        // The card lookup completes asynchronously, so the test waits until a screen has been
        // started before reading it.
        waitFor(() -> shadowOf(add).peekNextStartedActivityForResult() != null);
        Intent two = next(add);
        assertEquals(AddBankTwoActivity.class.getName(), two.getComponent().getClassName());
        assertEquals("6222020200998877665", two.getStringExtra("bank_card"));
        assertEquals("ICBC", two.getStringExtra("code"));
        assertEquals("中国工商银行", two.getStringExtra("bank_name"));
        assertEquals("储蓄卡", two.getStringExtra("card_type"));
        assertEquals("张三", two.getStringExtra("realname"));
        // 1026 is the result the second step returns when it closes. Receiving it is what finishes
        // this screen.
        shadowOf(add).receiveResult(two, 1026, null);
        assertTrue(add.isFinishing());
    }

    @Test
    public void anUnknownCardIsRefused() {
        AddBankActivity add = addBank();
        type(add, R.id.mEtCardNum, "9999000011112222");
        click(add, R.id.mTvNext);
        waitForToast("未查询到该银行卡信息");
        // getNextStartedActivity returns null only if nothing was started after the refused
        // lookup.
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void anUnknownUserGetsTheScreensMessage() {
        signIn("nobody", "0", "13800000009");
        open(AddBankActivity.class);
        // For a user the server does not know, the screen shows this toast on open, before any
        // number is typed.
        waitForToast("银行卡号输入错误！");
    }
}
