/*
 * Robolectric tests of the recommended feed inside the friends screen, opened on its first tab
 * with the "count" extra "0". Each test puts posts, topics or likes into the in-memory Store,
 * calls open() to build the activity and wait for the first feed rows, then taps views in the list
 * or header. It checks the activity that was launched, the row's texts or the Store's tables.
 * Because posts are added before open(), the newest post is row 0. The return tests feed result
 * code 1026 back to the activity and wait for the list to reload.
 */
package com.syvolin.tech.main.tab1.yiFriends;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.syvolin.tech.App;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.lookUser.LookUserActivity;
import com.syvolin.tech.main.tab1.yiFriends.addCommunity.AddCommunityActivity;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.CommunityDetailsActivity;
import com.syvolin.tech.main.tab1.yiFriends.recommend.YFRecommendFragment;
import com.syvolin.tech.main.tab1.yiFriends.recommend.hotTopic.HotTopicActivity;
import com.syvolin.tech.main.tab1.yiFriends.recommend.hotTopic.details.HotTopicDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.str;

public class YFRecommendFragmentTest extends FriendsTest {
    private YiFriendsActivity friends;
    private View feed;

    /**
     * Blocks until the recycler has at least one row, so every test that uses this helper needs at
     * least one recommended post to exist, whether it was seeded or added by the test.
     */
    private void open() {
        friends = Robolectric.buildActivity(YiFriendsActivity.class,
                new Intent(App.getContext(), YiFriendsActivity.class).putExtra("count", "0")).setup().get();
        feed = fragment(friends, YFRecommendFragment.class).getView();
        waitFor(() -> rows(feed, R.id.mRecyclerView) > 0);
    }

    /**
     * Counts stored posts whose is_recommend is "1", which is how many rows the feed should show;
     * posts added with "0" as the third argument are left out.
     */
    private int recommended() {
        return Store.find("posts", p -> str(p, "is_recommend").equals("1")).size();
    }

    @Test
    public void showsTheRecommendedPostsNewestFirst() {
        JsonObject post = post("2", "推荐帖", "1", "");
        post("2", "普通帖", "0", "");
        open();
        // The plain post added with "0" must not appear, so the row count has to match the
        // recommended count exactly.
        assertEquals(recommended(), rows(feed, R.id.mRecyclerView));
        assertEquals("推荐帖", text(feed, R.id.mRecyclerView, 0, R.id.mTvCommunityTitle));
        assertEquals("李师傅", text(feed, R.id.mRecyclerView, 0, R.id.mTvNickname));
        assertEquals(str(post, "id"), Store.first("posts", "title", "推荐帖").get("id").getAsString());
    }

