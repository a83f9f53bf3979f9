package com.syvolin.tech.main.tab3.myActivity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.tech.R;

import com.syvolin.tech.main.tab3.MineTest;
import com.syvolin.tech.main.tab3.adapter.MyActivityAdapter;
import com.syvolin.tech.main.tab1.yiFriends.activity.details.YiActivityDetailsActivity;
import com.syvolin.tech.main.tab3.myActivity.details.MyActivityDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyActivityTest extends MineTest {
    @Test
    public void theListShowsOnlyJoinedActivities() {
        signInWithToken("u1");
        MyActivity list = Robolectric.buildActivity(MyActivity.class).setup().get();
        waitFor(() -> texts(list).contains("春季骑手安全培训"));
        assertFalse(texts(list).contains("年终表彰会"));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        rows.getChildAt(0).findViewById(R.id.mLayout).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(MyActivityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(((MyActivityAdapter) rows.getAdapter()).getItem(0).getId(), details.getStringExtra("id"));
    }

    @Test
    public void theDetailsShowTheSignUp() {
        signInWithToken("u1");
        MyActivityDetailsActivity details = Robolectric.buildActivity(MyActivityDetailsActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        waitFor(() -> texts(details).contains("张三"));
        assertTrue(texts(details).contains("活动地址：城东驿站"));
        assertTrue(texts(details).contains("待开始"));
        click(details, R.id.mTvDetails);
        Intent activity = shadowOf(details).getNextStartedActivity();
        assertEquals(YiActivityDetailsActivity.class.getName(), activity.getComponent().getClassName());
        assertEquals("1", activity.getStringExtra("id"));
    }
}
