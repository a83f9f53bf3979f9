/*
 * Exercises the search screen under Robolectric: saved and hot words on open, searches from the
 * keyboard or a tag, the history kept in preferences, the cancel and clear controls, and the post
 * and user result tabs. Searches are fired by type, which sets the field text and sends the search
 * editor action. History is read back by parsing the preference's JSON array, index 0 being the
 * newest word. Results load asynchronously inside nested fragments, so tests poll with waitFor and
 * reach them through fragment.
 */
package com.syvolin.tech.main.tab1.yiFriends;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.lookUser.LookUserActivity;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.CommunityDetailsActivity;
import com.syvolin.tech.main.tab1.yiFriends.search.SearchActivity;
import com.syvolin.tech.main.tab1.yiFriends.search.SearchCommunityFragment;
import com.syvolin.tech.main.tab1.yiFriends.search.SearchUserFragment;
import com.syvolin.tech.utils.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.str;

public class SearchActivityTest extends FriendsTest {
    private SearchActivity search;

    private void open() {
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private void type(String text) {
        EditText field = search.findViewById(R.id.mEtSearch);
        field.setText(text);
        // IME_ACTION_SEARCH runs the field's editor-action handling as the keyboard's search key
        // would, so no button tap is needed.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private String tab(int index) {
        TabLayout.Tab tab = ((TabLayout) search.findViewById(R.id.mTabLayout)).getTabAt(index);
        // An empty string while the tab is missing lets polling comparisons run before the results
        // arrive.
        return tab == null ? "" : String.valueOf(tab.getText());
    }

    private String shown(int id) {
        return ((TextView) search.findViewById(id)).getText().toString();
    }

    private List<String> history() {
        return Arrays.asList(new Gson().fromJson(PreferencesManager.getInstance().getHistoryList(), String[].class));
    }

    @Test
    public void opensWithTheSavedHistoryAndTheHotSearches() {
        // History is saved newest first, and the list is expected to show it in that order.
        PreferencesManager.getInstance().setHistoryList("[\"新的\",\"旧的\"]");
        open();
        View root = search.getWindow().getDecorView();
        assertEquals("新的", text(root, R.id.rvSearchHistory, 0, R.id.mTvText));
        assertEquals("旧的", text(root, R.id.rvSearchHistory, 1, R.id.mTvText));
        waitFor(() -> rows(root, R.id.rvSearchHot) > 0);
        // The expected first hot word is the searches record with the largest num, so the hot list
        // is ordered by count, highest first.
        JsonObject top = Store.table("searches").stream().max((a, b) -> Integer.parseInt(str(a, "num")) - Integer.parseInt(str(b, "num"))).get();
        assertEquals(str(top, "title"), text(root, R.id.rvSearchHot, 0, R.id.mTvText));
    }

    @Test
    public void aBlankSearchAsksForText() {
        open();
        type("  ");
        // Two spaces are expected to be treated like an empty query and answered with a toast.
        assertEquals("搜索贴子或用户", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSearchSavesTheWordAndShowsPostAndUserCounts() {
        JsonObject post = post("2", "找得到的帖", "0", "");
        open();
        type("找得到");
        // Tab labels carry match counts: one post matches the word and no user does.
        waitFor(() -> tab(0).equals("帖子(1)"));
        assertEquals("用户(0)", tab(1));
        assertEquals("找得到", history().get(0));
        waitFor(() -> fragment(search, SearchCommunityFragment.class) != null);
        View posts = fragment(search, SearchCommunityFragment.class).getView();
        waitFor(() -> rows(posts, R.id.mRecyclerView) == 1);
        assertEquals("找得到的帖", text(posts, R.id.mRecyclerView, 0, R.id.mTvCommunityTitle));
        child(posts, R.id.mRecyclerView, 0, R.id.mLayout).performClick();
        Intent details = next(search);
        assertEquals(CommunityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(str(post, "id"), details.getStringExtra("id"));
        // Searching the same word again must not add a second copy to the history.
        type("找得到");
        assertEquals(1, history().stream().filter("找得到"::equals).count());
    }

    @Test
    public void comingBackFromAPostAfterLoadingMoreShowsTheFirstPageAgain() {
        // Twenty-five matching posts give a 20-row first page and 25 rows after loading more.
        for (int i = 1; i <= 25; i++) {
            post("2", "翻页搜帖" + i, "0", "");
        }
        open();
        type("翻页搜帖");
        waitFor(() -> fragment(search, SearchCommunityFragment.class) != null);
        View posts = fragment(search, SearchCommunityFragment.class).getView();
        waitFor(() -> rows(posts, R.id.mRecyclerView) == 20);
        loadMore(posts.findViewById(R.id.refreshLayout));
        waitFor(() -> rows(posts, R.id.mRecyclerView) == 25);
        child(posts, R.id.mRecyclerView, 0, R.id.mLayout).performClick();
        // Simulates the opened post returning result code 1026, after which the list must reload
        // to a first page of 20 distinct titles.
        shadowOf(search).receiveResult(next(search), 1026, null);
        waitFor(() -> rows(posts, R.id.mRecyclerView) != 25);
        assertEquals(20, rows(posts, R.id.mRecyclerView));
        assertEquals(20, IntStream.range(0, 20).mapToObj(row -> text(posts, R.id.mRecyclerView, row, R.id.mTvCommunityTitle)).distinct().count());
    }

    @Test
    public void historyKeepsNineteenPastTwenty() {
        // Twenty saved words plus a new one make 21; the history is expected to keep 19, with the
        // new word first.
        List<String> words = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            words.add("词" + i);
        }
        PreferencesManager.getInstance().setHistoryList(new Gson().toJson(words));
        open();
        type("第二十一");
        assertEquals(19, history().size());
        assertEquals("第二十一", history().get(0));
    }

    @Test
    public void tappingAHotTagSearchesAndSavesIt() {
        open();
        View root = search.getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.rvSearchHot) > 0);
        String word = text(root, R.id.rvSearchHot, 0, R.id.mTvText);
        // The hot word's num before the tap, so the check afterwards can see the tap counted as a
        // search.
        int searched = Integer.parseInt(str(Store.first("searches", "title", word), "num"));
        child(root, R.id.rvSearchHot, 0, R.id.mLayout).performClick();
        waitFor(() -> tab(0).startsWith("帖子("));
        assertEquals(word, shown(R.id.mTvSearchText));
        assertEquals(word, history().get(0));
        assertTrue(Integer.parseInt(str(Store.first("searches", "title", word), "num")) > searched);
    }

    @Test
    public void tappingAHistoryTagSearchesIt() {
        PreferencesManager.getInstance().setHistoryList("[\"电动车\"]");
        open();
        child(search.getWindow().getDecorView(), R.id.rvSearchHistory, 0, R.id.mLayout).performClick();
        // The expected count is recomputed from posts whose title or contents contain the word.
        waitFor(() -> tab(0).equals("帖子(" + Store.find("posts", p -> str(p, "title").contains("电动车") || str(p, "contents").contains("电动车")).size() + ")"));
        assertEquals("电动车", shown(R.id.mTvSearchText));
    }

    @Test
    public void deleteIconClearsTheHistory() {
        PreferencesManager.getInstance().setHistoryList("[\"旧的\"]");
        open();
        search.findViewById(R.id.mIvDeleteHistory).performClick();
        // Clearing stores an empty string rather than an empty JSON array, and empties the shown
        // list.
        assertEquals("", PreferencesManager.getInstance().getHistoryList());
        assertEquals(0, rows(search.getWindow().getDecorView(), R.id.rvSearchHistory));
    }

    @Test
    public void cancelClosesBeforeASearchAndRestoresTheWordAfterOne() {
        open();
        search.findViewById(R.id.mTvCancel).performClick();
        assertTrue(search.isFinishing());
        open();
        type("派件");
        // After a search, the clear icon empties the field and returns to editing: the field shows
        // and the searched-word label hides.
        search.findViewById(R.id.mIvCleanSearch).performClick();
        assertEquals("", ((EditText) search.findViewById(R.id.mEtSearch)).getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.mEtSearch).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.mTvSearchText).getVisibility());
        // Cancel while editing after a search restores the last word in the label; before any
        // search it finished the activity.
        search.findViewById(R.id.mTvCancel).performClick();
        assertEquals("派件", shown(R.id.mTvSearchText));
        assertEquals(View.VISIBLE, search.findViewById(R.id.mTvSearchText).getVisibility());
    }

    @Test
    public void searchBarTapReturnsToEditing() {
        open();
        type("派件");
        search.findViewById(R.id.mLaySearch).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.mEtSearch).getVisibility());
        // Tapping the bar that shows the searched word reopens the field and focuses it.
        assertTrue(search.findViewById(R.id.mEtSearch).hasFocus());
    }

    @Test
    public void userTabListsMatchingUsersWhoOpenAndFollow() {
        open();
        type("李师傅");
        waitFor(() -> fragment(search, SearchUserFragment.class) != null);
        View users = fragment(search, SearchUserFragment.class).getView();
        waitFor(() -> rows(users, R.id.mRecyclerView) == 1);
        // The fans figure is the number of follows rows aimed at u2, and the row text joins the ID
        // and that count.
        String fans = String.valueOf(Store.find("follows", f -> str(f, "to_user_id").equals("u2")).size());
        assertEquals("ID: 2   粉丝" + fans, text(users, R.id.mRecyclerView, 0, R.id.mTvFans_num));
        child(users, R.id.mRecyclerView, 0, R.id.mLayout).performClick();
        Intent look = next(search);
        assertEquals(LookUserActivity.class.getName(), look.getComponent().getClassName());
        assertEquals("2", look.getStringExtra("user_id"));
        // Only a change of the follow button's text is checked, whichever state it started in.
        String before = text(users, R.id.mRecyclerView, 0, R.id.mTvAttention);
        child(users, R.id.mRecyclerView, 0, R.id.mTvAttention).performClick();
        waitFor(() -> !text(users, R.id.mRecyclerView, 0, R.id.mTvAttention).equals(before));
    }
}
