package com.syvolin.tech.main.tab3.myAccount;

import android.widget.EditText;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.MineTest;
import com.syvolin.tech.main.tab3.myAccount.withdraw.WithdrawActivity;
import com.syvolin.tech.main.user.NewTxResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyAccountTest extends MineTest {
    private static long balance(String userSystemId) {
        return Long.parseLong(Store.str(Store.first("users", "userSystemId", userSystemId), "balance"));
    }

    @Test
    public void theAccountShowsBalanceIncomeAndWithdrawals() {
        signInWithToken("u1");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        waitFor(() -> texts(account).contains("订单结算：PD1006") && texts(account).contains("-50.00"));
        assertEquals(balance("u1") / 100.0 + "", text(account, R.id.mTvTotal_profit));
        assertTrue(texts(account).contains("+10.0") && texts(account).contains("-2.5"));
        click(account, R.id.mTvWithdraw);
        assertEquals(WithdrawActivity.class.getName(), started(account));
    }

    @Test
    public void noBalanceNoWithdrawal() {
        signInWithToken("u2");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        waitFor(() -> "0.0".equals(text(account, R.id.mTvTotal_profit)));
        click(account, R.id.mTvWithdraw);
        assertEquals("余额不足，无法提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWithdrawalIsPaidToTheFirstCard() {
        signInWithToken("u1");
        long before = balance("u1");
        int records = Store.table("withdrawals").size();
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitFor(() -> text(withdraw, R.id.mTvCard_no).startsWith("6222 0202 0011 2233") && text(withdraw, R.id.mTvBalance).startsWith("¥"));
        ((EditText) withdraw.findViewById(R.id.mEtAmount)).setText("1.5");
        click(withdraw, R.id.mTvSubmit);
        waitForToast("申请提现成功");
        assertEquals(NewTxResultActivity.class.getName(), started(withdraw));
        assertEquals(before - 150, balance("u1"));
        assertEquals(records + 1, Store.table("withdrawals").size());
    }

    @Test
    public void aWithdrawalNeedsAnAmountOfAtLeastOne() {
        signInWithToken("u1");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        click(withdraw, R.id.mTvSubmit);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.mEtAmount)).setText("0.5");
        click(withdraw, R.id.mTvSubmit);
        assertEquals("提现金额不能小于1", ShadowToast.getTextOfLatestToast());
    }
}
