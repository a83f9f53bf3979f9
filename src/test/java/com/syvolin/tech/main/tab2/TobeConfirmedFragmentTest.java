/*
 * Drives the order lobby's status tabs in MainActivity under Robolectric. It checks that each tab
 * lists its orders, that the area, price and time headers narrow or reorder the list, and that
 * taps on parts of a row open screens, a dialog, the clipboard or the dialer. Most tests go
 * through showTab, which stores the opened activity in main so that later started(main) calls read
 * that same instance. Tests that add an order first call settle, then trigger a reload by
 * switching tab or posting an event, so only that reload can bring the new row in.
 */
package com.syvolin.tech.main.tab2;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.EventMessageEntity;
import com.syvolin.tech.main.tab1.createIncome.details.CreateIncomeDetailsActivity;
import com.syvolin.tech.main.tab2.tobeConfirmed.details.OrderDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TobeConfirmedFragmentTest extends OrderTest {
    /**
     * Set by showTab or openLobby at the start of each test, so every later helper call must come
     * after that call.
     */
    private MainActivity main;

    /** Opens the lobby's tab for the status ("2".."6") and waits for its first rows. */
    private RecyclerView showTab(int status, String... orderNos) {
        main = openLobby("u1");
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(status - 1);
        // The ViewPager index is the status minus one: status 2 is page 1 and status 6 is page 5.
        // The tests' page(...) calls use the same offset.
        RecyclerView list = list(page(status - 1));
        // The sort tests below pass the same order numbers in different orders, so the order of
        // these arguments is part of what is checked.
        waitForRows(list, orderNos);
        return list;
    }

    /**
     * Joins the class name of the target screen with the intent's "id" extra, for example
     * CreateIncomeDetailsActivity's name plus " 103". This lets one assertEquals check both the
     * screen and the order id, but an intent with no component would throw here.
     */
    private static String startedScreen(Intent intent) {
        return intent.getComponent().getClassName() + " " + intent.getStringExtra("id");
    }

    /**
     * Two more getAreaList calls after the first load must leave exactly the same three entries,
     * so a reload has to replace the filter's list, not append to it.
     */
    @Test
    public void openingLoadsTheAreaFilterAndReloadsListEachAreaOnce() {
        showTab(2, "PD1003");
        assertEquals(Arrays.asList("默认排序", "阳光小区", "幸福家园"), areas(page(1)));
        main.getAreaList();
        main.getAreaList();
        assertEquals(Arrays.asList("默认排序", "阳光小区", "幸福家园"), areas(page(1)));
    }

    @Test
    public void showingATabListsItsStatusAndRefreshesTheCounts() {
        main = openLobby("u1");
        RecyclerView rvNum = main.findViewById(R.id.rvNum);
        // Waiting for "1" at position 2 of the count row first makes the later "2" a change caused
        // by the tab switch, rather than the starting value.
        waitFor(() -> "1".equals(rowText(rvNum, 2, R.id.mTvCategory_name)));
        // Drains answers still pending, so the order added next can only reach the screen through
        // the reload that the tab switch causes.
        settle();
        addOrder("104", "204", "latestTakeTime", "2026-01-06 09:00");
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitForRows(list(page(2)), "PD1004", "PD204");
        waitFor(() -> "2".equals(rowText(rvNum, 2, R.id.mTvCategory_name)));
    }

    @Test
    public void anEmptyFirstPageShowsTheNoDataView() {
        RecyclerView list = showTab(5, "PD1006");
        pick(page(4), R.id.mLayAddress, "幸福家园");
        waitForNoData(list);
    }

    @Test
    public void theFilterHeadersAreWired() {
        // Adds a second status-2 order, with a higher price, another area and the take time given
        // here, so that each header choice yields a different row order.
        addOrder("103", "203", "orderPrice", "99.00", "aoiId", "A2", "latestTakeTime", "2026-01-06 09:00");
        RecyclerView list = showTab(2, "PD1003", "PD203");
        // Only PD203 has the picked area, so the list narrows to it alone.
        pick(page(1), R.id.mLayAddress, "幸福家园");
        waitForRows(list, "PD203");
        assertEquals("幸福家园", text(page(1), R.id.mTvAddress));
        pick(page(1), R.id.mLayMoney, "由高到低");
        waitForRows(list, "PD203", "PD1003");
        // After a price sort the area header is back to its default label, and PD1003 is listed
        // again, so the area filter was dropped too.
        assertEquals("地区", text(page(1), R.id.mTvAddress));
        pick(page(1), R.id.mLayTime, "由近到远");
        // The time sort puts PD1003 ahead of PD203, the reverse of the price sort above.
        waitForRows(list, "PD1003", "PD203");
        assertEquals("由近到远", text(page(1), R.id.mTvTime));
    }

    /**
     * A row on status 2 opens CreateIncomeDetailsActivity, while the status 6 test below opens
     * OrderDetailsActivity. Row taps branch on the tab's status, and both pass the order id.
     */
    @Test
    public void aRowOnToBeConfirmedOpensTheIncomeDetails() {
        clickRow(showTab(2, "PD1003"), 0, R.id.mLayout);
        assertEquals(CreateIncomeDetailsActivity.class.getName() + " 103", startedScreen(started(main)));
    }

    @Test
    public void aRowOnAnotherTabOpensTheOrderDetails() {
        clickRow(showTab(6, "PD1007"), 0, R.id.mLayout);
        assertEquals(OrderDetailsActivity.class.getName() + " 107", startedScreen(started(main)));
    }

    /**
     * The clipboard gets the order number PD1004, not the id 104, and a toast confirms the copy.
     */
    @Test
    public void theCopyIconCopiesTheOrderNumber() {
        clickRow(showTab(3, "PD1004"), 0, R.id.mIvCopy);
        assertEquals("已复制到剪切板", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("PD1004", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * The call area first asks in a dialog showing the phone number. Its call button starts
     * ACTION_DIAL with a tel: URI and must also dismiss the dialog.
     */
    @Test
    public void thePhoneAreaAsksThenDials() {
        clickRow(showTab(3, "PD1004"), 0, R.id.mLayCall);
        Dialog dialog = dialog();
        View decor = dialog.getWindow().getDecorView();
        assertTrue(findText(decor, "13900000001") != null);
        findText(decor, "呼叫").performClick();
        Intent dial = started(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        assertTrue(!dialog.isShowing());
    }

    /**
     * The price detail is a DialogFragment tagged "order" in threeFragment's child fragment
     * manager. It is reached through the static OrderLobbyFragment.orderLobbyFragment, and its
     * show is committed asynchronously, hence the wait.
     */
    @Test
    public void theMarkShowsThePriceDetail() {
        clickRow(showTab(3, "PD1004"), 0, R.id.img_gth);
        waitFor(() -> OrderLobbyFragment.orderLobbyFragment.threeFragment.getChildFragmentManager().findFragmentByTag("order") != null);
        DialogFragment detail = (DialogFragment) OrderLobbyFragment.orderLobbyFragment.threeFragment.getChildFragmentManager().findFragmentByTag("order");
        assertEquals("单价：1.06元/单\n订单金额：21.20元\n加价：1元\n保证金：10元\n问题件：1件",
                text(detail.getDialog().getWindow().getDecorView(), R.id.tv_content));
    }

    /**
     * The button on status 3 and on status 4 (pages 2 and 3) both open OrderDetailsActivity with
     * their own order id.
     */
    @Test
    public void theScanButtonsOpenTheOrderDetails() {
        clickRow(showTab(3, "PD1004"), 0, R.id.mTvButton);
        assertEquals(OrderDetailsActivity.class.getName() + " 104", startedScreen(started(main)));
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        // Switching pages loads status 4's list, so its row must be present before it is clicked.
        waitForRows(list(page(3)), "PD1005");
        clickRow(list(page(3)), 0, R.id.mTvButton);
        assertEquals(OrderDetailsActivity.class.getName() + " 105", startedScreen(started(main)));
    }

    /**
     * Posting an EventMessageEntity on the default EventBus reloads the shown tab's first page,
     * which picks up PD204, added after settle.
     */
    @Test
    public void refreshEventsReloadTheFirstPage() {
        RecyclerView list = showTab(3, "PD1004");
        settle();
        addOrder("104", "204", "latestTakeTime", "2026-01-06 09:00");
        EventBus.getDefault().post(new EventMessageEntity("指定接单人"));
        waitForRows(list, "PD1004", "PD204");
    }
}
