package com.syvolin.tech.main.tab3.area;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.MineTest;
import com.syvolin.tech.web.MWGJavascriptInterface;
import com.syvolin.tech.web.MyWebViewActivity;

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

    @Test
    public void aGridPickedOnTheMapPageIsSavedAndListed() {
        signInWithToken("u1");
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class).setup().get();
        area.findViewById(R.id.mTvConfirm).performClick();
        Intent pick = shadowOf(area).getNextStartedActivityForResult().intent;
        MyWebViewActivity map = Robolectric.buildActivity(MyWebViewActivity.class, pick).setup().get();
        shadowOf(map).setCallingActivity(area.getComponentName());
        new MWGJavascriptInterface(map).selectArea("{\"aoiId\":\"A3\",\"aoiName\":\"和平花园\",\"province\":\"浙江省\",\"city\":\"杭州市\"}");
        waitFor(map::isFinishing);
        shadowOf(area).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        waitFor(() -> texts(area).contains("浙江省 杭州市 和平花园"));
        assertEquals(1, Store.find("grids", row -> "A3".equals(Store.str(row, "aoiId")) && "u1".equals(Store.str(row, "userSystemId"))).size());
        assertEquals(1026, shadowOf(area).getResultCode());
    }
}
