/*
 * Tests the footprint screen. It covers listing a signed-in user's footprints, opening a post from
 * a row, clearing all footprints through a confirm dialog, paging, the empty state and a refused
 * clear. Results are awaited with waitFor because loading and clearing finish asynchronously.
 */
package com.syvolin.tech.main.tab3.myFootprint;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.yiFriends.communityDetails.CommunityDetailsActivity;
import com.syvolin.tech.main.tab3.MineTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFootprintActivityTest extends MineTest {
    @Test
    public void footprintsAreListedOpenedAndCleared() {
        signInWithToken("u1");
        MyFootprintActivity footprints = Robolectric.buildActivity(MyFootprintActivity.class).setup().get();
        waitFor(() -> texts(footprints).contains("腿都跑细了。"));
        assertTrue(texts(footprints).stream().anyMatch(text -> text.startsWith("发布者: 李师傅 · 评论: ")));
        ((RecyclerView) footprints.findViewById(R.id.mRecyclerView)).getChildAt(0).findViewById(R.id.mLayout).performClick();
        // The first row's footprint points at post "2", so the started post screen must receive
        // that id.
        Intent post = shadowOf(footprints).getNextStartedActivity();
        assertEquals(CommunityDetailsActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("2", post.getStringExtra("id"));
        click(footprints, R.id.mTvConfirm);
        inDialog("确认").performClick();
        // The clear is checked in the store first and then on screen, because the text leaves the
        // list only after the rows are gone on the server side.
        waitFor(() -> Store.find("footprints", row -> "u1".equals(Store.str(row, "app_user_id"))).isEmpty());
        waitFor(() -> !texts(footprints).contains("腿都跑细了。"));
    }

    @Test
    public void footprintsPageOn() {
        // Creates 21 footprints for a fresh user, one more than a first page of 20, so exactly one
        // row comes from loadMore.
        rows("footprints", 21, "\"app_user_id\": \"" + newUser("") + "\", \"community_id\": \"2\"");
        MyFootprintActivity footprints = Robolectric.buildActivity(MyFootprintActivity.class).setup().get();
        waitFor(() -> list(footprints.getWindow().getDecorView()).getData().size() == 20);
        loadMore(footprints.getWindow().getDecorView());
        waitFor(() -> list(footprints.getWindow().getDecorView()).getData().size() == 21);
    }

    @Test
    public void noFootprintsShowTheNoDataView() {
        newUser("");
        MyFootprintActivity footprints = Robolectric.buildActivity(MyFootprintActivity.class).setup().get();
        waitFor(() -> showsNoData(footprints.getWindow().getDecorView()));
    }

    @Test
    public void aRefusedClearingIsToasted() {
        // Signs in a session whose user id has no user record. Clearing for that user is refused,
        // and the refusal message is toasted.
        signIn("t8-unknown", "0", "13900000000");
        MyFootprintActivity footprints = Robolectric.buildActivity(MyFootprintActivity.class).setup().get();
        click(footprints, R.id.mTvConfirm);
        inDialog("确认").performClick();
        waitForToast("未找到用户信息!");
    }
}
