/*
 * Tests of the quick-scan list reached from the toolbox. openQuickScan() signs in through the
 * lobby and waits until the pending pick-up count is 1. It then taps the toolbox tab and the scan
 * entry, opens the started activity and returns its list. The list shows pick-ups before
 * deliveries, and a row's button opens that order's details with "jump" "1".
 */
package com.syvolin.tech.main.tab2;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab2.tobeConfirmed.details.OrderDetailsActivity;
import com.syvolin.tech.utils.PreferencesManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** 快捷扫码, opened from the toolbox while pick-ups or deliveries are pending. */
public class NewOrderFragmentActivityTest extends OrderTest {
    private NewOrderFragmentActivity quickScan;

    private RecyclerView openQuickScan() {
        MainActivity main = openLobby("u1");
        // The toolbox entry is tapped only after the stored pick-up count has reached 1, so the
        // count is loaded before the scan entry is used.
        waitFor(() -> PreferencesManager.getInstance().getOrderNumberQu() == 1);
        main.findViewById(R.id.tab_toolbox).performClick();
        main.findViewById(R.id.ll_scan).performClick();
        quickScan = open(NewOrderFragmentActivity.class, started(main));
        return quickScan.findViewById(R.id.mRecyclerView);
    }

    @Test
    public void itListsThePickUpsThenTheDeliveries() {
        addOrder("105", "205");
        // PD205 comes from the order added here and is listed after both pick-ups, so deliveries
        // follow pick-ups.
        waitForRows(openQuickScan(), "PD1004", "PD1005", "PD205");
    }

    @Test
    public void aRowsButtonOpensItsOrderStraightIntoScanning() {
        RecyclerView list = openQuickScan();
        waitForRows(list, "PD1004", "PD1005");
        clickRow(list, 1, R.id.mTvButton);
        Intent detail = started(quickScan);
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 belongs to order 105. The "jump" extra "1" asks the details screen to open the
        // scanner at once.
        assertEquals("105", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("jump"));
    }
}
