/*
 * Tests the circle tab of the friends screen under Robolectric: newest-first listing, the hot tab,
 * paging, reloading after a post is added, and row likes and taps. Each test first stores posts,
 * likes or padding. Then open launches the friends activity, finds the circle fragment through
 * nested fragment managers and waits for its first rows. Pages hold 20 rows, so expected counts
 * are capped with Math.min against the store's size.
 */
package com.syvolin.tech.main.tab1.yiFriends;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syvolin.tech.App;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.yiFriends.circle.YFCircleFragment;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.CommunityDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.str;

public class YFCircleFragmentTest extends FriendsTest {
    private YiFriendsActivity friends;
    private View circle;

    private void open() {
        friends = Robolectric.buildActivity(YiFriendsActivity.class,
                new Intent(App.getContext(), YiFriendsActivity.class).putExtra("count", "1")).setup().get();
        // The circle fragment can sit inside a child fragment manager, which fragment searches
        // recursively.
        circle = fragment(friends, YFCircleFragment.class).getView();
        waitFor(() -> rows(circle, R.id.mRecyclerView) > 0);
    }

    @Test
    public void showsEveryPostNewestFirst() {
        post("2", "最新的帖", "0", "");
        open();
        assertEquals(Math.min(20, Store.table("posts").size()), rows(circle, R.id.mRecyclerView));
        assertEquals("最新的帖", text(circle, R.id.mRecyclerView, 0, R.id.mTvCommunityTitle));
    }

    @Test
    public void hotTabHighlightsAndListsTheMostLikedFirst() {
        JsonObject liked = post("2", "最多赞", "0", "");
        // Ten likes from users 10 to 19, keyed as "1/" plus the post id, make this post the most
        // liked; the later post leads by time, so only a likes order puts this one first.
        for (int user = 10; user < 20; user++) {
            JsonObject like = new JsonObject();
            like.addProperty("user_id", String.valueOf(user));
            like.addProperty("event_id", "1/" + str(liked, "id"));
            Store.insert("likes", like);
        }
        post("2", "更新的帖", "0", "");
        open();
        circle.findViewById(R.id.mLayHot).performClick();
        waitFor(() -> text(circle, R.id.mRecyclerView, 0, R.id.mTvCommunityTitle).equals("最多赞"));
        // The hot label takes the text_bg colour and its indicator shows, while the newest
        // indicator is hidden but keeps its space.
        assertEquals(circle.getResources().getColor(R.color.text_bg), ((TextView) circle.findViewById(R.id.mTvHot)).getCurrentTextColor());
        assertEquals(View.VISIBLE, circle.findViewById(R.id.mViewHot).getVisibility());
        assertEquals(View.INVISIBLE, circle.findViewById(R.id.mViewNew).getVisibility());
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilTheLast() {
        // Pads the store to at least 25 posts so a second page exists.
        while (Store.table("posts").size() < 25) {
            post("2", "凑页", "0", "");
        }
        int total = Store.table("posts").size();
        open();
        assertEquals(20, rows(circle, R.id.mRecyclerView));
        SmartRefreshLayout refresh = circle.findViewById(R.id.refreshLayout);
        loadMore(refresh);
        // The second page adds up to 20 rows: with 25 posts the list reaches 25, with 50 it stops
        // at 40.
        waitFor(() -> rows(circle, R.id.mRecyclerView) == Math.min(40, total));
    }

    @Test
    public void aPostAddedAfterTheSecondPageShowsAtTheTopOfTheFirstPage() {
        while (Store.table("posts").size() < 25) {
            post("2", "凑页", "0", "");
        }
        open();
        loadMore(circle.findViewById(R.id.refreshLayout));
        waitFor(() -> rows(circle, R.id.mRecyclerView) == Math.min(40, Store.table("posts").size()));
        circle.findViewById(R.id.mIvAdd).performClick();
        Intent add = next(friends);
        post("2", "翻页后新发", "0", "");
        // The post is stored before the add screen's 1026 result arrives, so the reload finds it;
        // the list drops back to a fresh 20-row first page with it on top.
        shadowOf(friends).receiveResult(add, 1026, null);
        waitFor(() -> rows(circle, R.id.mRecyclerView) == 20);
        assertEquals("翻页后新发", text(circle, R.id.mRecyclerView, 0, R.id.mTvCommunityTitle));
    }

    @Test
    public void rowsLikeAndOpenTheirPost() {
        JsonObject post = post("2", "驿友圈点赞", "0", "");
        open();
        child(circle, R.id.mRecyclerView, 0, R.id.mLayZan).performClick();
        // The like is confirmed when the row's count reads 1; the row tap must then open that
        // post's details.
        waitFor(() -> text(circle, R.id.mRecyclerView, 0, R.id.mTvCount).equals("1"));
        child(circle, R.id.mRecyclerView, 0, R.id.mLayout).performClick();
        Intent details = next(friends);
        assertEquals(CommunityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(str(post, "id"), details.getStringExtra("id"));
    }
}
