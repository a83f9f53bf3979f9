/*
 * Calls the home page's JavaScript bridge selectArea with a JSON aoiId, as the web page would, and
 * finds the GridMessageDialog it shows among NewHomeFragment's child fragments under the tag
 * "gridmessage". openLoaded waits until grid A1's code and station count have arrived. The tests
 * compare the sheet's figures and counts with Store, tap its entries and check the intents they
 * start, and cover an unknown grid, a grid without staff, and navigation with and without a map
 * app installed.
 */
package com.syvolin.tech.main.tab1;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvolin.tech.AppTest;
import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.dialog.GridMessageDialog;
import com.syvolin.tech.main.tab1.gridmessage.DeliveryInfo;
import com.syvolin.tech.main.tab1.gridmessage.GateMessageActivity;
import com.syvolin.tech.main.tab1.gridmessage.GridInfoDetailActivity;
import com.syvolin.tech.main.tab1.gridmessage.StationActivity;
import com.syvolin.tech.web.NewHomeGridMsgJavascriptInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The grid bottom sheet, opened as the home page's selectArea opens it. */
public class GridMessageDialogTest extends AppTest {
    private MainActivity main;
    private GridMessageDialog dialog;

    @Before
    public void signInAndOpenHome() {
        signIn("u1", "1", "13800000001");
        // The dialog is looked up in the child fragments of NewHomeFragment.newHomeFragment, which
        // needs this main screen built with a session.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void open(String aoiId) {
        // The JSON is built by concatenation, so aoiId must not contain a quote.
        new NewHomeGridMsgJavascriptInterface(main).selectArea("{\"aoiId\":\"" + aoiId + "\"}");
        // The dialog is added through the fragment manager after the call returns, so the lookup
        // is retried until the fragment exists.
        waitFor(() -> NewHomeFragment.newHomeFragment.getChildFragmentManager().findFragmentByTag("gridmessage") != null);
        dialog = (GridMessageDialog) NewHomeFragment.newHomeFragment.getChildFragmentManager().findFragmentByTag("gridmessage");
    }

    private TextView text(int id) {
        return dialog.getDialog().findViewById(id);
    }

    private void openLoaded() {
        open("A1");
        // The code shows the grid record has arrived, and the station text ends in "个" once its
        // count has arrived, so both answers are in.
        waitFor(() -> text(R.id.tv_code).getText().toString().equals("110101-A1") && text(R.id.tv_station).getText().toString().endsWith("个"));
    }

    private Intent clicked(int id) {
        dialog.getDialog().findViewById(id).performClick();
        // Returns null when the tap started nothing; the tests for an empty staff list and for a
        // missing map app assert exactly that.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Counts the rows whose key equals A1: staff is keyed by aoiId, the other tables by boiId.
     */
    private static int count(String table, String key) {
        return Store.find(table, row -> Store.str(row, key).equals("A1")).size();
    }

    @Test
    public void openShowsTheGridsFiguresAndCounts() {
        openLoaded();
        assertEquals("地址：阳光路1号", text(R.id.tv_adress).getText().toString());
        assertEquals("12元", text(R.id.tv_cost).getText().toString());
        assertEquals("300人", text(R.id.tv_popcount).getText().toString());
        assertEquals("3组", text(R.id.tv_cabinet).getText().toString());
        assertEquals("完好", text(R.id.tv_sbstate).getText().toString());
        assertEquals("120件/日均", text(R.id.fastorder).getText().toString());
        assertEquals("8次/日均", text(R.id.tv_recycleorder).getText().toString());
        assertEquals(count("gridStaff", "aoiId") + "位", text(R.id.tv_delivery).getText().toString());
        assertEquals(count("stations", "boiId") + "个", text(R.id.tv_station).getText().toString());
        assertEquals(count("blacklist", "boiId") + "人", text(R.id.tv_blacklist).getText().toString());
        assertEquals(count("buildings", "boiId") + "户", text(R.id.tv_message).getText().toString());
    }

    @Test
    public void anUnknownGridIsReportedIncomplete() {
        open("Z9");
        waitForToast("网格信息不全");
        // For an unknown grid the code field stays empty.
        assertEquals("", text(R.id.tv_code).getText().toString());
    }

    @Test
    public void theStaffEntryOpensTheStaffList() {
        openLoaded();
        Intent next = clicked(R.id.ll_delivery);
        assertEquals(DeliveryInfo.class.getName(), next.getComponent().getClassName());
        assertEquals("配送员", next.getStringExtra("title"));
        assertEquals("A1", next.getStringExtra("boiId"));
    }

    @Test
    public void aGridWithoutStaffSaysTheListIsEmpty() {
        // A copy of grid A1 stored as A0, which has no staff rows, so its staff count reads "0位".
        JsonObject grid = Store.first("gridInfo", "aoiId", "A1").deepCopy();
        grid.addProperty("aoiId", "A0");
        grid.addProperty("boiId", "A0");
        grid.addProperty("threeCode", "110101-A0");
        Store.insert("gridInfo", grid);
        open("A0");
        waitFor(() -> text(R.id.tv_delivery).getText().toString().equals("0位"));
        // With no staff, tapping the entry starts nothing and shows a toast instead.
        assertNull(clicked(R.id.ll_delivery));
        assertEquals("配送员列表为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStationBlackListAndPortalEntriesOpenTheirListsForTheGrid() {
        openLoaded();
        Intent station = clicked(R.id.ll_station);
        assertEquals(StationActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("阳光网格", station.getStringExtra("grid"));
        assertEquals("A1", station.getStringExtra("boiId"));
        assertEquals("A1", station.getStringExtra("aoiForm"));
        Intent black = clicked(R.id.ll_blacklist);
        assertEquals(DeliveryInfo.class.getName(), black.getComponent().getClassName());
        assertEquals("黑名单", black.getStringExtra("title"));
        assertEquals("A1", black.getStringExtra("aoiForm"));
        Intent portal = clicked(R.id.ll_message);
        assertEquals(GateMessageActivity.class.getName(), portal.getComponent().getClassName());
        assertEquals("A1", portal.getStringExtra("boiId"));
    }

    @Test
    public void theInfoEntryOpensTheGridDetail() {
        openLoaded();
        Intent next = clicked(R.id.ll_info);
        assertEquals(GridInfoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("110101-A1", next.getStringExtra("three"));
        assertEquals("阳光路1号", next.getStringExtra("address"));
        assertEquals("300", next.getStringExtra("num"));
    }

    @Test
    public void navigationNeedsAMapApp() {
        openLoaded();
        // No map app package is installed in Robolectric's package manager, so tapping navigation
        // starts nothing.
        assertNull(clicked(R.id.ll_gps));
        assertEquals("请安装第三方地图方可导航", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigationOpensTheGridsAddressInAnInstalledMapApp() {
        // Registering this package makes a map app installed; tapping navigation then starts a geo
        // intent with the grid's coordinates and its address as the query.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(main.getPackageManager()).installPackage(amap);
        openLoaded();
        Intent next = clicked(R.id.ll_gps);
        assertEquals("即将用高德地图打开导航", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("geo:39.9,116.4?q=阳光路1号", next.getData().toString());
    }
}
