/*
 * Exercises the first lobby page, the open-orders list, through OrderTest. It covers loading the
 * orders and the area filter, ten-row paging, the area, time and money filter headers, and what
 * tapping a row does for couriers in each verification state. openOrders keeps the host
 * MainActivity in the main field so started() can read the intents it launches. Tests that tap a
 * row first wait for both the list and the area filter to load, so the tap comes after both
 * requests have answered.
 */
package com.syvolin.tech.main.tab2;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.authentication.AuthenticationActivity;
import com.syvolin.tech.main.tab1.createIncome.details.CreateIncomeDetailsActivity;
import com.syvolin.tech.utils.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReceivingFragmentTest extends OrderTest {
    private MainActivity main;

    private RecyclerView openOrders(String userSystemId) {
        main = openLobby(userSystemId);
        return list(page(0));
    }

    /**
     * Used with fresh users from newUser, who own no grids, so their area popup has a single row;
     * u1's seeded grids give three.
     */
    private Dialog tapFirstRowFor(String userSystemId) {
        RecyclerView list = openOrders(userSystemId);
        waitFor(() -> orderNos(list).size() == 2 && areas(page(0)).size() == 1);
        clickRow(list, 0, R.id.mLayout);
        return dialog();
    }

    @Test
    public void openingLoadsTheAreaFilterAndTheOpenOrders() {
        RecyclerView list = openOrders("u1");
        waitForRows(list, "PD1001", "PD1002");
        // The popup lists a default row followed by u1's two seeded areas.
        waitFor(() -> areas(page(0)).equals(Arrays.asList("默认排序", "阳光小区", "幸福家园")));
    }

    @Test
    public void aRefusedUserLookupIsToastedAndLoadsNoAreas() {
        signInAs("u1");
        // A wrong app user id makes the user lookup fail: a toast is shown and the area popup
        // stays empty, while the orders still load.
        PreferencesManager.getInstance().setAppUserId("nobody");
        main = open(MainActivity.class, null);
        main.findViewById(R.id.tab_order).performClick();
        waitForToast("未找到用户信息!");
        waitForRows(list(page(0)), "PD1001", "PD1002");
        assertEquals(Collections.emptyList(), areas(page(0)));
    }

    @Test
    public void ordersComeTenAPageUntilTheLastPage() {
        // Ten copies plus the two seeded open orders make twelve: a first page of ten, a second
        // page of two, and a third pull that finds nothing and sets the no-more-data flag.
        for (int i = 0; i < 10; i++) {
            addOrder("101", "3" + i);
        }
        RecyclerView list = openOrders("u1");
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        loadMore(page(0));
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        loadMore(page(0));
        waitFor(() -> noMoreData(page(0)));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void comingBackToTheLobbyShowsTheFirstPageAgain() {
        for (int i = 0; i < 10; i++) {
            addOrder("101", "3" + i);
        }
        signInAs("u1");
        // Built directly rather than through open because the test drives the lifecycle of this
        // controller itself.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        host.get().findViewById(R.id.tab_order).performClick();
        waitFor(() -> page(0) != null);
        RecyclerView list = list(page(0));
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        loadMore(page(0));
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Stopping and restarting the host reloads page 0 from its first page; the count must drop
        // from 12 and end at ten distinct orders, with none left over or duplicated.
        host.pause().stop().restart().start().resume();
        waitFor(() -> list.getAdapter().getItemCount() != 12);
        settle();
        assertEquals(10, new HashSet<>(orderNos(list)).size());
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyFirstPageShowsTheNoDataView() {
        // The new area has none of the seeded orders, so picking it gives an empty first page and
        // the no-data view.
        addGrid("u1", "A3", "和平里");
        RecyclerView list = openOrders("u1");
        waitFor(() -> areas(page(0)).contains("和平里"));
        pick(page(0), R.id.mLayAddress, "和平里");
        waitForNoData(list);
    }

    @Test
    public void theTimeHeaderSortsAndClearsTheOtherFilters() {
        RecyclerView list = openOrders("u1");
        waitFor(() -> areas(page(0)).size() == 3);
        // After an area filter, picking a time sort puts the area header back to its default label
        // and lists both orders again, now in reverse of the default order.
        pick(page(0), R.id.mLayAddress, "阳光小区");
        waitForRows(list, "PD1001");
        pick(page(0), R.id.mLayTime, "由远到近");
        waitForRows(list, "PD1002", "PD1001");
        assertEquals("地区", text(page(0), R.id.mTvAddress));
    }

    @Test
    public void theAreaHeaderFiltersByArea() {
        RecyclerView list = openOrders("u1");
        waitFor(() -> areas(page(0)).size() == 3);
        pick(page(0), R.id.mLayAddress, "幸福家园");
        waitForRows(list, "PD1002");
        assertEquals("幸福家园", text(page(0), R.id.mTvAddress));
    }

    @Test
    public void theMoneyHeaderSortsByPrice() {
        RecyclerView list = openOrders("u1");
        waitForRows(list, "PD1001", "PD1002");
        // The price sort asserted here puts PD1002 before PD1001.
        pick(page(0), R.id.mLayMoney, "由低到高");
        waitForRows(list, "PD1002", "PD1001");
    }

    @Test
    public void aPickedSortShowsItsNameInItsHeader() {
        RecyclerView list = openOrders("u1");
        waitForRows(list, "PD1001", "PD1002");
        // Each header takes the label of the row picked in it.
        pick(page(0), R.id.mLayTime, "由远到近");
        assertEquals("由远到近", text(page(0), R.id.mTvTime));
        pick(page(0), R.id.mLayMoney, "由低到高");
        assertEquals("由低到高", text(page(0), R.id.mTvMoney));
    }

    @Test
    public void aVerifiedCourierTappingARowOpensTheOrder() {
        RecyclerView list = openOrders("u1");
        // u1 is verified, so the tap opens the income details for order 101 and stores the user's
        // ID number and real name in preferences.
        waitFor(() -> orderNos(list).size() == 2 && areas(page(0)).size() == 3);
        clickRow(list, 0, R.id.mLayout);
        Intent detail = started(main);
        assertEquals(CreateIncomeDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
        assertEquals("110101199001011234", PreferencesManager.getInstance().getIDCode());
        assertEquals("张三", PreferencesManager.getInstance().getRealName());
    }

    @Test
    public void aFailedVerificationShowsTheFailDialogLeadingToAuthentication() {
        // sfIdFlag "2" with an ID number shows the fail dialog with the stored reason, and its
        // confirm button opens authentication.
        Dialog dialog = tapFirstRowFor(newUser("2", "110101199001015678"));
        assertEquals("原因：身份信息异常", text(dialog.getWindow().getDecorView(), R.id.mTvCause));
        dialog.findViewById(R.id.mTvConfirm).performClick();
        assertEquals(AuthenticationActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void aVerificationUnderReviewShowsTheCheckDialog() {
        // sfIdFlag "0" together with an ID number shows the under-review dialog.
        Dialog dialog = tapFirstRowFor(newUser("0", "110101199001015678"));
        assertEquals("实名认证审核中", text(dialog.getWindow().getDecorView(), R.id.mTvTitle));
    }

    @Test
    public void noVerificationShowsTheGoAuthenticationDialog() {
        // sfIdFlag "0" with no ID number shows a dialog whose confirm button opens authentication
        // and dismisses the dialog.
        Dialog dialog = tapFirstRowFor(newUser("0", ""));
        dialog.findViewById(R.id.mTvConfirm).performClick();
        assertEquals(AuthenticationActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void returningWithResult1026ReloadsTheAreas() {
        String user = newUser("0", "");
        tapFirstRowFor(user).findViewById(R.id.mTvConfirm).performClick();
        Intent authentication = started(main);
        // Lets the area load from opening finish before the grid is added, so only the reload
        // triggered by result code 1026 can show the new area.
        settle();
        addGrid(user, "A3", "和平里");
        shadowOf(main).receiveResult(authentication, 1026, null);
        waitFor(() -> areas(page(0)).contains("和平里"));
    }
}
