/*
 * Covers a user's page and its fans and follows lists under Robolectric. Expected counts and
 * labels are computed from the users and follows tables of Store, not from fixed numbers. Each
 * test runs signed in as u1 unless it signs in again. open builds the wanted activity and keeps it
 * in screen, which text, list and rowText read. Follow-toggle tests compare the label and the
 * follows table before and after a tap, so they hold whichever state the data starts in. One test
 * removes the rows it adds in a finally block.
 */
package com.syvolin.tech.main.tab1;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.syvolin.tech.AppTest;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.lookUser.LookUserActivity;
import com.syvolin.tech.main.tab1.lookUser.attention.AttentionActivity;
import com.syvolin.tech.main.tab1.lookUser.fans.FansActivity;
import com.syvolin.tech.main.tab1.yiFriends.recommend.hotTopic.details.HotTopicDetailsFragment;
import com.syvolin.tech.main.tab3.person.PersonActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.stream.Collectors;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A user's page (opened with "user_id" as the mine tab and the community lists open it) and its fans / follows lists. */
public class LookUserActivityTest extends AppTest {
    /**
     * The activity opened most recently; the view helpers read it, so open must run first.
     */
    private Activity screen;

    @Before
    public void signInFirst() {
        // Runs before each test. Tests that need u2 call signIn again before opening a screen.
        signIn("u1", "1", "13800000001");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass turns the caller's extras-only intent into an explicit one for type; setup then
        // takes the activity through its lifecycle.
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        screen = activity;
        return activity;
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean follows(String user, String to) {
        // True when a follows row goes from user to to; both are userSystemId strings such as
        // "u1".
        return !Store.find("follows", row -> Store.str(row, "user_id").equals(user) && Store.str(row, "to_user_id").equals(to)).isEmpty();
    }

    private static int count(String key, String user) {
        // key picks the side: "user_id" counts whom user follows, while "to_user_id" counts the
        // user's fans.
        return Store.find("follows", row -> Store.str(row, key).equals(user)).size();
    }

    private RecyclerView list() {
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100000);
        return list;
    }

