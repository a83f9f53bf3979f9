/*
 * Tests for the activities tabs of the friends screen and the activity details screen, run under
 * Robolectric against the in-memory Store. activity() inserts an activity with a chosen status,
 * and openTabs() opens the friends screen on its activities tab. tab() then picks one of the
 * nested tab fragments by index: 0 shows all activities, 2 the status "2" ones and 3 the status
 * "3" ones. Apply tests tap through the confirmation dialog and check the joins table and the
 * row's label. The details tests build YiActivityDetailsActivity directly, wait for its title,
 * then check its labels, the 1026 result it returns on back and the share link it copies.
 */
package com.syvolin.tech.main.tab1.yiFriends;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.syvolin.tech.App;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.yiFriends.activity.YiActivityTabFragment;
import com.syvolin.tech.main.tab1.yiFriends.activity.details.YiActivityDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.str;

public class YiActivityTest extends FriendsTest {
    /** A fresh activity starting later than every other, so it heads its lists. */
    private static JsonObject activity(String status) {
        // The id comes from Store.nextId. The title, share link and start time are all built from
        // that id, so each call gives a distinct activity.
        JsonObject a = new JsonObject();
        a.addProperty("id", String.valueOf(Store.nextId("activities", "id")));
        a.addProperty("title", "活动" + a.get("id").getAsString());
        // The id is zero-padded to five digits, for example id 7 becomes "00007". Start times
        // compared as strings then follow id order for ids below 100000, so the newest activity
        // has the latest start.
        a.addProperty("start_time", String.format("2099-01-01 %05d", Integer.parseInt(a.get("id").getAsString())));
        a.addProperty("end_time", "2099-02-01");
        a.addProperty("apply_time", "2098-12-31");
        a.addProperty("address", "城南驿站");
        a.addProperty("status", status);
        a.addProperty("share_url", "http://files.stand-in/share" + a.get("id").getAsString());
        Store.insert("activities", a);
        return a;
    }

    /**
     * Looks for a join for this activity by user "u1", which is the record that applying writes.
     */
    private static boolean joined(JsonObject a) {
        return !Store.find("activityJoins", j -> str(j, "activity_id").equals(str(a, "id")) && str(j, "app_user_id").equals("u1")).isEmpty();
    }

