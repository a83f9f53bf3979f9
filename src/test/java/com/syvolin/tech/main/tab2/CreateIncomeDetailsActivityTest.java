package com.syvolin.tech.main.tab2;

import android.view.View;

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
        waitFor(() -> orderNos(list).size() == 2 && areas(page(0)).size() == 3);
        clickRow(list, 0, R.id.mLayout);
        CreateIncomeDetailsActivity details = open(CreateIncomeDetailsActivity.class, started(main));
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
        assertEquals(2, order("101").get("status").getAsInt());
        assertEquals("u1", Store.str(order("101"), "takerId"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mTvToBeConfirmed).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.mTvSubmit).getVisibility());
        waitForRows(list(page(1)), "PD1001", "PD1003");
    }

    @Test
    public void anOrderTakenMeanwhileIsRefused() {
        View screen = openFirstOpenOrder().getWindow().getDecorView();
        order("101").addProperty("status", 2);
        order("101").addProperty("takerId", "u2");
        screen.findViewById(R.id.mTvSubmit).performClick();
        waitForToast("该订单已被接");
        assertEquals("u2", Store.str(order("101"), "takerId"));
    }
}
