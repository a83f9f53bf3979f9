/*
 * Tests the likes list. For user u1, it lists one like, and tapping the post opens
 * CommunityDetailsActivity with the post id. For a new user with 25 type-"1" notices, it loads 20
 * per page, newest first. A further load-more that finds nothing leaves the rows unchanged, and a
 * pull-to-refresh goes back to the first page.
 */
package com.syvolin.tech.main.tab3.message;

import android.content.Intent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.CommunityDetailsActivity;
import com.syvolin.tech.main.tab3.MineScreens;
import com.syvolin.tech.main.tab3.message.collect.MessageCollectActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MessageCollectActivityTest extends MineScreens {
    @Test
    public void listsTheLikesNewestFirstAndOpensThePost() {
        signIn("u1", "1", "13800000001");
        MessageCollectActivity likes = open(MessageCollectActivity.class);
        waitFor(() -> rows(likes) == 1);
        assertEquals("李师傅", text(row(likes, 0), R.id.mTvNickname));
        assertEquals("雨天派件小窍门", text(row(likes, 0), R.id.mTvTitle));
        row(likes, 0).findViewById(R.id.mLayCommunity).performClick();
        Intent post = next(likes);
        assertEquals(CommunityDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("1", post.getStringExtra("id"));
    }

    @Test
    public void pagesThroughTwentyAtATime() throws Exception {
        String user = newUser("13900070041", "");
        // i runs from 10 to 34, so every minute field has two digits and the times sort in the
        // order the notices were inserted, oldest first.
        for (int i = 10; i < 35; i++) {
            notice(user, "1", "动态" + i, "2026-12-02 08:" + i);
        }
        // A type "2" notice that this list must not show: the counts of 20 and 25 below leave no
        // room for it.
        notice(user, "2", "评论", "2026-12-02 09:00");
        MessageCollectActivity likes = open(MessageCollectActivity.class);
        // Only the test pulls for more: the layout's own automatic load-more would fetch a page too.
        ((SmartRefreshLayout) likes.findViewById(R.id.refreshLayout)).setEnableAutoLoadMore(false);
        waitFor(() -> rows(likes) == 20);
        // Newest first: the notice with the latest minute, 34, leads the list.
        assertEquals("动态34", text(row(likes, 0), R.id.mTvTitle));
        loadMore(likes);
        waitFor(() -> rows(likes) == 25);
        // The second page adds the remaining five, ending with the oldest, 10.
        assertEquals("动态10", text(row(likes, 24), R.id.mTvTitle));
        loadMore(likes);
        // The third page is empty. settle lets that request finish before the count is checked.
        settle();
        assertEquals(25, rows(likes));
        pullToRefresh(likes);
        // A refresh drops the extra page and reloads only the first 20.
        waitFor(() -> rows(likes) == 20);
    }
}
