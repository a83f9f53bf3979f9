/*
 * Checks what the launcher does with and without a stored session: with none, MainActivity starts
 * LoginActivity and finishes itself; with one stored through AppTest.signIn, it stays open with
 * the home tab selected and HomeFragment as its first fragment, and a tap on the mine tab moves
 * the selection there.
 */
package com.syvolin.tech;

import android.content.Intent;
import android.widget.TextView;

import com.syvolin.tech.main.tab1.HomeFragment;
import com.syvolin.tech.main.user.LoginActivity;
import com.syvolin.tech.utils.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppTest {
    @Test
    public void withNoSessionTheLauncherOpensLogin() {
        // Clearing the preferences removes whatever session signIn stores, which is the condition
        // this test depends on.
        PreferencesManager.getInstance().clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intent MainActivity started during setup; if it started none, this is null and the
        // next line throws.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void withASessionTheLauncherShowsTheTabs() {
        signIn("u1", "1", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("首页", ((TextView) main.findViewById(R.id.tab_home)).getText().toString());
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        // The click must move the selection, so the tabs are shown to react to taps and not only
        // to their starting state.
        main.findViewById(R.id.tab_mine).performClick();
        assertTrue(main.findViewById(R.id.tab_mine).isSelected());
    }
}
