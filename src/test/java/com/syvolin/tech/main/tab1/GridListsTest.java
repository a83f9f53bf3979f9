/*
 * Opens the grid's list screens directly, with the extras the grid sheet passes (title, boiId,
 * grid, aoiForm), and checks rows against the seeded Store tables. waitForRows lays the
 * RecyclerView out tall enough to hold every row; rowText reads a row's text and tap clicks a view
 * in a row and returns the intent it started. addRows seeds 25 rows under a separate grid id, so a
 * list shows 20 rows first and 25 after loadMore. A list brought back to the front must show its
 * first page again.
 */
package com.syvolin.tech.main.tab1;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.AppTest;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.gridmessage.AddBlackActivity;
import com.syvolin.tech.main.tab1.gridmessage.AddStationActivity;
import com.syvolin.tech.main.tab1.gridmessage.BlackDetailActivity;
import com.syvolin.tech.main.tab1.gridmessage.DeliveryInfo;
import com.syvolin.tech.main.tab1.gridmessage.GateDetailActivity;
import com.syvolin.tech.main.tab1.gridmessage.GateMessageActivity;
import com.syvolin.tech.main.tab1.gridmessage.StationActivity;
import com.syvolin.tech.main.tab1.gridmessage.StationDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.IntStream;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The grid's lists opened from the grid sheet (staff, black list, stations, portals) and their detail screens. */
public class GridListsTest extends AppTest {
    /**
     * The screen opened most recently. list, rowText, tap and loadMore all read it, so opening a
     * screen or assigning this field changes which screen they act on.
     */
    private Activity screen;