    @Test
    public void headerShowsAtMostSixHotTopicsAndOpensThem() {
        // Adds topics until the table holds at least seven, one more than the header's limit of
        // six, so the assertion below proves the header cuts the list short.
        while (Store.table("topics").size() < 7) {
            JsonObject topic = new JsonObject();
            topic.addProperty("id", String.valueOf(Store.nextId("topics", "id")));
            topic.addProperty("title", "话题" + topic.get("id").getAsString());
            Store.insert("topics", topic);
        }
        open();
        waitFor(() -> rows(feed, R.id.rvHotTopic) > 0);
        assertEquals(6, rows(feed, R.id.rvHotTopic));
        feed.findViewById(R.id.mLayMore).performClick();
        assertEquals(HotTopicActivity.class.getName(), next(friends).getComponent().getClassName());
        // The first hot topic is the one with id "1", not the newest topic added by this test, so
        // the header keeps the Store's order rather than sorting by newest.
        assertEquals("派件经验", text(feed, R.id.rvHotTopic, 0, R.id.mTvTitle));
        child(feed, R.id.rvHotTopic, 0, R.id.mLayout).performClick();
        Intent details = next(friends);
        assertEquals(HotTopicDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));
    }

    @Test
    public void avatarOpensTheAuthor() {
        post("2", "看作者", "1", "");
        open();
        child(feed, R.id.mRecyclerView, 0, R.id.mIvHead).performClick();
        Intent look = next(friends);
        assertEquals(LookUserActivity.class.getName(), look.getComponent().getClassName());
        assertEquals("2", look.getStringExtra("user_id"));
    }

    @Test
    public void likeTogglesTheRowsIconAndCount() {
        JsonObject post = post("2", "点赞帖", "1", "");
        open();
        child(feed, R.id.mRecyclerView, 0, R.id.mLayZan).performClick();
        waitFor(() -> text(feed, R.id.mRecyclerView, 0, R.id.mTvCount).equals("1"));
        // A like is stored under the event id "1/" followed by the post id, for user "1".
        assertEquals(1, Store.find("likes", l -> str(l, "event_id").equals("1/" + str(post, "id")) && str(l, "user_id").equals("1")).size());
        assertEquals(R.mipmap.icon_zan_small, shadowOf(((ImageView) child(feed, R.id.mRecyclerView, 0, R.id.mIvZan)).getDrawable()).getCreatedFromResId());
        child(feed, R.id.mRecyclerView, 0, R.id.mLayZan).performClick();
        // A second tap undoes the like, so the count goes from 1 back to 0.
        waitFor(() -> text(feed, R.id.mRecyclerView, 0, R.id.mTvCount).equals("0"));
    }

    @Test
    public void likingAPostThatIsGoneToastsTheMessage() {
        JsonObject post = post("2", "将删除", "1", "");
        open();
        // The post is removed after the feed has loaded, so the row is still on screen when its
        // like is sent and the server answers with the message that the toast shows.
        Store.remove("posts", post);
        child(feed, R.id.mRecyclerView, 0, R.id.mLayZan).performClick();
        waitForToast("内容不存在");
    }

    @Test
    public void followShowsTheNewStateAndIsHiddenOnOwnPosts() {
        post("1", "自己的帖", "1", "");
        post("2", "别人的帖", "1", "");
        open();
        // The signed-in user's own post was added first, so it is row 1. Its follow button must be
        // hidden, while row 0, another user's post, keeps it.
        assertEquals(View.GONE, child(feed, R.id.mRecyclerView, 1, R.id.mTvAttention).getVisibility());
        String before = text(feed, R.id.mRecyclerView, 0, R.id.mTvAttention);
        child(feed, R.id.mRecyclerView, 0, R.id.mTvAttention).performClick();
        waitFor(() -> !text(feed, R.id.mRecyclerView, 0, R.id.mTvAttention).equals(before));
        // The expected label is read back from the follows table rather than fixed, so the test
        // passes whether the tap followed or unfollowed; it only checks that the label matches the
        // stored state.
        boolean following = !Store.find("follows", f -> str(f, "to_user_id").equals("u2") && str(f, "user_id").equals("u1")).isEmpty();
        assertEquals(following ? "已关注" : "关注", text(feed, R.id.mRecyclerView, 0, R.id.mTvAttention));
    }

    @Test
    public void picturesShowAsThumbnailsAndOpenThePreviewAtTheTappedOne() throws Exception {
        // Four picture URLs joined by ';' make one post with four images.
        post("2", "多图帖", "1", "http://files.stand-in/p1.jpg;http://files.stand-in/p2.jpg;http://files.stand-in/p3.jpg;http://files.stand-in/p4.jpg");
        open();
        View rowPics = child(feed, R.id.mRecyclerView, 0, R.id.rvPic);
        // Four images give only three thumbnails, and the third one carries the total ("共4张"), so
        // the grid is capped at three.
        assertEquals(3, rows(rowPics, R.id.rvPic));
        ImageView second = (ImageView) child(rowPics, R.id.rvPic, 1, R.id.mIvPic);
        // A Glide request attached to the thumbnail's tag shows that an image load was started for
        // it.
        assertTrue(second.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof Request);
        assertEquals("共4张", text(rowPics, R.id.rvPic, 2, R.id.mTvNum));
        pickerReady();
        second.performClick();
        // Tapping the second thumbnail opens the preview at index 1, the tapped image and not the
        // first.
        assertEquals(1, next(friends).getIntExtra(PictureConfig.EXTRA_POSITION, -1));
    }

    @Test
    public void rowOpensThePostAndTheFeedReloadsOnReturn() {
        open();
        child(feed, R.id.mRecyclerView, 0, R.id.mLayout).performClick();
        Intent details = next(friends);
        assertEquals(CommunityDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The new post is added after the details screen opened, so it can only appear if the 1026
        // result reloads the feed.
        post("2", "回来后出现", "1", "");
        shadowOf(friends).receiveResult(details, 1026, null);
        waitFor(() -> text(feed, R.id.mRecyclerView, 0, R.id.mTvCommunityTitle).equals("回来后出现"));
    }

    @Test
    public void aReturnAfterTheSecondPageShowsTheFirstPageOnce() {
        // At least 25 recommended posts ensure that a second page exists.
        while (recommended() < 25) {
            post("2", "推荐凑页", "1", "");
        }
        open();
        loadMore(feed.findViewById(R.id.refreshLayout));
        // Loading more should show min(40, recommended) rows. For example, 25 posts give 25 rows
        // and 60 give 40, which fits pages of 20.
        waitFor(() -> rows(feed, R.id.mRecyclerView) == Math.min(40, recommended()));
        child(feed, R.id.mRecyclerView, 0, R.id.mLayout).performClick();
        shadowOf(friends).receiveResult(next(friends), 1026, null);
        // After the 1026 return the list holds exactly 20 rows. The reload replaces both loaded
        // pages with the first page instead of appending it a second time.
        waitFor(() -> rows(feed, R.id.mRecyclerView) == 20);
    }

    @Test
    public void addOpensThePostFormAndTheFeedReloadsAfterPosting() {
        open();
        feed.findViewById(R.id.mIvAdd).performClick();
        Intent add = next(friends);
        assertEquals(AddCommunityActivity.class.getName(), add.getComponent().getClassName());
        post("2", "新发的帖", "1", "");
        shadowOf(friends).receiveResult(add, 1026, null);
        waitFor(() -> text(feed, R.id.mRecyclerView, 0, R.id.mTvCommunityTitle).equals("新发的帖"));
    }
}
