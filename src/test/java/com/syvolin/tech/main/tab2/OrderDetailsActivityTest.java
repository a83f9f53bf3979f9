/*
 * Tests of the order details screen where waybills are added, corrected, removed, signed for,
 * reported as problems and finally confirmed. openFromTab() opens the lobby page for status 3
 * (pick-up) or 4 (delivery) and taps that page's only order. openWith() and waitForWaybills() wait
 * for the confirm button and then for the exact waybill rows. Each row is written as "number
 * status". Tests type into the number field with enter(), then check the rows, the scans table,
 * the order status, and the lobby page and order that the confirmation moves on to.
 */
package com.syvolin.tech.main.tab2;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.gridmessage.ScanCodeActivity;
import com.syvolin.tech.main.tab2.tobeConfirmed.details.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order detail opened from the 待取件 / 派送中 rows: waybills scanned in, signed for, confirmed. */
public class OrderDetailsActivityTest extends OrderTest {
    private MainActivity main;
    private OrderDetailsActivity details;
    private View screen;

    /** Opens the only order of the lobby tab for the status (3 or 4) from its row. */
    private void openFromTab(int status, String... waybills) {
        main = openLobby("u1");
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(status - 1);
        RecyclerView list = list(page(status - 1));
        waitFor(() -> orderNos(list).size() == 1);
        clickRow(list, 0, R.id.mLayout);
        openWith(started(main), waybills);
    }

    private void openWith(Intent intent, String... waybills) {
        details = open(OrderDetailsActivity.class, intent);
        screen = details.getWindow().getDecorView();
        // The confirm button becomes visible once the order has loaded, so waybill rows are
        // awaited only after that.
        waitFor(() -> screen.findViewById(R.id.mTvConfirm).getVisibility() == View.VISIBLE);
        waitForWaybills(waybills);
    }

    private void waitForWaybills(String... waybills) {
        // The rows must equal the expected list in order; with no arguments this waits for an
        // empty list.
        waitFor(() -> waybills().equals(Arrays.asList(waybills)));
    }

