/*
 * Tests the account screen and the withdrawal flow against Store data. Balances are stored as
 * strings of whole hundredths, and the screens show them divided by 100. The tests cover the
 * account totals and history, a zero balance, and the withdrawal screen's rules dialog and its
 * filtering of typed amounts. They also cover choosing a card in the popup, resetting to the first
 * card on reload, adding a card when there is none, and a refused withdrawal. Finally, they cover
 * paging on the two history tabs and the result screen closing the withdrawal screen. Tests that
 * need a fresh user create one with newUser, so rows from one test do not affect another.
 */
package com.syvolin.tech.main.tab3.myAccount;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.MineTest;
import com.syvolin.tech.main.tab3.bank.addBnak.AddBankActivity;
import com.syvolin.tech.main.tab3.myAccount.withdraw.WithdrawActivity;
import com.syvolin.tech.main.user.NewTxResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyAccountTest extends MineTest {
    /**
     * Reads the balance field of the user's row, a string of whole hundredths. 150 stands for 1.5.
     */
    private static long balance(String userSystemId) {
        return Long.parseLong(Store.str(Store.first("users", "userSystemId", userSystemId), "balance"));
    }

    @Test
    public void theAccountShowsBalanceIncomeAndWithdrawals() {
        signInWithToken("u1");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // The wait covers both the settlement row and the withdrawal row, so both tabs have loaded
        // before the checks.
        waitFor(() -> texts(account).contains("订单结算：PD1006") && texts(account).contains("-50.00"));
        // The total is the balance over 100.0, formatted with Java's double-to-string: 12345 gives
        // "123.45".
        assertEquals(balance("u1") / 100.0 + "", text(account, R.id.mTvTotal_profit));
        // The screen is expected to show signed amounts: "+10.0" and "-2.5" in this form, next to
        // "-50.00" above.
        assertTrue(texts(account).contains("+10.0") && texts(account).contains("-2.5"));
        click(account, R.id.mTvWithdraw);
        assertEquals(WithdrawActivity.class.getName(), started(account));
    }

    @Test
    public void noBalanceNoWithdrawal() {
        signInWithToken("u2");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // u2's balance of 0 shows as "0.0", and with that balance the withdraw button only toasts.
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
        // Both the first card and the balance load asynchronously. Typing before they are shown
        // would race them.
        waitFor(() -> text(withdraw, R.id.mTvCard_no).startsWith("6222 0202 0011 2233") && text(withdraw, R.id.mTvBalance).startsWith("¥"));
        ((EditText) withdraw.findViewById(R.id.mEtAmount)).setText("1.5");
        click(withdraw, R.id.mTvSubmit);
        waitForToast("申请提现成功");
        assertEquals(NewTxResultActivity.class.getName(), started(withdraw));
        // Withdrawing 1.5 takes 150 hundredths from the stored balance and adds one withdrawal
        // record.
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
        // An empty amount and any amount below 1 are refused locally, each with its own toast.
        assertEquals("提现金额不能小于1", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the inserted row, so a test can later remove exactly this card.
     */
    private static JsonObject card(String userSystemId, String number, String bank) {
        JsonObject card = new JsonObject();
        card.addProperty("id", Store.nextId("bankCards", "id"));
        card.addProperty("userSystemId", userSystemId);
        card.addProperty("bankCard", number);
        card.addProperty("bankName", bank);
        card.addProperty("openBankName", "支行");
        return Store.insert("bankCards", card);
    }

    /** The withdraw screen of the signed-in user, once the balance is shown. */
    private static ActivityController<WithdrawActivity> withdraw() {
        // The controller is returned, not only the activity, so tests can pause and resume the
        // screen to make it reload.
        ActivityController<WithdrawActivity> controller = Robolectric.buildActivity(WithdrawActivity.class).setup();
        waitFor(() -> text(controller.get(), R.id.mTvBalance).startsWith("¥"));
        return controller;
    }

    private static View popup(WithdrawActivity withdraw) {
        click(withdraw, R.id.mLaySelectBank);
        // The bank popup is read as the application's latest popup window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is not laid out on its own. Measuring it 1080 wide and at most 2000
        // tall, then laying it out, creates the list's child views that getChildAt reads.
        popup.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        popup.layout(0, 0, 1080, popup.getMeasuredHeight());
        return popup;
    }

    @Test
    public void theRulesShowOnOpenAndFromTheToolbar() {
        signInWithToken("u1");
        WithdrawActivity withdraw = withdraw().get();
        // The rules dialog opens by itself when the screen opens, under fragment tag "tx".
        DialogFragment rules = (DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag("tx");
        assertEquals("提现规则", ((TextView) rules.getDialog().findViewById(R.id.tv_title)).getText().toString());
        rules.dismiss();
        // mTvConfirm shows the same "tx" dialog again after it was dismissed.
        click(withdraw, R.id.mTvConfirm);
        assertTrue(((DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag("tx")).getDialog().isShowing());
    }

    @Test
    public void typedAmountsKeepToTheRulesAndTheBalance() {
        signInWithToken("u1");
        WithdrawActivity withdraw = withdraw().get();
        EditText amount = withdraw.findViewById(R.id.mEtAmount);
        String balance = "" + balance("u1") / 100.0;
        // Each pair is typed text and the text the field keeps. "." becomes "0.", a leading zero
        // is dropped ("05" becomes "0"), and only two decimals stay ("1.234" becomes "1.23"). Any
        // amount above the balance, however long, is replaced by the balance.
        String[][] typed = {{".", "0."}, {"05", "0"}, {"1.234", "1.23"}, {"99999", balance}, {"1234567890", balance}, {"1234567890.5", balance}};
        for (String[] input : typed) {
            amount.setText(input[0]);
            assertEquals(input[1], amount.getText().toString());
        }
        amount.setText("");
        // The "all" button fills the field with the whole balance, in the same format.
        click(withdraw, R.id.mTvAll);
        assertEquals(balance, amount.getText().toString());
    }

    @Test
    public void aCardPickedInThePopupIsShownAndPaidTo() {
        // A balance of "500" hundredths, which is 5.00: enough for the withdrawal of 2 below.
        String user = newUser("\"balance\": \"500\"");
        card(user, "6222000011112222", "甲银行");
        card(user, "6217000033334444", "乙银行");
        WithdrawActivity withdraw = withdraw().get();
        // The card inserted first is the one shown by default.
        waitFor(() -> "6222 0000 1111 2222".equals(text(withdraw, R.id.mTvCard_no)));
        RecyclerView cards = popup(withdraw).findViewById(R.id.rvBank);
        // Only the selected card shows the tick.
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.mIvSelect).getVisibility());
        assertEquals(View.GONE, cards.getChildAt(1).findViewById(R.id.mIvSelect).getVisibility());
        cards.getChildAt(1).findViewById(R.id.mLayout).performClick();
        assertEquals("乙银行", text(withdraw, R.id.mTvBank_name));
        assertEquals("6217 0000 3333 4444", text(withdraw, R.id.mTvCard_no));
        ((EditText) withdraw.findViewById(R.id.mEtAmount)).setText("2");
        click(withdraw, R.id.mTvSubmit);
        waitForToast("申请提现成功");
        // The withdrawal record carries the card picked in the popup, not the default one.
        assertEquals("6217000033334444", Store.str(Store.first("withdrawals", "userSystemId", user), "bankCard"));
    }

    @Test
    public void afterAReloadTheCardShownIsPaidTo() {
        String user = newUser("\"balance\": \"500\"");
        card(user, "6222000011112222", "甲银行");
        card(user, "6217000033334444", "乙银行");
        ActivityController<WithdrawActivity> controller = withdraw();
        WithdrawActivity withdraw = controller.get();
        waitFor(() -> "6222 0000 1111 2222".equals(text(withdraw, R.id.mTvCard_no)));
        ((RecyclerView) popup(withdraw).findViewById(R.id.rvBank)).getChildAt(1).findViewById(R.id.mLayout).performClick();
        // Pausing and resuming reloads the cards and shows the first one again. The withdrawal
        // then goes to that shown card, not to the one picked before the reload.
        controller.pause().resume();
        waitFor(() -> "6222 0000 1111 2222".equals(text(withdraw, R.id.mTvCard_no)));
        ((EditText) withdraw.findViewById(R.id.mEtAmount)).setText("2");
        click(withdraw, R.id.mTvSubmit);
        waitForToast("申请提现成功");
        assertEquals("6222000011112222", Store.str(Store.first("withdrawals", "userSystemId", user), "bankCard"));
    }

    @Test
    public void withoutACardOneIsAddedFromThePopup() {
        String user = newUser("\"balance\": \"500\"");
        ActivityController<WithdrawActivity> controller = withdraw();
        WithdrawActivity withdraw = controller.get();
        ((EditText) withdraw.findViewById(R.id.mEtAmount)).setText("2");
        click(withdraw, R.id.mTvSubmit);
        // Without a card, submitting is refused before any request is sent.
        assertEquals("请先添加银行卡", ShadowToast.getTextOfLatestToast());
        View popup = popup(withdraw);
        // With no cards, the popup shows its no-card view and an entry that starts
        // AddBankActivity.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.mTvNoCard).getVisibility());
        popup.findViewById(R.id.mLayAddBank).performClick();
        assertEquals(AddBankActivity.class.getName(), started(withdraw));
        card(user, "6222000011112222", "甲银行");
        // The reload on resume picks up the card inserted while the screen was in the background.
        controller.pause().resume();
        waitFor(() -> "6222 0000 1111 2222".equals(text(withdraw, R.id.mTvCard_no)));
    }

    @Test
    public void aRefusedWithdrawalIsToasted() {
        String user = newUser("\"balance\": \"500\"");
        JsonObject card = card(user, "6222000011112222", "甲银行");
        WithdrawActivity withdraw = withdraw().get();
        waitFor(() -> "6222 0000 1111 2222".equals(text(withdraw, R.id.mTvCard_no)));
        // The card is deleted after it is shown, so the server refuses the withdrawal with
        // "银行卡不存在".
        Store.remove("bankCards", card);
        ((EditText) withdraw.findViewById(R.id.mEtAmount)).setText("2");
        click(withdraw, R.id.mTvSubmit);
        waitForToast("银行卡不存在");
        // started returns null here: after the refusal, no result screen is opened.
        assertNull(started(withdraw));
    }

    /** Twelve rows of the table for a new user: that tab lists ten, then twelve on load-more; the other tab shows no data. */
    private static View pagesOnBesideAnEmptyTab(String table, int paged) {
        String user = newUser("\"balance\": \"0\"");
        // Twelve rows for the new user. The waits below expect pages of ten: ten rows first, then
        // two more on load-more.
        rows(table, 12, "\"userSystemId\": \"" + user + "\", \"bussType\": \"DPJS\", \"bussName\": \"订单结算\", \"bussId\": \"PD1\", "
                + "\"oneTradType\": \"1\", \"amount\": \"100\", \"updateTime\": \"2026-01-01 10:00:00\"");
        FragmentManager tabs = Robolectric.buildActivity(MyAccountActivity.class).setup().get().getSupportFragmentManager();
        // Fragments in the ViewPager are found by their "android:switcher:<pager id>:<position>"
        // tags. The tests use position 0 for bills and 1 for withdrawals, and 1 - paged picks the
        // other tab.
        View page = tabs.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + paged).getView();
        View other = tabs.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + (1 - paged)).getView();
        // Both tabs load when the screen opens. The empty one must show its no-data view while the
        // paged one shows ten rows.
        waitFor(() -> list(page).getData().size() == 10 && showsNoData(other));
        loadMore(page);
        waitFor(() -> list(page).getData().size() == 12);
        return page;
    }

    @Test
    public void billsPageOnAndNoWithdrawalsShowNoData() {
        pagesOnBesideAnEmptyTab("bills", 0);
    }

    @Test
    public void withdrawalsPageOnAndNoBillsShowNoData() {
        pagesOnBesideAnEmptyTab("withdrawals", 1);
    }

    @Test
    public void theWithdrawalsTabShownAgainStartsFromItsFirstPage() {
        View page = pagesOnBesideAnEmptyTab("withdrawals", 1);
        ViewPager tabs = page.getRootView().findViewById(R.id.viewPager);
        // Showing the bills tab and then the withdrawals tab again makes the withdrawals tab
        // reload.
        tabs.setCurrentItem(0);
        tabs.setCurrentItem(1);
        // The wait ends once the list no longer holds 12. The assertion then requires exactly the
        // first page of 10.
        waitFor(() -> list(page).getData().size() != 12);
        assertEquals(10, list(page).getData().size());
    }

    @Test
    public void closingTheResultClosesTheWithdrawScreen() {
        signInWithToken("u1");
        WithdrawActivity withdraw = withdraw().get();
        // The result screen is built on its own with a "money" extra of "150", while the
        // withdrawal screen is still open.
        NewTxResultActivity result = Robolectric.buildActivity(NewTxResultActivity.class, new Intent().putExtra("money", "150")).setup().get();
        Toolbar toolbar = result.findViewById(R.id.mToolbar);
        // The toolbar's navigation button is its ImageButton child, and clicking it is the close
        // action under test.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // Closing the result screen must also finish the withdrawal screen opened before it.
        assertTrue(result.isFinishing() && withdraw.isFinishing());
    }
}
