/*
 * Robolectric tests for the joined-activities screen and its details screen. Each test signs a
 * user in or creates one, builds the screen, then polls with waitFor until the asynchronously
 * loaded data appears before asserting on texts, started intents or toasts. One test adds its own
 * activity and join rows and removes the activity rows in a finally block, so later tests see the
 * seeded data unchanged.
 */
package com.syvolin.tech.main.tab3.myActivity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.YiActivityTabEntity;
import com.syvolin.tech.main.tab3.MineTest;
import com.syvolin.tech.main.tab3.adapter.MyActivityAdapter;
import com.syvolin.tech.main.tab1.yiFriends.activity.details.YiActivityDetailsActivity;
import com.syvolin.tech.main.tab3.myActivity.details.MyActivityDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyActivityTest extends MineTest {
    @Test
    public void theListShowsOnlyJoinedActivities() {
        signInWithToken("u1");
        MyActivity list = Robolectric.buildActivity(MyActivity.class).setup().get();
        // The first title belongs to a seeded activity that u1 has joined and the second to one it
        // has not. The list must therefore filter by joins rather than show every activity.
        // Waiting for the joined title first keeps the absence check from passing on a list that
        // has not loaded yet.
        waitFor(() -> texts(list).contains("春季骑手安全培训"));
        assertFalse(texts(list).contains("年终表彰会"));
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        rows.getChildAt(0).findViewById(R.id.mLayout).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(MyActivityDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Tapping the first row must pass that row's own id, read back from the adapter, as the
        // "id" extra.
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
        // The details button opens the general activity screen for the same id "1".
        click(details, R.id.mTvDetails);
        Intent activity = shadowOf(details).getNextStartedActivity();
        assertEquals(YiActivityDetailsActivity.class.getName(), activity.getComponent().getClassName());
        assertEquals("1", activity.getStringExtra("id"));
    }

    @Test
    public void aStatusTabListsThatStatusOnlyAndPagesOn() {
        String user = newUser("");
        List<JsonObject> added = new ArrayList<>();
        try {
            // Creates 22 activities, all joined by the new user. Rows i = 0..20 get status 2 and
            // row i = 21 gets status 3, so 21 rows match the tab and one must be left out.
            for (int i = 0; i < 22; i++) {
                String id = "" + Store.nextId("activities", "id");
                added.addAll(rows("activities", 1, "\"id\": \"" + id + "\", \"title\": \"活动\", \"pic_url\": \"\", \"start_time\": \"2027-05-01 09:00\", "
                        + "\"end_time\": \"2027-05-01 17:00\", \"apply_time\": \"2027-04-30 18:00\", \"address\": \"城北驿站\", \"status\": \"" + (i < 21 ? 2 : 3) + "\""));
                rows("activityJoins", 1, "\"activity_id\": \"" + id + "\", \"app_user_id\": \"" + user + "\"");
            }
            MyActivity screen = Robolectric.buildActivity(MyActivity.class).setup().get();
            View going = screen.threeFragment.getView();
            // The first page holds 20 rows. loadMore must then bring exactly the one remaining
            // status-2 row, for 21, and the status-3 row must never appear.
            waitFor(() -> list(going).getData().size() == 20);
            loadMore(going);
            waitFor(() -> list(going).getData().size() == 21);
            assertTrue(list(going).getData().stream().allMatch(a -> "2".equals(((YiActivityTabEntity) a).getStatus())));
        } finally {
            added.forEach(a -> Store.remove("activities", a));
        }
    }

    @Test
    public void noActivitiesShowTheNoDataView() {
        newUser("");
        MyActivity screen = Robolectric.buildActivity(MyActivity.class).setup().get();
        // A brand new user has no joins, so the first tab shows its no-data view.
        waitFor(() -> showsNoData(screen.oneFragment.getView()));
    }

    @Test
    public void refusedDetailsAreToasted() {
        signInWithToken("u1");
        // An id that matches no activity makes the details request fail, and the failure message
        // is shown as a toast.
        Robolectric.buildActivity(MyActivityDetailsActivity.class, new Intent().putExtra("id", "none")).setup();
        waitForToast("活动不存在");
    }
}
