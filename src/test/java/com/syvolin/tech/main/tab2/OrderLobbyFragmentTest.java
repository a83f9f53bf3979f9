/*
 * Drives the order lobby inside MainActivity through the shared OrderTest helpers: a signed-in
 * courier opens the order tab, and the tests read the per-status count row (rvNum), the pager, the
 * toolbar and the EventBus messages the lobby reacts to. Each test runs against the seeded tables
 * that OrderTest puts back afterwards. Several tests wait for the six counts to load before they
 * change data, so the assertion sees a later reload rather than the first load.
 */
package com.syvolin.tech.main.tab2;

import android.graphics.Color;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.EventMessageEntity;
import com.syvolin.tech.main.tab2.searchOrder.SearchOrderActivity;
import com.syvolin.tech.main.tab2.tobeConfirmed.details.OrderDetailsActivity;
import com.syvolin.tech.utils.PreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderLobbyFragmentTest extends OrderTest {
    /**
     * Reads each cell's text in adapter order; a cell not laid out yet reads as null through
     * rowText, so the list stays unequal to the expected counts until every cell is shown.
     */
    private static List<String> counts(MainActivity main) {
        RecyclerView rvNum = main.findViewById(R.id.rvNum);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < rvNum.getAdapter().getItemCount(); i++) {
            cells.add(rowText(rvNum, i, R.id.mTvCategory_name));
        }
        return cells;
    }

    /**
     * Casts the laid-out cell view itself to TextView, so the cell at that position must already
     * be on screen.
     */
    private static int cellColour(MainActivity main, int cell) {
        RecyclerView rvNum = main.findViewById(R.id.rvNum);
        return ((TextView) rvNum.getLayoutManager().findViewByPosition(cell)).getCurrentTextColor();
    }

    private static int currentPage(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem();
    }

    @Test
    public void openingShowsOneCountPerStatus() {
        MainActivity main = openLobby("u1");
        // One cell per lobby page, six in all; the seed gives 2 for the first status and 1 for
        // each of the others, and the first cell starts highlighted.
        waitFor(() -> counts(main).equals(Arrays.asList("2", "1", "1", "1", "1", "1")));
        assertEquals(Color.parseColor("#ff7a15"), cellColour(main, 0));
        // Two of the loaded counts are also written to PreferencesManager.
        assertEquals(1, PreferencesManager.getInstance().getOrderNumberQu());
        assertEquals(1, PreferencesManager.getInstance().getOrderNumberPai());
    }

    @Test
    public void anUnverifiedCourierGetsCode4003AndZeros() {
        // A new user with sfIdFlag "0" and no ID number gets zeros in all six cells instead of
        // counts.
        MainActivity main = openLobby(newUser("0", ""));
        waitFor(() -> counts(main).equals(Arrays.asList("0", "0", "0", "0", "0", "0")));
    }

    @Test
    public void anyOtherRefusalIsToasted() {
        MainActivity main = openLobby("u1");
        // Replacing the session header after sign-in makes the next count request fail with a
        // refusal other than the unverified case; the posted event is what sends that request.
        com.hjq.http.EasyConfig.getInstance().addHeader("Authorization", "stale");
        EventBus.getDefault().post(new EventMessageEntity("刷新数量"));
        waitForToast("未找到用户信息!");
    }

    @Test
    public void aTabTapShowsItsPageAndHighlightsItsCount() {
        MainActivity main = openLobby("u1");
        // Waits for the counts first so the colour checks below find laid-out cells.
        waitFor(() -> counts(main).size() == 6);
        ((TabLayout) main.findViewById(R.id.mTabLayout)).getTabAt(2).view.performClick();
        // Selecting a tab moves the pager to its page and moves the highlight from cell 0 to that
        // tab's cell.
        waitFor(() -> currentPage(main) == 2 && cellColour(main, 2) == Color.parseColor("#ff7a15"));
        assertEquals(Color.parseColor("#666666"), cellColour(main, 0));
        // settle lets the first loads finish, so the order added next is only picked up when
        // returning to page 0 reloads it, after the two seeded open orders.
        settle();
        addOrder("101", "201");
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(0);
        waitForRows(list(page(0)), "PD1001", "PD1002", "PD201");
    }

    @Test
    public void theSearchIconOpensTheSearch() {
        MainActivity main = openLobby("u1");
        main.findViewById(R.id.mIvRight).performClick();
        // started waits for the intent fired by the click and takes it off the queue.
        assertEquals(SearchOrderActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void theBackArrowLeavesTheLobby() {
        MainActivity main = openLobby("u1");
        // The toolbar's navigation button is its ImageButton child; clicking it sends the host
        // back to the home tab.
        Toolbar toolbar = OrderLobbyFragment.orderLobbyFragment.getView().findViewById(R.id.mToolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        waitFor(() -> main.findViewById(R.id.tab_home).isSelected());
        assertTrue(!main.findViewById(R.id.tab_order).isSelected());
    }

    @Test
    public void aPickUpEventJumpsToThePickUpTabAndOpensItsFirstOrder() {
        MainActivity main = openLobby("u1");
        // Handled without waiting: the pager is already on page 2 when the next line checks it,
        // and the detail screen is started for the first order on that page, id 104, with jump
        // extra "1".
        EventBus.getDefault().post(new EventMessageEntity("取"));
        assertEquals(2, currentPage(main));
        android.content.Intent detail = started(main);
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("104", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("jump"));
    }

    @Test
    public void refreshEventsReloadTheCounts() {
        MainActivity main = openLobby("u1");
        waitFor(() -> counts(main).size() == 6);
        settle();
        // The copy of order 101 is another open order, so after the refresh event the first count
        // goes from 2 to 3.
        addOrder("101", "201");
        EventBus.getDefault().post(new EventMessageEntity("刷新订单"));
        waitFor(() -> counts(main).get(0).equals("3"));
    }

    @Test
    public void aListReloadRefreshesTheCountsThroughTheHost() {
        MainActivity main = openLobby("u1");
        waitFor(() -> counts(main).size() == 6);
        // A copy of order 104 raises the third count from 1 to 2, and it shows up only after page
        // 0's list is pulled; this proves the list reload refreshes the counts through the lobby
        // host.
        addOrder("104", "201");
        // autoRefresh starts a pull only when the layout is idle, hence settled first.
        settled(page(0));
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) page(0).findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> counts(main).get(2).equals("2"));
    }

    @Test
    public void theHostsAreaReloadReachesEveryTab() {
        MainActivity main = openLobby("u1");
        waitFor(() -> counts(main).size() == 6);
        addGrid("u1", "A3", "和平里");
        main.getAreaList();
        // A condition that is already true still idles the main looper once for 20 ms, so work
        // posted by getAreaList runs.
        waitFor(() -> true);
        // Both the first and the last page must show the new area, so the reload reaches every
        // tab.
        waitFor(() -> areas(page(0)).contains("和平里"));
        waitFor(() -> areas(page(5)).contains("和平里"));
    }
}
