/*
 * Drives the reply screen of one comment under Robolectric and checks the header, likes, who a
 * reply targets, blank and real sends, and paging. Each test first stores a post, a top-level
 * comment and its replies through the shared helpers. It then launches the activity with the post
 * id and the comment id as extras. Fetched data arrives asynchronously, so every check that
 * depends on it polls with waitFor before asserting.
 */
package com.syvolin.tech.main.tab1.yiFriends;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvolin.tech.App;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.reply.CommunityReplyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.IntStream;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.str;

public class CommunityReplyActivityTest extends FriendsTest {
    private CommunityReplyActivity reply;
    private View root;
    /**
     * The top-level comment whose replies are shown, kept so the send test can check that a stored
     * reply points back to it.
     */
    private JsonObject parent;

    /** Opens the replies of a fresh comment by u2, as the details screen's "查看N条回复" does. */
    private void open() {
        JsonObject post = post("2", "回复帖", "0", "");
        // A parent of "0" makes this a top-level comment, and the next reply takes its id as
        // parent.
        parent = comment(post, "0", "u2", "楼主评论");
        comment(post, str(parent, "id"), "u2", "第一条回复");
        // "id" carries the post and "reply_id" the parent comment; the title extra is what the
        // title bar is expected to show.
        reply = Robolectric.buildActivity(CommunityReplyActivity.class, new Intent(App.getContext(), CommunityReplyActivity.class)
                .putExtra("title", "1条回复").putExtra("id", str(post, "id")).putExtra("reply_id", str(parent, "id"))).setup().get();
        root = reply.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.mRecyclerView) > 0);
    }

    private String header(int id) {
        // The parent comment is bound into the adapter's header layout, not its data, so it is
        // read there; text and rows skip headers.
        return ((TextView) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView)
                root.findViewById(R.id.mRecyclerView)).getAdapter()).getHeaderLayout().findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCommentAboveItsReplies() {
        open();
        assertEquals("1条回复", ((TextView) reply.findViewById(R.id.mTvTitle)).getText().toString());
        assertEquals("楼主评论", header(R.id.mTvContents));
        assertEquals("李师傅", header(R.id.mTvNickname));
        assertEquals("第一条回复", text(root, R.id.mRecyclerView, 0, R.id.mTvContents));
    }

    @Test
    public void likingTheCommentAndAReplyShowsTheirCounts() {
        open();
        ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.mRecyclerView))
                .getAdapter()).getHeaderLayout().findViewById(R.id.mLayZan).performClick();
        // The count changes only after the like round trip, so the header is polled until it reads
        // 1, and the reply row is then checked the same way.
        waitFor(() -> header(R.id.mTvZan).equals("1"));
        child(root, R.id.mRecyclerView, 0, R.id.mLayZan).performClick();
        waitFor(() -> text(root, R.id.mRecyclerView, 0, R.id.mTvZan).equals("1"));
    }

    @Test
    public void replyingToAReplyNamesItsAuthor() {
        open();
        child(root, R.id.mRecyclerView, 0, R.id.mTvReply).performClick();
        EditText input = reply.findViewById(R.id.mEtContents);
        // Tapping a reply's reply button aims the input at that reply's author, shown in the hint,
        // and focuses the field.
        assertEquals("回复李师傅", input.getHint().toString());
        assertTrue(input.hasFocus());
    }

    @Test
    public void aBlankReplyIsRefused() {
        open();
        reply.findViewById(R.id.mTvSubmit).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendingPostsTheReplyAndBackReturns1026() {
        open();
        EditText input = reply.findViewById(R.id.mEtContents);
        input.setText("我也来回复");
        reply.findViewById(R.id.mTvSubmit).performClick();
        waitFor(() -> rows(root, R.id.mRecyclerView) == 2);
        assertEquals("", input.getText().toString());
        // The stored reply's comments_id must equal the parent's id, so it files under the comment
        // rather than as a top-level comment with parent "0".
        assertEquals(str(parent, "id"), str(Store.first("comments", "contents", "我也来回复"), "comments_id"));
        reply.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1026, shadowOf(reply).getResultCode());
    }

    @Test
    public void sendingAfterLoadingMoreShowsTheFirstPageAgain() {
        // Twenty-five replies give a 20-row first page and 5 more on the second: 20 rows after
        // launch, 25 after loading more.
        JsonObject post = post("2", "多回复帖", "0", "");
        parent = comment(post, "0", "u2", "楼主评论");
        for (int i = 1; i <= 25; i++) {
            comment(post, str(parent, "id"), "u2", "回复" + i);
        }
        reply = Robolectric.buildActivity(CommunityReplyActivity.class, new Intent(App.getContext(), CommunityReplyActivity.class)
                .putExtra("title", "25条回复").putExtra("id", str(post, "id")).putExtra("reply_id", str(parent, "id"))).setup().get();
        root = reply.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.mRecyclerView) == 20);
        loadMore(reply.findViewById(R.id.refreshLayout));
        waitFor(() -> rows(root, R.id.mRecyclerView) == 25);
        ((EditText) reply.findViewById(R.id.mEtContents)).setText("翻页后回复");
        reply.findViewById(R.id.mTvSubmit).performClick();
        // Sending reloads from the first page, so the count leaves 25 and settles at 20; the
        // distinct check on all 20 contents rejects rows repeated by mixing old and new pages.
        waitFor(() -> rows(root, R.id.mRecyclerView) != 25);
        assertEquals(20, rows(root, R.id.mRecyclerView));
        assertEquals(20, IntStream.range(0, 20).mapToObj(row -> text(root, R.id.mRecyclerView, row, R.id.mTvContents)).distinct().count());
    }
}
