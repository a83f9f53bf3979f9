/*
 * Opens the friends screen on its third tab (the "count" extra "2") and waits for the course list.
 * It checks the first course's title and subtitle, then taps it. The web view must then be
 * launched with a URL built from Backend.base and the course path, sharing switched on ("is_share"
 * "1"), and the course's share title and text.
 */
package com.syvolin.tech.main.tab1.yiFriends;

import android.content.Intent;
import android.view.View;

import com.syvolin.tech.App;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.yiFriends.college.YiCollegeFragment;
import com.syvolin.tech.web.MyWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Backend;

import static org.junit.Assert.assertEquals;

public class YiCollegeFragmentTest extends FriendsTest {
    @Test
    public void listsCoursesAndOpensOneInTheWebViewWithItsShareData() {
        YiFriendsActivity friends = Robolectric.buildActivity(YiFriendsActivity.class,
                new Intent(App.getContext(), YiFriendsActivity.class).putExtra("count", "2")).setup().get();
        View college = fragment(friends, YiCollegeFragment.class).getView();
        waitFor(() -> rows(college, R.id.mRecyclerView) > 0);
        assertEquals("新手入门", text(college, R.id.mRecyclerView, 0, R.id.mTvCollege_title));
        assertEquals("驿课堂", text(college, R.id.mRecyclerView, 0, R.id.mTvSub_title));
        child(college, R.id.mRecyclerView, 0, R.id.mLayout).performClick();
        Intent web = next(friends);
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Backend.base + "h5/course/k1.html", web.getStringExtra("url"));
        assertEquals("1", web.getStringExtra("is_share"));
        assertEquals("新手入门课", web.getStringExtra("share_title"));
        assertEquals("三分钟上手", web.getStringExtra("share_content"));
    }
}
