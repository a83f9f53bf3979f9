/*
 * Tests the post-details screen on posts built through FriendsTest's helpers. open creates a post
 * with two pictures and one comment by u2 that holds three replies by u1. show then starts
 * CommunityDetailsActivity with the post id and waits until the comment list and title have
 * loaded. The fields set there are read by every test and helper, so open or show must run first.
 * Results are confirmed in the screen and in the Store tables for likes, collects, comments and
 * posts.
 */
package com.syvolin.tech.main.tab1.yiFriends;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.syvolin.tech.App;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.yiFriends.addCommunity.AddCommunityActivity;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.CommunityDetailsActivity;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.reply.CommunityReplyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.str;

public class CommunityDetailsActivityTest extends FriendsTest {
    private CommunityDetailsActivity details;
    /**
     * The window's decor view, so lookups see the whole screen including the bottom bar.
     */
    private View root;
    private JsonObject post;
    /**
     * The top-level comment. Its id is the parent of the replies and of the reply sent in one
     * test.
     */
    private JsonObject first;

    /** Opens a fresh post by u2 with a comment carrying three replies, as a feed row tap does. */
    private void open(String author) {
        post = post(author, "详情帖", "0", "http://files.stand-in/d1.jpg;http://files.stand-in/d2.jpg");
        // Parent "0" makes this a top-level comment; the replies below name first's id as their
        // parent.
        first = comment(post, "0", "u2", "第一条评论");
        for (int i = 1; i <= 3; i++) {
            comment(post, str(first, "id"), "u1", "回复" + i);
        }
        show();
    }

    /** Opens the post's details, as a feed row tap does. */
    private void show() {
        details = Robolectric.buildActivity(CommunityDetailsActivity.class,
                new Intent(App.getContext(), CommunityDetailsActivity.class).putExtra("id", str(post, "id"))).setup().get();
        root = details.getWindow().getDecorView();
        // Both the comment list and the title must be filled before tests read either one.
        waitFor(() -> rows(root, R.id.mRecyclerView) > 0 && shown(R.id.mTvCommunityTitle).equals("详情帖"));
    }

