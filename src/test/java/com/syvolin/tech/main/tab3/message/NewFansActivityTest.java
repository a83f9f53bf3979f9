/*
 * Tests the new-followers list. A follows row inserted for the user shows the follower with a "关注"
 * button. Clicking it follows back, which the Store shows as a follows row from the user to the
 * follower. Clicking it again removes that row, and the label follows the Store each time. When
 * the follower's user row is gone, the follow fails with a toast and the label does not change.
 */
package com.syvolin.tech.main.tab3.message;

import com.google.gson.JsonObject;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.MineScreens;
import com.syvolin.tech.main.tab3.message.newFans.NewFansActivity;

import org.junit.Test;

import server.Store;

import static org.junit.Assert.assertEquals;

public class NewFansActivityTest extends MineScreens {
    /**
     * Inserts an unread follows row from one user to another, the shape the list reads its
     * followers from.
     */
    private static void follower(String from, String to) {
        JsonObject follow = new JsonObject();
        follow.addProperty("user_id", from);
        follow.addProperty("to_user_id", to);
        follow.addProperty("follow_time", "2026-12-03 10:00");
        follow.addProperty("read", false);
        Store.insert("follows", follow);
    }

    /**
     * Counts follows rows in one direction. The tests expect 0 or 1.
     */
    private static int follows(String from, String to) {
        return Store.find("follows", row -> Store.str(row, "user_id").equals(from) && Store.str(row, "to_user_id").equals(to)).size();
    }

    @Test
    public void listsTheFollowersAndFollowsBackAndUnfollows() {
        String user = newUser("13900070061", "");
        follower("u2", user);
        NewFansActivity fans = open(NewFansActivity.class);
        waitFor(() -> rows(fans) == 1);
        assertEquals("李师傅", text(row(fans, 0), R.id.mTvNickname));
        // "关注" means the user does not yet follow this follower back.
        assertEquals("关注", text(row(fans, 0), R.id.mTvAttention));
        row(fans, 0).findViewById(R.id.mTvAttention).performClick();
        waitFor(() -> text(row(fans, 0), R.id.mTvAttention).equals("已关注"));
        // Following back adds a row in the opposite direction to the one that made this follower.
        assertEquals(1, follows(user, "u2"));
        row(fans, 0).findViewById(R.id.mTvAttention).performClick();
        waitFor(() -> text(row(fans, 0), R.id.mTvAttention).equals("关注"));
        // The second click unfollows, which removes that row again.
        assertEquals(0, follows(user, "u2"));
    }

    @Test
    public void aRefusedFollowIsReported() {
        // This user exists only long enough for the list to show the follower. It is removed
        // before the click so the follow request fails.
        JsonObject gone = new JsonObject();
        gone.addProperty("accountId", 799);
        gone.addProperty("userSystemId", "t7-gone");
        gone.addProperty("nickName", "将注销");
        Store.insert("users", gone);
        String user = newUser("13900070062", "");
        follower("t7-gone", user);
        NewFansActivity fans = open(NewFansActivity.class);
        waitFor(() -> rows(fans) == 1 && text(row(fans, 0), R.id.mTvNickname).equals("将注销"));
        Store.remove("users", gone);
        row(fans, 0).findViewById(R.id.mTvAttention).performClick();
        waitForToast("关注失败");
        // After the refusal the label stays as it was, with no follow recorded.
        assertEquals("关注", text(row(fans, 0), R.id.mTvAttention));
    }
}
