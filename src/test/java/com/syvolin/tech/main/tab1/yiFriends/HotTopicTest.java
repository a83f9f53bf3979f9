/*
 * Checks the topic list and one topic's details screen under Robolectric against the topics and
 * posts the store holds. The list test follows a tapped row to the intent for topic "1". The
 * details helper then opens that topic with the same extras. The details tests cover the header,
 * the more-topics button, adding a post, sharing, and the two post tabs. Participant counts are
 * computed by joined from the store rather than fixed numbers.
 */
package com.syvolin.tech.main.tab1.yiFriends;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvolin.tech.App;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.yiFriends.addCommunity.AddCommunityActivity;
import com.syvolin.tech.main.tab1.yiFriends.recommend.hotTopic.HotTopicActivity;
import com.syvolin.tech.main.tab1.yiFriends.recommend.hotTopic.details.HotTopicDetailsActivity;
import com.syvolin.tech.main.tab1.yiFriends.recommend.hotTopic.details.HotTopicDetailsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.stream.Collectors;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Store.str;

public class HotTopicTest extends FriendsTest {
    /**
     * Counts distinct authors among a topic's posts, so three posts by two users count as 2.
     */
    private static int joined(String topic) {
        return (int) Store.find("posts", p -> str(p, "topic_id").equals(topic)).stream().map(p -> str(p, "user_id")).distinct().count();
    }

    @Test
    public void listShowsTopicsAndOpensOne() {
        HotTopicActivity list = Robolectric.buildActivity(HotTopicActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.mRecyclerView) > 0);
        // The first page holds at most 20 topics, or all of them when the store has fewer.
        assertEquals(Math.min(20, Store.table("topics").size()), rows(root, R.id.mRecyclerView));
        // The row wraps the title in '#' signs, while the add-post intent carries it bare.
        assertEquals("#派件经验#", text(root, R.id.mRecyclerView, 0, R.id.mTvTitle));
        assertEquals(joined("1") + "人参与", text(root, R.id.mRecyclerView, 0, R.id.mTvJoin_num));
        child(root, R.id.mRecyclerView, 0, R.id.mLayout).performClick();
        Intent details = next(list);
        assertEquals(HotTopicDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));
        // Opening from the list sets is_more to "1", which changes what the more-topics button
        // does.
        assertEquals("1", details.getStringExtra("is_more"));
    }

    private HotTopicDetailsActivity details(String isMore) {
        HotTopicDetailsActivity details = Robolectric.buildActivity(HotTopicDetailsActivity.class,
                new Intent(App.getContext(), HotTopicDetailsActivity.class).putExtra("id", "1").putExtra("is_more", isMore)).setup().get();
        // The header title appearing is the sign that topic "1" has loaded; isMore is passed
        // through as given, possibly null.
        waitFor(() -> ((TextView) details.findViewById(R.id.mTvTopicTitle)).getText().toString().equals("#派件经验#"));
        return details;
    }

    @Test
    public void detailsShowTheTopicHeader() {
        HotTopicDetailsActivity details = details(null);
        assertEquals(joined("1") + "人参与", ((TextView) details.findViewById(R.id.mTvJoin_num)).getText().toString());
        assertEquals("说说你的派件心得", ((TextView) details.findViewById(R.id.mTvContents)).getText().toString());
    }

    @Test
    public void moreTopicsGoesBackToTheListOrOpensIt() {
        HotTopicDetailsActivity fromList = details("1");
        // With is_more "1" the button finishes the details screen; without it, the button starts
        // the topic list instead.
        fromList.findViewById(R.id.mTvMoreTopic).performClick();
        assertTrue(fromList.isFinishing());
        HotTopicDetailsActivity fromFeed = details(null);
        fromFeed.findViewById(R.id.mTvMoreTopic).performClick();
        assertEquals(HotTopicActivity.class.getName(), next(fromFeed).getComponent().getClassName());
    }

    @Test
    public void addPostsIntoThisTopic() {
        HotTopicDetailsActivity details = details(null);
        details.findViewById(R.id.mIvAdd).performClick();
        Intent add = next(details);
        assertEquals(AddCommunityActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("1", add.getStringExtra("topic_id"));
        assertEquals("派件经验", add.getStringExtra("topic_title"));
    }

    @Test
    public void shareOpensThePopup() {
        HotTopicDetailsActivity details = details(null);
        details.findViewById(R.id.mIvShare).performClick();
        // The share popup is judged open by the translucent overlay becoming visible.
        assertEquals(View.VISIBLE, details.findViewById(R.id.mViewTranslucent).getVisibility());
    }

    @Test
    public void tabsListTheTopicsPostsNewestAndHottest() {
        JsonObject post = post("2", "话题新帖", "0", "");
        // Puts the new post into topic "1", so it should lead the newest tab.
        post.addProperty("topic_id", "1");
        HotTopicDetailsActivity details = details(null);
        // Tabs are taken in fragment-manager order: the first is expected to list newest, the
        // second hottest.
        List<HotTopicDetailsFragment> tabs = details.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HotTopicDetailsFragment).map(f -> (HotTopicDetailsFragment) f).collect(Collectors.toList());
        View newest = tabs.get(0).getView();
        View hottest = tabs.get(1).getView();
        int inTopic = Store.find("posts", p -> str(p, "topic_id").equals("1")).size();
        // inTopic is counted after the new post joins the topic, and both tabs must hold all of
        // them before rows are read.
        waitFor(() -> rows(newest, R.id.mRecyclerView) == inTopic && rows(hottest, R.id.mRecyclerView) == inTopic);
        assertEquals("话题新帖", text(newest, R.id.mRecyclerView, 0, R.id.mTvCommunityTitle));
        assertEquals("雨天派件小窍门", text(hottest, R.id.mRecyclerView, 0, R.id.mTvCommunityTitle));
        child(newest, R.id.mRecyclerView, 0, R.id.mLayZan).performClick();
        // Liking the newest row is confirmed when its count reads 1.
        waitFor(() -> text(newest, R.id.mRecyclerView, 0, R.id.mTvCount).equals("1"));
    }
}
