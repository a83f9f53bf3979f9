/*
 * Checks that the friends screen's "count" extra picks its first page: "2" lands on index 2. It
 * also checks that the four tab titles come from each tab's custom view, and that the search icon
 * launches SearchActivity.
 */
package com.syvolin.tech.main.tab1.yiFriends;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvolin.tech.App;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.yiFriends.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class YiFriendsActivityTest extends FriendsTest {
    private YiFriendsActivity open(String count) {
        return Robolectric.buildActivity(YiFriendsActivity.class,
                new Intent(App.getContext(), YiFriendsActivity.class).putExtra("count", count)).setup().get();
    }

    @Test
    public void opensOnTheTabItIsGiven() {
        YiFriendsActivity friends = open("2");
        TabLayout tabs = friends.findViewById(R.id.mTabLayout);
        String[] titles = {"推荐", "驿友圈", "驿学院", "驿活动"};
        // Titles are read from the custom view's mTabTitle, not from the tab's own text, so a tab
        // without that custom view would fail here.
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.mTabTitle)).getText().toString());
        }
        assertEquals(2, ((ViewPager) friends.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void searchIconOpensSearch() {
        YiFriendsActivity friends = open("2");
        friends.findViewById(R.id.mIvSearch).performClick();
        assertEquals(SearchActivity.class.getName(), next(friends).getComponent().getClassName());
    }
}