    private YiActivityTabFragment tab(FragmentActivity friends, int index) {
        // The tab fragments are children of the fragments held by the activity, so the search goes
        // one level down. The index follows the order the child fragment managers list them in.
        List<YiActivityTabFragment> tabs = friends.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof YiActivityTabFragment).map(f -> (YiActivityTabFragment) f).collect(Collectors.toList());
        return tabs.get(index);
    }

    private FragmentActivity openTabs() {
        // The "count" extra "3" opens the friends screen on its fourth tab, where the activities
        // tabs live.
        return Robolectric.buildActivity(YiFriendsActivity.class,
                new Intent(App.getContext(), YiFriendsActivity.class).putExtra("count", "3")).setup().get();
    }

    @Test
    public void eachTabListsTheActivitiesOfItsStatus() {
        activity("3");
        FragmentActivity friends = openTabs();
        View all = tab(friends, 0).getView();
        View ended = tab(friends, 3).getView();
        // Waits for both lists, since each tab loads on its own.
        waitFor(() -> rows(all, R.id.mRecyclerView) > 0 && rows(ended, R.id.mRecyclerView) > 0);
        // The all tab has no status filter, so it shows every stored activity, not only the one
        // added here.
        assertEquals(Store.table("activities").size(), rows(all, R.id.mRecyclerView));
        assertEquals(Store.find("activities", a -> str(a, "status").equals("3")).size(), rows(ended, R.id.mRecyclerView));
        assertEquals("已结束", text(ended, R.id.mRecyclerView, 0, R.id.mTvStatus));
    }

    @Test
    public void applyingConfirmsThenMarksTheRowAndShowsSuccess() {
        JsonObject a = activity("2");
        FragmentActivity friends = openTabs();
        View going = tab(friends, 2).getView();
        waitFor(() -> rows(going, R.id.mRecyclerView) > 0);
        child(going, R.id.mRecyclerView, 0, R.id.mTvApply).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(clickText(confirm.getWindow().getDecorView(), "确认"));
        // Once the join is saved, the row's button changes to "已报名" without the list being
        // reopened.
        waitFor(() -> text(going, R.id.mRecyclerView, 0, R.id.mTvApply).equals("已报名"));
        assertTrue(joined(a));
        // The result dialog opens after the confirmation dialog, so the latest dialog is now the
        // success one.
        assertEquals("报名成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mTvTitle)).getText().toString());
        child(going, R.id.mRecyclerView, 0, R.id.mTvApply).performClick();
        // A second tap on a row already joined only shows a toast; no new confirmation dialog is
        // checked for.
        assertEquals("您已报名该活动", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedApplicationToastsTheMessage() {
        JsonObject a = activity("2");
        FragmentActivity friends = openTabs();
        View going = tab(friends, 2).getView();
        waitFor(() -> rows(going, R.id.mRecyclerView) > 0);
        // The activity is removed after the row is listed, so the server refuses the application
        // and its message is shown as a toast.
        Store.remove("activities", a);
        child(going, R.id.mRecyclerView, 0, R.id.mTvApply).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitForToast("活动不存在");
    }

    @Test
    public void rowOpensDetailsAndTheListReloadsWhenJoinedThere() {
        JsonObject a = activity("1");
        FragmentActivity friends = openTabs();
        View all = tab(friends, 0).getView();
        waitFor(() -> rows(all, R.id.mRecyclerView) > 0);
        child(all, R.id.mRecyclerView, 0, R.id.mLayout).performClick();
        Intent details = next(friends);
        assertEquals(YiActivityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(str(a, "id"), details.getStringExtra("id"));
        // The join is written straight to the Store, as if the user had applied on the details
        // screen. Only the reload caused by result code 1026 can bring it into the row.
        JsonObject join = new JsonObject();
        join.addProperty("activity_id", str(a, "id"));
        join.addProperty("app_user_id", "u1");
        Store.insert("activityJoins", join);
        shadowOf(friends).receiveResult(details, 1026, null);
        waitFor(() -> text(all, R.id.mRecyclerView, 0, R.id.mTvApply).equals("已报名"));
    }

    private YiActivityDetailsActivity details(JsonObject a) {
        YiActivityDetailsActivity details = Robolectric.buildActivity(YiActivityDetailsActivity.class,
                new Intent(App.getContext(), YiActivityDetailsActivity.class).putExtra("id", str(a, "id"))).setup().get();
        // Waits until the title is filled in, which shows the details request has finished.
        waitFor(() -> ((TextView) details.findViewById(R.id.mTvActivity_title)).getText().length() > 0);
        return details;
    }

    private static String shown(YiActivityDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsShowTheActivityAndItsApplyState() {
        JsonObject a = activity("2");
        YiActivityDetailsActivity details = details(a);
        assertEquals(str(a, "title"), shown(details, R.id.mTvActivity_title));
        // The time line joins the start and end times with " -- ".
        assertEquals(str(a, "start_time") + " -- 2099-02-01", shown(details, R.id.mTvActivity_time));
        assertEquals("2098-12-31", shown(details, R.id.mTvApply_time));
        assertEquals("城南驿站", shown(details, R.id.mTvAddress));
        assertEquals("进行中", shown(details, R.id.mTvStatus));
        assertEquals("立即报名", shown(details, R.id.mTvApply));
    }

    @Test
    public void detailsRefuseAJoinedOrEndedActivityLocally() {
        YiActivityDetailsActivity ended = details(activity("3"));
        assertEquals("活动已结束", shown(ended, R.id.mTvApply));
        ended.findViewById(R.id.mTvApply).performClick();
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsApplyThenBackReturns1026() {
        JsonObject a = activity("1");
        YiActivityDetailsActivity details = details(a);
        details.findViewById(R.id.mTvApply).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitFor(() -> shown(details, R.id.mTvApply).equals("已报名"));
        assertTrue(joined(a));
        details.findViewById(R.id.mTvApply).performClick();
        // After a successful apply, the details screen refuses a second apply with a toast.
        assertEquals("请勿重复报名", ShadowToast.getTextOfLatestToast());
        // Back is sent through onKeyDown, which finishes the screen with result code 1026, the
        // code the lists use to reload.
        details.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(details.isFinishing());
        assertEquals(1026, shadowOf(details).getResultCode());
    }

    @Test
    public void shareCopiesTheShareLink() {
        JsonObject a = activity("1");
        YiActivityDetailsActivity details = details(a);
        details.findViewById(R.id.mIvShare).performClick();
        View popup = shadowOf(details.getApplication()).getLatestPopupWindow().getContentView();
        // Only checks that the popup has the friend-share option; the copy option is the one that
        // gets tapped.
        assertNotNull(popup.findViewById(R.id.mTvWxFriend));
        popup.findViewById(R.id.mTvCopy).performClick();
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item must be exactly the activity's share_url.
        assertEquals(str(a, "share_url"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
