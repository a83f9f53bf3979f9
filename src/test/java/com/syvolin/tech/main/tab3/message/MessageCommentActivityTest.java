/*
 * Tests the comment list and replying from it. A row shows the comment and opens its post. Reply
 * opens a focused bottom bar whose hint names the comment's author, and tapping the translucent
 * overlay closes it. A blank reply is refused on the device. A sent reply is stored with the
 * replier, the comment's author, the post and the comment. A reply the server refuses is toasted
 * and leaves the bar open.
 */
package com.syvolin.tech.main.tab3.message;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.CommunityDetailsActivity;
import com.syvolin.tech.main.tab3.MineScreens;
import com.syvolin.tech.main.tab3.message.comment.MessageCommentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageCommentActivityTest extends MineScreens {
    /**
     * Callers prepare a user with exactly one comment, so the wait for one row also means the list
     * has loaded.
     */
    private MessageCommentActivity comments() {
        MessageCommentActivity comments = open(MessageCommentActivity.class);
        waitFor(() -> rows(comments) == 1);
        return comments;
    }

    @Test
    public void listsTheCommentsAndOpensThePost() {
        signIn("u1", "1", "13800000001");
        MessageCommentActivity comments = comments();
        assertEquals("辛苦了", text(row(comments, 0), R.id.mTvContents));
        row(comments, 0).findViewById(R.id.mLayCommunity).performClick();
        Intent post = next(comments);
        assertEquals(CommunityDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("1", post.getStringExtra("id"));
    }

    @Test
    public void replyOpensTheBarAndTheOverlayClosesIt() {
        signIn("u1", "1", "13800000001");
        MessageCommentActivity comments = comments();
        // Reply shows the bottom bar, sets the hint to "回复 " followed by the comment author's
        // nickname, and focuses the input.
        row(comments, 0).findViewById(R.id.mTvReply).performClick();
        assertEquals(View.VISIBLE, comments.findViewById(R.id.mLayBottom).getVisibility());
        assertEquals("回复 李师傅", ((EditText) comments.findViewById(R.id.mEtContents)).getHint().toString());
        assertTrue(comments.findViewById(R.id.mEtContents).hasFocus());
        // The overlay appears with the bar, and tapping it hides both.
        click(comments, R.id.mViewTranslucent);
        assertEquals(View.GONE, comments.findViewById(R.id.mLayBottom).getVisibility());
        assertEquals(View.GONE, comments.findViewById(R.id.mViewTranslucent).getVisibility());
    }

    @Test
    public void aBlankReplyIsRefused() {
        signIn("u1", "1", "13800000001");
        MessageCommentActivity comments = comments();
        row(comments, 0).findViewById(R.id.mTvReply).performClick();
        click(comments, R.id.mTvSubmit);
        // A blank reply is stopped before any request is sent.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplyIsSavedForThePostAndItsAuthor() {
        signIn("u1", "1", "13800000001");
        MessageCommentActivity comments = comments();
        row(comments, 0).findViewById(R.id.mTvReply).performClick();
        type(comments, R.id.mEtContents, "谢谢关心");
        click(comments, R.id.mTvSubmit);
        waitForToast("回复成功");
        assertEquals(View.GONE, comments.findViewById(R.id.mLayBottom).getVisibility());
        // The stored reply links the replier (user_id), the comment's author (receive_user_id),
        // the post (community_id) and the comment answered (comments_id).
        assertEquals(1, Store.find("comments", row -> Store.str(row, "contents").equals("谢谢关心") && Store.str(row, "user_id").equals("u1")
                && Store.str(row, "receive_user_id").equals("u2") && Store.str(row, "community_id").equals("1")
                && Store.str(row, "comments_id").equals("1")).size());
    }

    @Test
    public void aRefusedReplyIsReported() {
        String user = newUser("13900070051", "");
        // The test expects the server to refuse a reply on this notice with "帖子不存在".
        notice(user, "2", "已删除的动态", "2026-12-02 08:00");
        MessageCommentActivity comments = comments();
        row(comments, 0).findViewById(R.id.mTvReply).performClick();
        type(comments, R.id.mEtContents, "你好");
        click(comments, R.id.mTvSubmit);
        waitForToast("帖子不存在");
        // After a refusal, the bar stays open so the reply can be sent again.
        assertEquals(View.VISIBLE, comments.findViewById(R.id.mLayBottom).getVisibility());
    }
}
