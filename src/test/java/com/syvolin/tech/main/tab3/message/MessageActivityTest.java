/*
 * Tests the message overview. It shows three category rows with the latest text and an unread
 * count, and the count is hidden when there is nothing unread. A pull-to-refresh updates the
 * counts. When the server has no data for the user, a single no-data row is shown. Each category
 * row opens its own list screen.
 */
package com.syvolin.tech.main.tab3.message;

import android.view.View;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.MineScreens;
import com.syvolin.tech.main.tab3.message.collect.MessageCollectActivity;
import com.syvolin.tech.main.tab3.message.comment.MessageCommentActivity;
import com.syvolin.tech.main.tab3.message.newFans.NewFansActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MessageActivityTest extends MineScreens {
    @Test
    public void showsTheCategoriesWithUnreadCountsAndRefreshes() throws Exception {
        String user = newUser("13900070031", "");
        // The test expects one notice of type "2" to count as one unread item in the second row.
        notice(user, "2", "今天下雨", "2026-12-02 08:00");
        MessageActivity messages = open(MessageActivity.class);
        waitFor(() -> rows(messages) == 3);
        assertEquals("收到的赞和收藏", text(row(messages, 0), R.id.mTvTitle));
        // With nothing unread, the count view is hidden rather than showing zero.
        assertEquals(View.GONE, row(messages, 0).findViewById(R.id.mTvNum).getVisibility());
        assertEquals("说得好", text(row(messages, 1), R.id.mTvContents));
        assertEquals("1", text(row(messages, 1), R.id.mTvNum));
        notice(user, "2", "今天下雨", "2026-12-02 09:00");
        pullToRefresh(messages);
        // The second notice is counted only after the refresh reloads the list.
        waitFor(() -> text(row(messages, 1), R.id.mTvNum).equals("2"));
    }

    @Test
    public void withNoAnswerTheNoDataViewShows() {
        signIn("nobody", "0", "13800000009");
        MessageActivity messages = open(MessageActivity.class);
        // For an unknown user, the list is expected to hold only the "暂无数据" row.
        waitFor(() -> rows(messages) == 1 && has(row(messages, 0), "暂无数据"));
    }

    @Test
    public void eachCategoryOpensItsList() {
        signIn("u1", "1", "13800000001");
        MessageActivity messages = open(MessageActivity.class);
        waitFor(() -> rows(messages) == 3);
        // Each row's mLayout opens its screen in order: row 0 likes, row 1 comments, row 2 new
        // fans.
        row(messages, 0).findViewById(R.id.mLayout).performClick();
        assertEquals(MessageCollectActivity.class.getName(), nextScreen(messages));
        row(messages, 1).findViewById(R.id.mLayout).performClick();
        assertEquals(MessageCommentActivity.class.getName(), nextScreen(messages));
        row(messages, 2).findViewById(R.id.mLayout).performClick();
        assertEquals(NewFansActivity.class.getName(), nextScreen(messages));
    }
}
