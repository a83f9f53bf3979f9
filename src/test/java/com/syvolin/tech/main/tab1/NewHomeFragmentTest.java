/*
 * Exercises the home tab's web-page bridge by calling NewHomeGridMsgJavascriptInterface methods
 * directly. The bridge is built around the live MainActivity. Each call either opens a dialog
 * fragment under NewHomeFragment's static newHomeFragment instance or switches tabs. Tests find
 * the dialogs by tag through shown. Setup signs in as u1 and builds MainActivity before the
 * bridge, so the bridge and the fragment act on the same activity.
 */
package com.syvolin.tech.main.tab1;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.tech.AppTest;
import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.authentication.AuthenticationActivity;
import com.syvolin.tech.main.tab1.dialog.GridMessageDialog;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.web.NewHomeGridMsgJavascriptInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: the web page's bridge calls (the page's script runs no JS here, so the test makes its calls). */
public class NewHomeFragmentTest extends AppTest {
    private MainActivity main;
    /**
     * Built on the same MainActivity, so its calls act on the screen the tests inspect.
     */
    private NewHomeGridMsgJavascriptInterface page;

    @Before
    public void open() {
        signIn("u1", "1", "13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = new NewHomeGridMsgJavascriptInterface(main);
    }

    private DialogFragment shown(String tag) {
        // Dialogs are looked up in the static fragment's child manager. The cast below assumes the
        // tag belongs to a DialogFragment.
        waitFor(() -> NewHomeFragment.newHomeFragment.getChildFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) NewHomeFragment.newHomeFragment.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void selectAreaOpensThatGridsDetails() {
        // The area's aoiId arrives inside a JSON string and reaches the dialog under the argument
        // key "aoid".
        page.selectArea("{\"aoiId\":\"A1\"}");
        GridMessageDialog dialog = (GridMessageDialog) shown("gridmessage");
        assertEquals("A1", dialog.getArguments().getString("aoid"));
        TextView address = dialog.getDialog().findViewById(R.id.tv_adress);
        // The address is filled in after the dialog opens, so the test waits for it instead of
        // reading it at once.
        waitFor(() -> address.getText().toString().equals("地址：阳光路1号"));
    }

    @Test
    public void toOrderHallSelectsTheOrderTab() {
        // No dialog is involved: the call selects MainActivity's order tab directly.
        page.toOrderHall();
        assertTrue(main.findViewById(R.id.tab_order).isSelected());
    }

    @Test
    public void showGridRankListsTheTopGridsBestFirst() {
        page.showGridRank();
        Dialog dialog = shown("rank").getDialog();
        RecyclerView list = dialog.findViewById(R.id.mRecyclerView);
        // Two ranked grids are expected, and the first row must be the highest-valued one.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        // A 1920-pixel-tall layout is enough for both rows to exist as children.
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        assertEquals("李师傅", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("他的网格价值：20万", ((TextView) first.findViewById(R.id.tv_gridjz)).getText().toString());
        assertEquals("已推广3人", ((TextView) first.findViewById(R.id.tv_people)).getText().toString());
    }

    @Test
    public void theJoinButtonIsHiddenForAVerifiedUserWhoseRecordIsKept() {
        page.showGridRank();
        View join = shown("rank").getDialog().findViewById(R.id.m_TvJoin);
        // The button starts hidden: the stored record tells when the answer has come.
        waitFor(() -> "张三".equals(PreferencesManager.getInstance().getRealName()));
        assertEquals(View.GONE, join.getVisibility());
    }

    @Test
    public void anUnverifiedUserJoinsThroughTheRealNameCheck() {
        // u2 replaces the u1 sign-in from setup. The test relies on u2 not being verified, so the
        // join button appears.
        signIn("u2", "2", "13800000002");
        page.showGridRank();
        DialogFragment rank = shown("rank");
        View join = rank.getDialog().findViewById(R.id.m_TvJoin);
        waitFor(() -> join.getVisibility() == View.VISIBLE);
        join.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), next.getComponent().getClassName());
        // Tapping join starts the check screen and dismisses the rank dialog. The dialog then
        // leaves the child manager and drops its Dialog.
        waitFor(() -> NewHomeFragment.newHomeFragment.getChildFragmentManager().findFragmentByTag("rank") == null);
        assertNull(rank.getDialog());
    }
}