    private List<String> waybills() {
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        List<String> rows = new ArrayList<>();
        // Rows without a waybill number are skipped. Each kept row is its number and its status
        // joined by a space, for example "YT1001 配送中".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String row = rowText(list, i, R.id.mTvLogistic_no);
            if (row != null) {
                rows.add(row + " " + rowText(list, i, R.id.mTvStatus));
            }
        }
        return rows;
    }

    private void enter(String waybillNo, int button) {
        ((EditText) screen.findViewById(R.id.mEtLogistic_no)).setText(waybillNo);
        screen.findViewById(button).performClick();
    }

    private static JsonObject scan(String waybillNo) {
        return Store.first("scans", "waybillNo", waybillNo);
    }

    @Test
    public void aPickUpShowsTheOrderAndItsWaybills() {
        openFromTab(3, "YT1001 配送中");
        assertEquals("订单号：PD1004", text(screen, R.id.mTvOrder_no));
        assertEquals("添加", text(screen, R.id.mTvAdd));
        assertEquals("确认取件", text(screen, R.id.mTvConfirm));
        assertEquals(View.GONE, screen.findViewById(R.id.mTvIssue).getVisibility());
    }

    @Test
    public void anEnteredWaybillIsAddedToTheOrder() {
        openFromTab(3, "YT1001 配送中");
        // A single space is refused like empty input, so the number is trimmed before the check.
        enter(" ", R.id.mTvAdd);
        assertEquals("请输入运单号", ShadowToast.getTextOfLatestToast());
        enter("YT1002", R.id.mTvAdd);
        waitForWaybills("YT1001 配送中", "YT1002 配送中");
        // The added waybill is stored as a scan of order 104, the order this tab opened.
        assertEquals("104", Store.str(scan("YT1002"), "orderId"));
        enter("YT1002", R.id.mTvAdd);
        // Entering the same number again is refused by the server, with the message shown as a
        // toast.
        waitForToast("运单号为空或已存在");
    }

    @Test
    public void aWaybillCanBeCorrected() {
        openFromTab(3, "YT1001 配送中");
        clickRow(screen.findViewById(R.id.mRecyclerView), 0, R.id.mIvEdit);
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.mEtNum)).setText("YT1009");
        dialog.findViewById(R.id.mTvConfirm).performClick();
        waitForWaybills("YT1009 配送中");
        // Correcting a waybill replaces its scan, so the old number no longer has a record.
        assertNull(scan("YT1001"));
    }

    @Test
    public void aWaybillCanBeRemoved() {
        openFromTab(3, "YT1001 配送中");
        clickRow(screen.findViewById(R.id.mRecyclerView), 0, R.id.mIvDelete);
        waitForWaybills();
        assertNull(scan("YT1001"));
    }

    @Test
    public void confirmingThePickUpMovesTheOrderOnToDelivery() {
        openFromTab(3, "YT1001 配送中");
        screen.findViewById(R.id.mTvConfirm).performClick();
        waitForToast("取件成功");
        // Confirming a pick-up closes the details, moves the order to status 4 and switches the
        // lobby to the delivery page (index 3). It then opens the next delivery, order 105, with
        // "jump" "1".
        assertTrue(details.isFinishing());
        assertEquals(4, order("104").get("status").getAsInt());
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        Intent next = started(main);
        assertEquals("105", next.getStringExtra("id"));
        assertEquals("1", next.getStringExtra("jump"));
    }

    @Test
    public void aPickUpWithNoWaybillIsRefused() {
        // The order's only scan is removed before opening, so the list comes up empty.
        Store.remove("scans", scan("YT1001"));
        openFromTab(3);
        screen.findViewById(R.id.mTvConfirm).performClick();
        waitForToast("请先扫描运单");
        // The refused pick-up leaves the order at status 3.
        assertEquals(3, order("104").get("status").getAsInt());
    }

    @Test
    public void aDeliveredWaybillIsSignedFor() {
        openFromTab(4, "ZT2001 配送中", "ZT2002 已签收");
        // On a delivery the add button becomes the sign-for button.
        assertEquals("签收", text(screen, R.id.mTvAdd));
        enter("ZT2001", R.id.mTvAdd);
        waitForWaybills("ZT2001 已签收", "ZT2002 已签收");
        // Signing for sets the scan's status to "2", shown as "已签收".
        assertEquals("2", Store.str(scan("ZT2001"), "status"));
    }

    @Test
    public void aProblemWaybillIsReportedWithItsReason() {
        openFromTab(4, "ZT2001 配送中", "ZT2002 已签收");
        enter("ZT2001", R.id.mTvIssue);
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.mEtIssue)).setText("地址错误");
        dialog.findViewById(R.id.mTvConfirm).performClick();
        waitForWaybills("ZT2001 问题件", "ZT2002 已签收");
        // The reason typed into the dialog is stored as the scan's remarks, and the row shows the
        // problem status.
        assertEquals("地址错误", Store.str(scan("ZT2001"), "remarks"));
    }

    @Test
    public void aDeliveryIsConfirmedOnceEveryWaybillIsDone() {
        openFromTab(4, "ZT2001 配送中", "ZT2002 已签收");
        screen.findViewById(R.id.mTvConfirm).performClick();
        // While ZT2001 is still being delivered, confirming is refused with a toast.
        waitForToast("还有运单未签收");
        enter("ZT2001", R.id.mTvAdd);
        waitForWaybills("ZT2001 已签收", "ZT2002 已签收");
        screen.findViewById(R.id.mTvConfirm).performClick();
        waitForToast("送达成功");
        // Delivering sets status 5 and switches the lobby to page index 2. It then opens the
        // remaining pick-up, order 104.
        assertEquals(5, order("105").get("status").getAsInt());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("104", started(main).getStringExtra("id"));
    }

    @Test
    public void aScannedNumberHandedOverIsAddedOnOpening() {
        signInAs("u1");
        // The "logistic_no" extra is added to the order as soon as the screen opens, after its
        // existing waybill.
        openWith(new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("id", "104").putExtra("logistic_no", "YT3001"),
                "YT1001 配送中", "YT3001 配送中");
    }

    @Test
    public void jumpOpensTheScannerAndAddsWhatItReads() {
        signInAs("u1");
        // The camera permission is granted before opening, so the "jump" extra can go straight to
        // the scanner without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openWith(new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("id", "104").putExtra("jump", "1"),
                "YT1001 配送中");
        Intent scanner = started(details);
        assertEquals(ScanCodeActivity.class.getName(), scanner.getComponent().getClassName());
        // The scanner's result carries the read number in the "code" extra, and the screen adds it
        // as a new waybill.
        shadowOf(details).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("code", "YT3002"));
        waitForWaybills("YT1001 配送中", "YT3002 配送中");
    }
}
