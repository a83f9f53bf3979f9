package com.syvolin.tech.main.tab3.area;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.MineTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AreaActivityTest extends MineTest {
    @Test
    public void myGridsAreListedAndOneRemoved() {
        signInWithToken("u1");
        int grids = Store.find("grids", row -> "u1".equals(Store.str(row, "userSystemId"))).size();
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class).setup().get();
        waitFor(() -> texts(area).contains("浙江省 杭州市 阳光小区"));
        RecyclerView list = area.findViewById(R.id.mRecyclerView);
        list.getChildAt(0).findViewById(R.id.mIvDelete).performClick();
        waitFor(() -> Store.find("grids", row -> "u1".equals(Store.str(row, "userSystemId"))).size() == grids - 1);
        waitFor(() -> !texts(area).contains("浙江省 杭州市 阳光小区"));
        assertEquals(1026, shadowOf(area).getResultCode());
    }
}
