/*
 * Drives the home tab of MainActivity under Robolectric against the Store data. Each test signs
 * in, builds MainActivity and takes out its HomeFragment. It then checks the order list that the
 * fragment fills from the orders table. Expected sizes are computed from Store counts, so they
 * follow whatever rows a test adds.
 */
package com.syvolin.tech.main.tab1;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.AppTest;
import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.createIncome.details.CreateIncomeDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's home tab. */
public class HomeFragmentTest extends AppTest {
    /**
     * Set by open(String); each test must call it before touching the list.
     */
    private HomeFragment home;

    /**
     * signIn runs first so the activity built next already sees that account. The fragment is the
     * first HomeFragment in the activity's manager, and get() throws if there is none.
     */
    private void open(String appUserId) {
        signIn(appUserId, "1", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
    }

    private RecyclerView list() {
        RecyclerView list = home.getView().findViewById(R.id.mRecyclerView);
        // Measuring and laying out on a 100000-pixel-tall area makes RecyclerView bind a child for
        // every loaded row, so getChildAt works past the first screen.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        return list;
    }

    /**
     * Counts orders whose status is "1". The list shows at most 20 of them per page, so with 25
     * such orders the first page holds 20.
     */
    private static int open() {
        return Store.find("orders", row -> Store.str(row, "status").equals("1")).size();
    }

    @Test
    public void openShowsTheBannerAndTheOpenOrders() {
        open("u1");
        waitFor(() -> home.getView().findViewById(R.id.ll_toptitle).getVisibility() == View.VISIBLE);
        // Both the adapter count and a laid-out child are awaited, because the first row is read
        // right after.
        waitFor(() -> list().getAdapter().getItemCount() == Math.min(20, open()) && list().getChildCount() > 0);
        assertEquals("订单号: PD1001", ((TextView) list().getChildAt(0).findViewById(R.id.mTvOrder_no)).getText().toString());
        assertEquals("50单", ((TextView) list().getChildAt(0).findViewById(R.id.mTvGoods_num)).getText().toString());
        list().getChildAt(0).performClick();
        Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(CreateIncomeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
    }

    @Test
    public void loadMoreFetchesTheNextPageOfOrders() {
        // i starts at the current count, so 25 minus that many copies of order 101 are added, each
        // under the next free id.
        for (int i = open(); i < 25; i++) {
            JsonObject order = Store.first("orders", "id", "101").deepCopy();
            order.addProperty("id", "" + Store.nextId("orders", "id"));
            Store.insert("orders", order);
        }
        open("u1");
        waitFor(() -> list().getAdapter().getItemCount() == 20);
        loadMore((SmartRefreshLayout) home.getView().findViewById(R.id.refreshLayout));
        // After the second page the adapter should hold every status-"1" order.
        waitFor(() -> list().getAdapter().getItemCount() == open());
    }

    @Test
    public void aRefusedListShowsTheNoDataView() {
        // The test expects the list request for u99 to be refused, which leaves the adapter
        // showing its empty view.
        open("u99");
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list().getAdapter();
        waitFor(adapter::hasEmptyView);
        assertEquals("暂无数据", ((TextView) adapter.getEmptyLayout().getChildAt(0)).getText().toString());
    }
}
