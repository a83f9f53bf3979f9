/*
 * Tests of the details screen for an open order, reached from the first row of the lobby's first
 * page and signed in as "u1". openFirstOpenOrder() waits for that page's two orders and three
 * areas, taps row 0 and waits for order PD1001 to load. The tests then take the order, or change
 * the Store behind the screen first to check the refusals. They also check the dialer intent and
 * the price-breakdown dialog.
 */
package com.syvolin.tech.main.tab2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.createIncome.details.CreateIncomeDetailsActivity;

import org.junit.Test;

import server.Store;

import static org.junit.Assert.assertEquals;

/** The order details opened from a 待接单 / 待确认 row (Retrofit order_get_data / order_receive_data). */
public class CreateIncomeDetailsActivityTest extends OrderTest {
    private MainActivity main;

    /** Opens the first open order the way the 待接单 list does. */
    private CreateIncomeDetailsActivity openFirstOpenOrder() {
        main = openLobby("u1");
        RecyclerView list = list(page(0));
        // Waits for both the orders and the area filter to load, so the tap on row 0 does not race
        // the page filling in.
        waitFor(() -> orderNos(list).size() == 2 && areas(page(0)).size() == 3);
        clickRow(list, 0, R.id.mLayout);
        CreateIncomeDetailsActivity details = open(CreateIncomeDetailsActivity.class, started(main));
        // The order number is filled last, so seeing PD1001 shows the details request has
        // answered.
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.mTvOrder_no).equals("PD1001"));
        return details;
    }

    @Test
    public void openingShowsTheOrder() {
        View screen = openFirstOpenOrder().getWindow().getDecorView();
        assertEquals("53.00", text(screen, R.id.mTvTotal_price));
        assertEquals("阳光小区", text(screen, R.id.mTvTarget_area));
        assertEquals("13900000001", text(screen, R.id.mTvLink_phone));
        assertEquals("圆通速递", text(screen, R.id.mTvLogistic_company));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mTvSubmit).getVisibility());
    }

    @Test
    public void takingTheOrderGivesItToTheCourierAndRefreshesTheLobby() {
        View screen = openFirstOpenOrder().getWindow().getDecorView();
        screen.findViewById(R.id.mTvSubmit).performClick();
        waitForToast("接单成功");
        // Taking the order sets status 2 and records "u1" as taker. The screen then swaps the take
        // button for the waiting-for-confirmation label.
        assertEquals(2, order("101").get("status").getAsInt());
        assertEquals("u1", Store.str(order("101"), "takerId"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mTvToBeConfirmed).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mTvSubmit).getVisibility());
        // The lobby's second page is reloaded and now lists the taken order next to the one
        // already there.
        waitForRows(list(page(1)), "PD1001", "PD1003");
    }

    @Test
    public void anOrderTakenMeanwhileIsRefused() {
        View screen = openFirstOpenOrder().getWindow().getDecorView();
        // The Store is changed after the details loaded, so the screen still offers the take
        // button while the server already has another taker. The refusal must leave u2 as taker.
        order("101").addProperty("status", 2);
        order("101").addProperty("takerId", "u2");
        screen.findViewById(R.id.mTvSubmit).performClick();
        waitForToast("该订单已被接");
        assertEquals("u2", Store.str(order("101"), "takerId"));
    }

    @Test
    public void anOrderTakenBeforeItsDetailsOpenIsRefused() {
        main = openLobby("u1");
        RecyclerView list = list(page(0));
        waitFor(() -> orderNos(list).size() == 2);
        clickRow(list, 0, R.id.mLayout);
        Intent details = started(main);
        // The order is taken between the row tap and the details opening, so the details request
        // itself finds no open order. The toast appears and the order number stays empty.
        order("101").addProperty("status", 2);
        order("101").addProperty("takerId", "u2");
        View screen = open(CreateIncomeDetailsActivity.class, details).getWindow().getDecorView();
        waitForToast("未找到该订单");
        assertEquals("", text(screen, R.id.mTvOrder_no));
    }

    @Test
    public void theLinkPhoneOpensTheDialer() {
        CreateIncomeDetailsActivity details = openFirstOpenOrder();
        details.findViewById(R.id.mLayCall).performClick();
        Intent dial = started(details);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer gets the order's contact phone as a tel: URI, through ACTION_DIAL, so no call
        // is placed.
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void theInfoIconShowsThePriceBreakdown() {
        CreateIncomeDetailsActivity details = openFirstOpenOrder();
        details.findViewById(R.id.img_gth).performClick();
        // The breakdown is a DialogFragment added under the tag "order", and it may appear after
        // the click returns, hence the wait.
        waitFor(() -> details.getSupportFragmentManager().findFragmentByTag("order") != null);
        View tip = ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("order")).getDialog().getWindow().getDecorView();
        assertEquals("费用明细", text(tip, R.id.tv_title));
        // The content is one string with a line for each part: unit price, order amount, markup,
        // deposit and problem count.
        assertEquals("单价：1.06元/单\n订单金额：53.00元\n加价：5元\n保证金：20元\n问题件：0件", text(tip, R.id.tv_content));
    }
}