    @Before
    public void signInFirst() {
        signIn("u1", "1", "13800000001");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass points an extras-only intent from grid() at the wanted type, and also rebuilds
        // intents taken from tap.
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        screen = activity;
        return activity;
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.mRecyclerView);
    }

    /**
     * Waits until the adapter holds that many rows, then measures unspecified and lays out 100000
     * px tall. RecyclerView only creates child views for rows within its height, so without this
     * getChildAt(24) would be null.
     */
    private void waitForRows(int rows) {
        waitFor(() -> list().getAdapter().getItemCount() == rows);
        list().measure(0, 0);
        list().layout(0, 0, 1080, 100000);
    }

    /**
     * getChildAt counts laid-out children, which match adapter positions only because the tall,
     * unscrolled layout starts at row 0.
     */
    private String rowText(int row, int id) {
        return ((TextView) list().getChildAt(row).findViewById(id)).getText().toString();
    }

    private Intent tap(int row, int id) {
        list().getChildAt(row).findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private void loadMore() {
        loadMore((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout));
    }

    /**
     * fields are name and value pairs. Each value gets the row number appended, except boiId,
     * aoiId and channel, which stay the same on every row. For example, ("name", "拒收户") on row 25
     * gives "拒收户25" with id "925".
     */
    private static void addRows(String table, int count, String... fields) {
        for (int i = 1; i <= count; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("id", "" + (900 + i));
            for (int f = 0; f < fields.length; f += 2) {
                row.addProperty(fields[f], fields[f + 1] + (fields[f].equals("boiId") || fields[f].equals("aoiId") || fields[f].equals("channel") ? "" : i));
            }
            Store.insert(table, row);
        }
    }

    /**
     * The extras for the seeded grid A1, as the grid sheet sends them.
     */
    private static Intent grid(String title) {
        return new Intent().putExtra("title", title).putExtra("boiId", "A1").putExtra("grid", "阳光网格").putExtra("aoiForm", "A1");
    }

    @Test
    public void theStaffListShowsTheGridsStaff() {
        open(DeliveryInfo.class, grid("配送员"));
        // The expected row count comes from Store, so the test follows whatever staff is seeded
        // for A1.
        waitForRows(Store.find("gridStaff", row -> Store.str(row, "aoiId").equals("A1")).size());
        assertEquals("王五", rowText(0, R.id.tv_name));
        assertEquals("男", rowText(0, R.id.tv_age));
        assertEquals("所属网格信息：阳光网格", rowText(0, R.id.tv_gridmessage));
        assertEquals("13900000001", rowText(0, R.id.tv_phone));
    }

    @Test
    public void loadMoreFetchesTheNextPageOfStaff() {
        // 25 staff rows under grid P1, more than the 20 the first page shows.
        addRows("gridStaff", 25, "aoiId", "P1", "realName", "员工", "phone", "1390000");
        open(DeliveryInfo.class, new Intent().putExtra("title", "配送员").putExtra("boiId", "P1"));
        waitForRows(20);
        loadMore();
        waitForRows(25);
        assertEquals("员工25", rowText(24, R.id.tv_name));
    }

    @Test
    public void theBlackListShowsItsEntriesAndOpensThem() {
        open(DeliveryInfo.class, grid("黑名单"));
        // The black list's count is not computed from Store here, so the test waits for any row
        // and then for the count the adapter settles on.
        waitFor(() -> list().getAdapter().getItemCount() > 0);
        waitForRows(list().getAdapter().getItemCount());
        assertEquals("赵六", rowText(0, R.id.tv_name));
        assertEquals("阳光路1号3栋", rowText(0, R.id.tv_adress));
        Intent edit = tap(0, R.id.tv_Update);
        assertEquals(AddBlackActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("update", edit.getStringExtra("add"));
        // The edit screen gets the first entry's id "1" together with mode "update".
        assertEquals("1", edit.getStringExtra("id"));
        Intent detail = tap(0, R.id.mLayout);
        assertEquals(BlackDetailActivity.class.getName(), detail.getComponent().getClassName());
        open(BlackDetailActivity.class, detail);
        assertEquals("拒收", ((TextView) screen.findViewById(R.id.et_info)).getText().toString());
    }

    @Test
    public void loadMoreFetchesTheNextPageOfTheBlackList() {
        addRows("blacklist", 25, "boiId", "P2", "name", "拒收户");
        open(DeliveryInfo.class, new Intent().putExtra("title", "黑名单").putExtra("boiId", "P2"));
        waitForRows(20);
        loadMore();
        waitForRows(25);
        assertEquals("拒收户25", rowText(24, R.id.tv_name));
    }

    /**
     * For each list screen, the second page is loaded and the screen is then paused, stopped,
     * restarted, started and resumed, as when the user comes back to it. The list must drop back
     * to 20 distinct names, meaning the first page was reloaded rather than appended to or
     * repeated.
     */
    @Test
    public void comingBackToTheBlackListOrStationsShowsTheFirstPageAgain() {
        addRows("blacklist", 25, "boiId", "P3", "name", "拒收户");
        addRows("stations", 25, "boiId", "P3", "channel", "xyapp", "pointName", "驿站", "contractName", "站长");
        for (Class<? extends Activity> type : Arrays.asList(DeliveryInfo.class, StationActivity.class)) {
            // The same extras go to both types; title "黑名单" selects the black list in
            // DeliveryInfo.
            ActivityController<? extends Activity> back = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                    .putExtra("title", "黑名单").putExtra("boiId", "P3").putExtra("grid", "P")).setup();
            screen = back.get();
            waitForRows(20);
            loadMore();
            waitForRows(25);
            back.pause().stop().restart().start().resume();
            // Waits until no request is running and the count has moved off 25, then checks that
            // it is exactly 20.
            waitFor(() -> answered() && list().getAdapter().getItemCount() != 25);
            assertEquals(20, list().getAdapter().getItemCount());
            waitForRows(20);
            // Twenty distinct names rule out a page made of repeated rows.
            assertEquals(20, IntStream.range(0, 20).mapToObj(row -> rowText(row, R.id.tv_name)).distinct().count());
        }
    }

    @Test
    public void anEntryAddedFromTheBlackListJoinsThatGrid() {
        open(DeliveryInfo.class, grid("黑名单"));
        // The right-hand title button starts the add screen in mode "add"; the entry saved there
        // must carry the list's boiId A1.
        screen.findViewById(R.id.tv_right).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals("add", add.getStringExtra("add"));
        AddBlackActivity addBlack = open(AddBlackActivity.class, add);
        ((EditText) addBlack.findViewById(R.id.et_name)).setText("孙八");
        ((EditText) addBlack.findViewById(R.id.et_phone)).setText("13900000009");
        addBlack.findViewById(R.id.mTvSubmit).performClick();
        // The add screen finishes once the save has been answered, and only then is Store checked.
        waitFor(addBlack::isFinishing);
        assertEquals("A1", Store.str(Store.first("blacklist", "name", "孙八"), "boiId"));
    }

    @Test
    public void theStationListShowsStationsAndOpensThem() {
        open(StationActivity.class, grid("驿站"));
        waitFor(() -> list().getAdapter().getItemCount() > 0);
        waitForRows(list().getAdapter().getItemCount());
        assertEquals("钱七", rowText(0, R.id.tv_name));
        assertEquals("阳光路2号", rowText(0, R.id.tv_adress));
        assertEquals("13900000003", rowText(0, R.id.tv_phone));
        Intent edit = tap(0, R.id.tv_Update);
        assertEquals(AddStationActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("update", edit.getStringExtra("add"));
        Intent detail = tap(0, R.id.mLayout);
        assertEquals(StationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The confirm button on the station list starts the add-station screen with the grid's
        // aoiForm A1.
        screen.findViewById(R.id.mTvConfirm).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddStationActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("A1", add.getStringExtra("aoiForm"));
    }

    @Test
    public void loadMoreFetchesTheNextPageOfStations() {
        addRows("stations", 25, "boiId", "P1", "channel", "xyapp", "pointName", "驿站", "contractName", "站长");
        open(StationActivity.class, new Intent().putExtra("title", "驿站").putExtra("boiId", "P1").putExtra("grid", "P"));
        waitForRows(20);
        loadMore();
        waitForRows(25);
        assertEquals("站长25", rowText(24, R.id.tv_name));
        // The 25th row shows contractName "站长25", and tapping it passes its pointName "驿站25" as
        // "station".
        assertEquals("驿站25", tap(24, R.id.mLayout).getStringExtra("station"));
    }

    @Test
    public void theStationDetailShowsTheFilledFields() {
        // The detail screen is filled from extras alone; the empty "number" checks that an empty
        // field does not disturb the others.
        open(StationDetailActivity.class, new Intent().putExtra("station", "阳光驿站").putExtra("address", "阳光路2号")
                .putExtra("name", "钱七").putExtra("phone", "13900000003").putExtra("number", ""));
        assertEquals("驿站详情", ((TextView) screen.findViewById(R.id.mTvTitle)).getText().toString());
        assertEquals("阳光驿站", ((TextView) screen.findViewById(R.id.et_station)).getText().toString());
        assertEquals("钱七", ((TextView) screen.findViewById(R.id.et_name)).getText().toString());
        assertEquals("13900000003", ((TextView) screen.findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void aPortalRowOpensItsDetail() {
        open(GateMessageActivity.class, grid("信息门户"));
        waitFor(() -> list().getAdapter().getItemCount() > 0);
        waitForRows(list().getAdapter().getItemCount());
        // The first portal row opens GateDetailActivity, and the fields of that detail are checked
        // after building it from the same intent.
        Intent detail = tap(0, R.id.mLayout);
        assertEquals(GateDetailActivity.class.getName(), detail.getComponent().getClassName());
        open(GateDetailActivity.class, detail);
        assertEquals("门户信息详情", ((TextView) screen.findViewById(R.id.mTvTitle)).getText().toString());
        assertEquals("阳光网格", ((TextView) screen.findViewById(R.id.et_JZname)).getText().toString());
        assertEquals("3栋", ((TextView) screen.findViewById(R.id.et_loudong)).getText().toString());
        assertEquals("有电梯", ((TextView) screen.findViewById(R.id.et_dianti)).getText().toString());
        assertEquals("4", ((TextView) screen.findViewById(R.id.et_hushi)).getText().toString());
        assertEquals("18", ((TextView) screen.findViewById(R.id.et_louceng)).getText().toString());
    }
}