    private String shown(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A view of the bottom bar (comment rows use the same ids). */
    private TextView bar(int id) {
        // Scoping the lookup to mLayBottom keeps it from finding the same ids in a comment row
        // first.
        return root.findViewById(R.id.mLayBottom).findViewById(id);
    }

    @Test
    public void showsThePostItsPicturesAndCounts() throws Exception {
        open("2");
        assertEquals("详情帖的内容", shown(R.id.mTvContents));
        assertEquals("李师傅", shown(R.id.mTvNickname));
        // The comment count is 4: one comment plus its three replies.
        assertEquals("4", bar(R.id.mTvComment_num).getText().toString());
        assertEquals("0", bar(R.id.mTvZan).getText().toString());
        assertEquals("0", bar(R.id.mTvCollect).getText().toString());
        View pics = root.findViewById(R.id.rvPic);
        // The two ';'-separated picture URLs give two picture cells.
        assertEquals(2, rows(pics, R.id.rvPic));
        ImageView second = (ImageView) child(pics, R.id.rvPic, 1, R.id.mIvPic);
        // A Glide Request stored in the view's tag shows that a load was started for the second
        // picture.
        assertTrue(second.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof Request);
        pickerReady();
        second.performClick();
        // Tapping the second picture opens the preview at index 1.
        assertEquals(1, next(details).getIntExtra(PictureConfig.EXTRA_POSITION, -1));
    }

    @Test
    public void listsCommentsWithTheirFirstReplies() {
        open("2");
        assertEquals("第一条评论", text(root, R.id.mRecyclerView, 0, R.id.mTvContents));
        // The link counts all three replies, while the row itself shows only two.
        assertEquals("查看3条回复", text(root, R.id.mRecyclerView, 0, R.id.mTvMore));
        View replies = child(root, R.id.mRecyclerView, 0, R.id.mLayAskMore);
        assertEquals(2, rows(replies, R.id.mRecyclerView));
        // Reply rows read as nickname, a full-width colon, then the text; u1's nickname is 张师傅.
        assertEquals("张师傅：回复1", text(replies, R.id.mRecyclerView, 0, R.id.mTvContents));
    }

    @Test
    public void likingThePostAndACommentShowsTheirCounts() {
        open("2");
        root.findViewById(R.id.mLayBottom).findViewById(R.id.mIvZan).performClick();
        waitFor(() -> bar(R.id.mTvZan).getText().toString().equals("1"));
        // The comment's like area sits in row 0 of the comment list, apart from the bottom-bar
        // icon tapped above.
        child(root, R.id.mRecyclerView, 0, R.id.mLayZan).performClick();
        waitFor(() -> text(root, R.id.mRecyclerView, 0, R.id.mTvZan).equals("1"));
        // A comment like is stored with event_id "2/" plus the comment's id.
        assertEquals(1, Store.find("likes", l -> str(l, "event_id").equals("2/" + str(first, "id"))).size());
    }

    @Test
    public void followingTheAuthorShowsTheNewState() {
        open("2");
        String before = shown(R.id.mTvAttention);
        root.findViewById(R.id.mTvAttention).performClick();
        // Only a change of label is checked, since the starting follow state depends on the data.
        waitFor(() -> !shown(R.id.mTvAttention).equals(before));
    }

    @Test
    public void collectingShowsTheCollectCountAfterEachTapAndOnOpening() {
        open("2");
        bar(R.id.mTvCollect).performClick();
        waitFor(() -> bar(R.id.mTvCollect).getText().toString().equals("1"));
        // The collect row stores the post id as collect_id and "1" as the collecting user.
        assertEquals(1, Store.find("collects", c -> str(c, "collect_id").equals(str(post, "id")) && str(c, "user_id").equals("1")).size());
        // Reopening the screen reloads the count from the data, so the collected state must
        // survive a new visit.
        show();
        assertEquals("1", bar(R.id.mTvCollect).getText().toString());
        bar(R.id.mTvCollect).performClick();
        waitFor(() -> bar(R.id.mTvCollect).getText().toString().equals("0"));
    }

    @Test
    public void sendingACommentAndAReplyReloadsTheList() {
        open("2");
        EditText input = details.findViewById(R.id.mEtContents);
        input.setText("新评论");
        // The keyboard's send action submits the comment, and the field is then cleared.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The new comment adds a second row. Row 0 stays the first comment, whose reply button is
        // used next.
        waitFor(() -> rows(root, R.id.mRecyclerView) == 2);
        assertEquals("", input.getText().toString());
        child(root, R.id.mRecyclerView, 0, R.id.mTvReply).performClick();
        // Replying targets the comment's author, u2, whose nickname appears in the hint.
        assertEquals("回复李师傅", input.getHint().toString());
        input.setText("回复第一条");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> text(root, R.id.mRecyclerView, 0, R.id.mTvMore).equals("查看4条回复"));
        JsonObject reply = Store.first("comments", "contents", "回复第一条");
        assertEquals(str(first, "id"), str(reply, "comments_id"));
        // The reply is stored under first's id with u2 as the receiver.
        assertEquals("u2", str(reply, "receive_user_id"));
    }

    @Test
    public void viewRepliesOpensTheReplyScreen() {
        open("2");
        child(root, R.id.mRecyclerView, 0, R.id.mTvMore).performClick();
        Intent reply = next(details);
        assertEquals(CommunityReplyActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(str(post, "id"), reply.getStringExtra("id"));
        // The reply screen receives both the post id and the comment id.
        assertEquals(str(first, "id"), reply.getStringExtra("reply_id"));
    }

    @Test
    public void theAuthorEditsFromTheMenu() {
        open("1");
        // A post by "1" is the viewer's own, so the menu icon shows and the follow button is
        // hidden.
        assertEquals(View.VISIBLE, details.findViewById(R.id.mIvRight).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.mTvAttention).getVisibility());
        details.findViewById(R.id.mIvRight).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Menu item 0 is edit. Its listener is called directly instead of clicking in the popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Intent edit = next(details);
        assertEquals(AddCommunityActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(str(post, "id"), edit.getStringExtra("id"));
    }

    @Test
    public void theAuthorDeletesThePostAndTheScreenReturns1026() {
        open("1");
        details.findViewById(R.id.mIvRight).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 1 is delete, which asks for confirmation in a dialog first.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitFor(details::isFinishing);
        // After deletion the screen finishes with 1026, and the post row is gone from posts.
        assertEquals(1026, shadowOf(details).getResultCode());
        assertNull(Store.first("posts", "id", str(post, "id")));
    }
}
