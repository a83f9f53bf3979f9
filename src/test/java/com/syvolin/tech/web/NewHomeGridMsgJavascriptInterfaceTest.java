/*
 * Tests the bridge that the home tab's page calls inside MainActivity once a user is signed in.
 * Each test builds the home screen, calls one bridge method, and then checks the clipboard, a
 * dialog in the home fragment, the selected order tab or the activity finishing.
 */
package com.syvolin.tech.web;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.NewHomeFragment;
import com.syvolin.tech.main.tab1.dialog.GridMessageDialog;
import com.syvolin.tech.main.tab1.dialog.JoinRankDialogFragment;
import com.syvolin.tech.main.user.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewHomeGridMsgJavascriptInterfaceTest extends ScreenTest {

    /** The bridge the home tab's page talks to, as the launcher shows it to a signed-in user. */
    private static NewHomeGridMsgJavascriptInterface homeBridge(MainActivity main) {
        // The bridge is the interface registered under the name "android" on the home WebView.
        return (NewHomeGridMsgJavascriptInterface) shadowOf((WebView) main.findViewById(R.id.mWebView)).getJavascriptInterface("android");
    }

    private static MainActivity home() {
        // signIn runs before MainActivity is built, so the launcher starts with the signed-in home
        // and its WebView.
        signIn("u1", "1", "13800000001");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Fragment homeDialog(String tag) {
        ShadowLooper.idleMainLooper();
        // Home dialogs are added to the child fragment manager of the fragment held in
        // NewHomeFragment.newHomeFragment, after queued work has run.
        return NewHomeFragment.newHomeFragment.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void thePageCanCopyAText() {
        MainActivity main = home();
        homeBridge(main).AppCopy("YQ1234");
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YQ1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void thePageCanOpenAGrid() {
        homeBridge(home()).selectArea("{\"aoiId\":\"A1\"}");
        assertEquals("A1", ((GridMessageDialog) homeDialog("gridmessage")).getArguments().getString("aoid"));
    }

    @Test
    public void thePageCanOpenTheOrderHall() {
        MainActivity main = home();
        homeBridge(main).toOrderHall();
        ShadowLooper.idleMainLooper();
        // The order hall counts as opened when its tab view reports itself as selected.
        assertTrue(main.findViewById(R.id.tab_order).isSelected());
    }

    @Test
    public void thePageCanShowTheGridRanking() {
        homeBridge(home()).showGridRank();
        assertTrue(homeDialog("rank") instanceof JoinRankDialogFragment);
    }

    @Test
    public void thePageCanCloseTheAppFromItsFirstPage() {
        MainActivity main = home();
        homeBridge(main).AppGoBackSystem();
        // Idles so the queued close runs before isFinishing is read.
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }
}