    private String rowText(int row, int id) {
        return ((TextView) list().getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void anotherUsersPageShowsTheirProfileAndCounts() {
        open(LookUserActivity.class, new Intent().putExtra("user_id", "2"));
        waitFor(() -> text(R.id.mTvNickname).equals("李师傅"));
        assertEquals("ID: 2", text(R.id.mTvID));
        // The page is opened with user_id "2", but the Store rows use "u2"; the shown counts must
        // match the follows table for u2.
        assertEquals("" + count("user_id", "u2"), text(R.id.mTvFollow_num));
        assertEquals("" + count("to_user_id", "u2"), text(R.id.mTvFans_num));
        // The expected label depends on whether u1 already follows u2 in the data.
        assertEquals(follows("u1", "u2") ? "已关注TA" : "关注TA", text(R.id.mTvAttention));
    }

    @Test
    public void theFollowButtonTogglesFollowing() {
        open(LookUserActivity.class, new Intent().putExtra("user_id", "2"));
        waitFor(() -> text(R.id.mTvNickname).equals("李师傅"));
        boolean before = follows("u1", "u2");
        screen.findViewById(R.id.mTvAttention).performClick();
        // The tap must flip both the label and the follows row, whichever way it started.
        waitFor(() -> text(R.id.mTvAttention).equals(before ? "关注TA" : "已关注TA"));
        assertEquals(!before, follows("u1", "u2"));
    }

    @Test
    public void followingAnUnknownUserFails() {
        // The test expects a follow of user 99 to fail and show a toast.
        open(LookUserActivity.class, new Intent().putExtra("user_id", "99"));
        screen.findViewById(R.id.mTvAttention).performClick();
        waitForToast("操作失败");
    }

    @Test
    public void onTheirOwnPageTheUserEditsTheirProfileAndSeesItReloaded() {
        // user_id "1" is the signed-in u1, so the button offers profile editing instead of
        // following.
        open(LookUserActivity.class, new Intent().putExtra("user_id", "1"));
        waitFor(() -> text(R.id.mTvAttention).equals("编辑个人资料"));
        screen.findViewById(R.id.mTvAttention).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PersonActivity.class.getName(), edit.intent.getComponent().getClassName());
        // 1026 is the request code the profile screen is started with, and the result below is
        // delivered with the same code.
        assertEquals(1026, edit.requestCode);
        JsonObject me = Store.first("users", "userSystemId", "u1");
        String name = Store.str(me, "nickName");
        // The users row is changed directly so that the reload after the result shows the new
        // nickname. The old name is put back at the end for later tests.
        me.addProperty("nickName", "张师傅新");
        // A result with a null intent is enough to make the page reload its profile.
        shadowOf(screen).receiveResult(edit.intent, 1026, null);
        waitFor(() -> text(R.id.mTvNickname).equals("张师傅新"));
        me.addProperty("nickName", name);
    }

    @Test
    public void theCountsOpenTheFansAndFollowsLists() {
        open(LookUserActivity.class, new Intent().putExtra("user_id", "2"));
        screen.findViewById(R.id.mLayFans).performClick();
        Intent fans = shadowOf(screen).getNextStartedActivity();
        assertEquals(FansActivity.class.getName(), fans.getComponent().getClassName());
        // Another user's fans list is opened with is_my "2", and the page's user id is passed on
        // as to_user_id.
        assertEquals("2", fans.getStringExtra("is_my"));
        assertEquals("2", fans.getStringExtra("to_user_id"));
        screen.findViewById(R.id.mLayAttention).performClick();
        Intent follows = shadowOf(screen).getNextStartedActivity();
        assertEquals(AttentionActivity.class.getName(), follows.getComponent().getClassName());
        assertEquals("2", follows.getStringExtra("to_user_id"));
    }

    @Test
    public void theFansListShowsFansAndTogglesFollowingOnARow() {
        open(FansActivity.class, new Intent().putExtra("is_my", "2").putExtra("to_user_id", "1"));
        assertEquals("TA的粉丝", text(R.id.mTvTitle));
        // The row count must equal u1's fans in the follows table. Each row shows the fan's id and
        // that fan's own fan count, such as "ID: 2   粉丝" followed by u2's count.
        waitFor(() -> list().getAdapter().getItemCount() == count("to_user_id", "u1") && list().getChildCount() > 0);
        assertEquals("李师傅", rowText(0, R.id.mTvNickname));
        assertEquals("ID: 2   粉丝" + count("to_user_id", "u2"), rowText(0, R.id.mTvLevel_id));
        boolean before = follows("u1", "u2");
        assertEquals(before ? "已关注" : "关注", rowText(0, R.id.mTvAttention));
        list().getChildAt(0).findViewById(R.id.mTvAttention).performClick();
        waitFor(() -> rowText(0, R.id.mTvAttention).equals(before ? "关注" : "已关注"));
        assertEquals(!before, follows("u1", "u2"));
    }

    @Test
    public void myFollowsListShowsWhoIFollowAndTogglesARow() {
        // Signing in as u2 changes the viewer, so is_my "1" with to_user_id "2" is u2's own
        // follows list.
        signIn("u2", "2", "13800000002");
        open(AttentionActivity.class, new Intent().putExtra("is_my", "1").putExtra("to_user_id", "2"));
        assertEquals("我的关注", text(R.id.mTvTitle));
        waitFor(() -> list().getAdapter().getItemCount() == count("user_id", "u2") && list().getChildCount() > 0);
        assertEquals("张师傅", rowText(0, R.id.mTvNickname));
        assertEquals("已关注", rowText(0, R.id.mTvAttention));
        list().getChildAt(0).findViewById(R.id.mTvAttention).performClick();
        // Each tap is checked in both the label and the follows table: first an unfollow, then a
        // follow again, which leaves the data as it was.
        waitFor(() -> rowText(0, R.id.mTvAttention).equals("关注") && !follows("u2", "u1"));
        list().getChildAt(0).findViewById(R.id.mTvAttention).performClick();
        waitFor(() -> rowText(0, R.id.mTvAttention).equals("已关注") && follows("u2", "u1"));
    }

    @Test
    public void followingOneselfFromAFollowsRowFails() {
        open(AttentionActivity.class, new Intent().putExtra("is_my", "2").putExtra("to_user_id", "2"));
        // The viewer is u1 looking at u2's follows. The row whose nickname equals u1's is u1, and
        // the test expects following oneself to be refused.
        String me = Store.str(Store.first("users", "userSystemId", "u1"), "nickName");
        // Waits until every follow of u2 has a laid-out row, so the loop can find the right one.
        waitFor(() -> list().getChildCount() > 0 && list().getChildCount() == count("user_id", "u2"));
        for (int i = 0; i < list().getChildCount(); i++) {
            if (rowText(i, R.id.mTvNickname).equals(me)) {
                list().getChildAt(i).findViewById(R.id.mTvAttention).performClick();
            }
        }
        waitForToast("关注失败");
    }

    @Test
    public void followingOneselfFromAFansRowFails() {
        signIn("u2", "2", "13800000002");
        // As u2, the first fan of u1 listed is 李师傅, the signed-in user, so tapping follow on that
        // row is a self-follow and should fail.
        open(FansActivity.class, new Intent().putExtra("is_my", "2").putExtra("to_user_id", "1"));
        waitFor(() -> list().getChildCount() > 0 && rowText(0, R.id.mTvNickname).equals("李师傅"));
        list().getChildAt(0).findViewById(R.id.mTvAttention).performClick();
        waitForToast("关注失败");
    }

    @Test
    public void theTabsListTheUsersPostsAndCollections() {
        // A fresh user starts with no posts or collects, so each tab should hold exactly the one
        // row added here.
        int id = newUser();
        // The post copies post 3 but takes a new id, this user as author and its own title. The
        // collect row below points at post 1 for this user.
        JsonObject post = Store.first("posts", "id", "3").deepCopy();
        post.addProperty("id", "" + Store.nextId("posts", "id"));
        post.addProperty("user_id", "" + id);
        post.addProperty("title", "新人报到");
        JsonObject collect = new JsonObject();
        collect.addProperty("collect_id", "1");
        collect.addProperty("user_id", "" + id);
        Store.insert("posts", post);
        Store.insert("collects", collect);
        try {
            LookUserActivity user = open(LookUserActivity.class, new Intent().putExtra("user_id", "" + id));
            // The page's HotTopicDetailsFragments are taken in manager order. The titles asserted
            // below show that the first lists the user's posts and the second the user's
            // collections.
            List<RecyclerView> tabs = user.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HotTopicDetailsFragment)
                    .map(f -> (RecyclerView) f.getView().findViewById(R.id.mRecyclerView)).collect(Collectors.toList());
            waitFor(() -> tabs.get(0).getAdapter().getItemCount() == 1 && tabs.get(1).getAdapter().getItemCount() == 1);
            for (RecyclerView tab : tabs) {
                // Each tab is laid out tall so that its first row exists as a child.
                tab.measure(0, 0);
                tab.layout(0, 0, 1080, 100000);
            }
            assertEquals("新人报到", ((TextView) tabs.get(0).getChildAt(0).findViewById(R.id.mTvCommunityTitle)).getText().toString());
            assertEquals("雨天派件小窍门", ((TextView) tabs.get(1).getChildAt(0).findViewById(R.id.mTvCommunityTitle)).getText().toString());
        } finally {
            // Removing the rows in finally keeps them out of later tests even when an assertion
            // fails.
            Store.remove("posts", post);
            Store.remove("collects", collect);
        }
    }

