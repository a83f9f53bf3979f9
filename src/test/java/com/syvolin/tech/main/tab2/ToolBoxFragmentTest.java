/*
 * Opens MainActivity's toolbox tab and checks what each entry does. The cabinet entry shows a
 * DialogFragment. The station and partner entries either view a download URL or launch an app,
 * depending on what Robolectric's package manager holds. The news and insurance entries open pages
 * in MyWebViewActivity. Quick scan depends on the pending-order count that the lobby writes to
 * PreferencesManager. Each test sets main, and tap reads the started intent from that activity.
 */
package com.syvolin.tech.main.tab2;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.Gravity;

import androidx.fragment.app.DialogFragment;

import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.web.MyWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToolBoxFragmentTest extends OrderTest {
    /**
     * Set by openToolBox, or by openLobby in the quick-scan test. tap and toolBox both read it.
     */
    private MainActivity main;

    /**
     * Signs in before building MainActivity so the activity starts as that user, then taps the tab
     * button to show ToolBoxFragment.
     */
    private MainActivity openToolBox(String userSystemId) {
        signInAs(userSystemId);
        main = open(MainActivity.class, null);
        main.findViewById(R.id.tab_toolbox).performClick();
        return main;
    }

    /**
     * Taps the view and returns started(main) for it, so each entry test checks exactly one
     * intent.
     */
    private Intent tap(int id) {
        main.findViewById(id).performClick();
        return started(main);
    }

    @Test
    public void theCabinetShowsTheSmartLockerDialog() {
        openToolBox("u1").findViewById(R.id.ll_ToCabinet).performClick();
        // The dialog is added under this tag to the toolbox's child fragment manager, and the add
        // is not immediate, hence the wait.
        waitFor(() -> toolBox().getChildFragmentManager().findFragmentByTag("zhinenggui") != null);
        DialogFragment dialog = (DialogFragment) toolBox().getChildFragmentManager().findFragmentByTag("zhinenggui");
        assertEquals("智能柜", text(dialog.getDialog().getWindow().getDecorView(), R.id.tv_title));
    }

    /**
     * Finds ToolBoxFragment by type among main's top-level fragments. It returns null if the tab
     * was never shown, and the caller's lookup would then throw.
     */
    private ToolBoxFragment toolBox() {
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ToolBoxFragment) {
                return (ToolBoxFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void theStationAppOpensItsDownloadWhenNotInstalled() {
        openToolBox("u1");
        // No station app is registered in the package manager here, so the entry falls back to
        // viewing its download URL.
        Intent intent = tap(R.id.ll_OpenStation);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://download.example/station.apk", intent.getDataString());
    }

    @Test
    public void thePartnerAppIsLaunchedWhenInstalled() {
        openToolBox("u1");
        PackageInfo app = new PackageInfo();
        app.packageName = "com.gp.android.copal";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        // Registers the package, then a launcher activity with a MAIN/LAUNCHER filter, so the
        // package manager can resolve a launch activity for it. The tap must start exactly that
        // component.
        shadowOf(main.getPackageManager()).installPackage(app);
        ComponentName launcher = new ComponentName(app.packageName, app.packageName + ".Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        assertEquals(launcher, tap(R.id.ll_ToPublic).getComponent());
    }

    @Test
    public void insuranceOpensItsPage() {
        openToolBox("u1");
        // Web entries pass their page as the "url" extra to MyWebViewActivity.
        Intent intent = tap(R.id.ll_security);
        assertEquals(MyWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://insurance.example/policy/3", intent.getStringExtra("url"));
    }

    @Test
    public void todaysNewsOpensItsPage() {
        openToolBox("u1");
        Intent intent = tap(R.id.ll_todayMessage);
        assertEquals(MyWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://news.example/home/today.html", intent.getStringExtra("url"));
    }

    @Test
    public void quickScanOpensThePendingOrdersWhenTheLobbyCountedSome() {
        // Opens the lobby rather than the toolbox, because the test needs the pending count that
        // the lobby stores; 1 is the value it waits for.
        main = openLobby("u1");
        waitFor(() -> com.syvolin.tech.utils.PreferencesManager.getInstance().getOrderNumberQu() == 1);
        main.findViewById(R.id.tab_toolbox).performClick();
        Intent intent = tap(R.id.ll_scan);
        assertEquals(NewOrderFragmentActivity.class.getName(), intent.getComponent().getClassName());
        // With a count of 1, quick scan opens NewOrderFragmentActivity with type "1".
        assertEquals("1", intent.getStringExtra("type"));
    }

    @Test
    public void quickScanWithNothingPendingSaysSo() {
        // Opened straight to the toolbox, without waiting for the lobby's count, quick scan only
        // shows a centred toast.
        openToolBox("u1").findViewById(R.id.ll_scan).performClick();
        assertEquals("当前暂无待取待派订单", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        // peekNextStartedActivity leaves the queue as it is, and null means the tap started
        // nothing.
        assertTrue(shadowOf(main).peekNextStartedActivity() == null);
    }
}
