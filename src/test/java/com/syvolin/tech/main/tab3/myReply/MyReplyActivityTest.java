/*
 * Tests the replies screen. A signed-in user's comments are listed with the post each belongs to,
 * and tapping a row's post block opens that post. A 21st comment arrives on the second page, and a
 * user with no comments gets the no-data view.
 */
package com.syvolin.tech.main.tab3.myReply;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.CommunityDetailsActivity;
import com.syvolin.tech.main.tab3.MineTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyReplyActivityTest extends MineTest {
    @Test
    public void myRepliesAreListed() {
        signInWithToken("u1");
        MyReplyActivity replies = Robolectric.buildActivity(MyReplyActivity.class).setup().get();
        waitFor(() -> texts(replies).contains("辛苦了"));
        // The post title is shown beside the reply, so both the comment and the post it answers
        // must appear.
        assertTrue(texts(replies).contains("雨天派件小窍门"));
    }

    @Test
    public void thePostBlockOpensThePost() {
        signInWithToken("u1");
        MyReplyActivity replies = Robolectric.buildActivity(MyReplyActivity.class).setup().get();
        waitFor(() -> texts(replies).contains("辛苦了"));
        ((RecyclerView) replies.findViewById(R.id.mRecyclerView)).getChildAt(0).findViewById(R.id.mLayCommunity).performClick();
        // The post block, not the whole row, opens the post. The first reply belongs to post "1".
        Intent post = shadowOf(replies).getNextStartedActivity();
        assertEquals(CommunityDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("1", post.getStringExtra("id"));
    }

    @Test
    public void myRepliesPageOn() {
        // Creates 21 comments by a fresh user on post "1" with comments_id "0", one more than a
        // page of 20. They are removed in the finally block so other tests that read post "1"
        // comments do not see them.
        List<JsonObject> comments = rows("comments", 21, "\"community_id\": \"1\", \"comments_id\": \"0\", \"user_id\": \"" + newUser("")
                + "\", \"contents\": \"同感\", \"add_time\": \"2026-12-02 11:00\"");
        try {
            MyReplyActivity replies = Robolectric.buildActivity(MyReplyActivity.class).setup().get();
            waitFor(() -> list(replies.getWindow().getDecorView()).getData().size() == 20);
            loadMore(replies.getWindow().getDecorView());
            waitFor(() -> list(replies.getWindow().getDecorView()).getData().size() == 21);
        } finally {
            comments.forEach(comment -> Store.remove("comments", comment));
        }
    }

    @Test
    public void noRepliesShowTheNoDataView() {
        newUser("");
        MyReplyActivity replies = Robolectric.buildActivity(MyReplyActivity.class).setup().get();
        waitFor(() -> showsNoData(replies.getWindow().getDecorView()));
    }
}