    /** A user of its own for a test, with no posts, fans or follows; returns its id. */
    private static int newUser() {
        // Copies u2's row and gives it the next accountId. userSystemId and nickName both become
        // "u" plus that id, so id 7 gives "u7".
        JsonObject user = Store.first("users", "userSystemId", "u2").deepCopy();
        int id = Store.nextId("users", "accountId");
        user.addProperty("accountId", id);
        user.addProperty("userSystemId", "u" + id);
        user.addProperty("nickName", "u" + id);
        Store.insert("users", user);
        return id;
    }

    @Test
    public void aUserWithNoFansShowsTheNoDataView() {
        int id = newUser();
        // A new user has no fans, so the list should end empty and show the empty view.
        open(FansActivity.class, new Intent().putExtra("is_my", "2").putExtra("to_user_id", "" + id));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list().getAdapter();
        waitFor(adapter::hasEmptyView);
        assertEquals("暂无数据", ((TextView) adapter.getEmptyLayout().getChildAt(0)).getText().toString());
    }

    @Test
    public void loadMoreFetchesTheNextPageOfFans() {
        int starId = newUser();
        JsonObject star = Store.first("users", "userSystemId", "u" + starId);
        // Fans get accountIds starId+1 through starId+25. With starId 7 they are u8 to u32, named
        // 粉丝1 to 粉丝25, and each follows u7.
        for (int i = 1; i <= 25; i++) {
            JsonObject fan = star.deepCopy();
            fan.addProperty("accountId", starId + i);
            fan.addProperty("userSystemId", "u" + (starId + i));
            fan.addProperty("nickName", "粉丝" + i);
            Store.insert("users", fan);
            JsonObject follow = new JsonObject();
            follow.addProperty("user_id", "u" + (starId + i));
            follow.addProperty("to_user_id", "u" + starId);
            Store.insert("follows", follow);
        }
        open(FansActivity.class, new Intent().putExtra("is_my", "2").putExtra("to_user_id", "" + starId));
        // The first page loads 20 of the 25 fans; load more brings in the remaining 5.
        waitFor(() -> list().getAdapter().getItemCount() == 20);
        loadMore((com.scwang.smart.refresh.layout.SmartRefreshLayout) screen.findViewById(R.id.refreshLayout));
        waitFor(() -> list().getAdapter().getItemCount() == 25);
        // The last row, index 24, must be the fan added last.
        assertEquals("粉丝25", rowText(24, R.id.mTvNickname));
    }
}
