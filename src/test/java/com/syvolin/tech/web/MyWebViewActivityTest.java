/*
 * Tests the screen that shows a web page from a "url" extra. The tests cover the WebView settings
 * and the "android" bridge, the progress dialog around a load and title filtering. They also check
 * where links go, back handling, and the share popup opened by the icon or by the page.
 * Robolectric's shadow WebView renders nothing, so the tests call the WebView's clients and bridge
 * directly and read back what the shadow recorded.
 */
package com.syvolin.tech.web;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.main.tab1.dialog.GridMessageDialog;
import com.syvolin.tech.main.user.ScreenTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyWebViewActivityTest extends ScreenTest {
    /**
     * A page on Api.HOST_H5. Links on that host are the ones kept inside the WebView in the link
     * test.
     */
    private static final String PAGE = Api.HOST_H5 + "/h5/about/info.html?id=1";

    /** Opened as LoginActivity's 服务协议 link does. */
    private static MyWebViewActivity open(String url) {
        return open(MyWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class).putExtra("url", url));
    }

    /** Opened as YiCollegeFragment does for a shareable article. */
    private static MyWebViewActivity openShared() {
        return open(MyWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class)
                .putExtra("url", PAGE).putExtra("is_share", "1").putExtra("share_title", "课程")
                .putExtra("share_content", "简介").putExtra("share_img", "").putExtra("share_url", "http://share.example/1"));
    }

    private static ShadowWebView web(MyWebViewActivity screen) {
        // The shadow records the last loaded URL, the clients, the registered JavaScript
        // interfaces and the goBack count.
        return shadowOf((WebView) screen.findViewById(R.id.mWebView));
    }

    /** A view of the share popup now showing. */
    private static View popup(int id) {
        // Asserting isShowing means a tap on a view of a popup that is already dismissed fails the
        // test instead of passing unnoticed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void loadsThePageTheStandInServes() throws Exception {
        MyWebViewActivity screen = open(PAGE);
        WebSettings settings = ((WebView) screen.findViewById(R.id.mWebView)).getSettings();
        assertEquals(PAGE, web(screen).getLastLoadedUrl());
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.getMixedContentMode());
        assertTrue(web(screen).getJavascriptInterface("android") instanceof MJavascriptInterface);
        // Fetches the page over plain HTTP outside the WebView, since the shadow loads nothing, to
        // check the HTML that is actually served.
        String html = new OkHttpClient().newCall(new Request.Builder().url(PAGE).build()).execute().body().string();
        assertTrue(html.contains("<title>服务协议</title>"));
    }

    @Test
    public void thePageLoadsBehindAProgressDialog() {
        MyWebViewActivity screen = open(PAGE);
        WebView view = screen.findViewById(R.id.mWebView);
        // The shadow never runs a load, so the client's start and finish callbacks are invoked by
        // hand to show and dismiss the dialog.
        web(screen).getWebViewClient().onPageStarted(view, PAGE, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        web(screen).getWebViewClient().onPageFinished(view, PAGE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePageTitleBecomesTheScreenTitle() {
        MyWebViewActivity screen = open(PAGE);
        // A null view is passed because only the title string is read.
        web(screen).getWebChromeClient().onReceivedTitle(null, "服务协议");
        assertEquals("服务协议", text(screen, R.id.mTvTitle));
    }

    @Test
    public void addressAndDemoTitlesAreNotShown() {
        MyWebViewActivity screen = open(PAGE);
        // One title looks like a host and port, one contains "demo", and one is a fixed name. None
        // of them replaces the empty title.
        for (String title : new String[]{"127.0.0.1:8091/http", "a demo", "一盟日本购"}) {
            web(screen).getWebChromeClient().onReceivedTitle(null, title);
        }
        assertEquals("", text(screen, R.id.mTvTitle));
    }

    @Test
    public void theSitesLinksLoadInPlaceOtherSitesInTheBrowserAndOthersAreSwallowed() {
        MyWebViewActivity screen = open(PAGE);
        WebView view = screen.findViewById(R.id.mWebView);
        String other = Api.HOST_H5 + "/h5/about/info.html?id=2";
        // true means the client handled the link itself. A page on HOST_H5 is loaded into the same
        // WebView, so it becomes the last loaded URL.
        assertTrue(web(screen).getWebViewClient().shouldOverrideUrlLoading(view, other));
        assertEquals(other, web(screen).getLastLoadedUrl());
        // A link on another host starts an ACTION_VIEW intent carrying that URL.
        assertTrue(web(screen).getWebViewClient().shouldOverrideUrlLoading(view, "https://outside.example/a"));
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://outside.example/a", browser.getDataString());
        // A tel: link is also claimed (true) but not loaded, because the last loaded URL is still
        // other.
        assertTrue(web(screen).getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
        assertEquals(other, web(screen).getLastLoadedUrl());
    }

    @Test
    public void backGoesToThePreviousPageThenCloses() {
        MyWebViewActivity screen = open(PAGE);
        // With history present, both the toolbar arrow and the back key step back, giving two
        // goBack calls, and the screen stays open.
        web(screen).setCanGoBack(true);
        back(screen);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, web(screen).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        // With no history left, the toolbar back finishes the screen.
        web(screen).setCanGoBack(false);
        back(screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theShareIconOpensTheSharePopup() {
        // Without the is_share extra the share icon is hidden.
        assertEquals(View.GONE, open(PAGE).findViewById(R.id.mIvShare).getVisibility());
        MyWebViewActivity screen = openShared();
        click(screen, R.id.mIvShare);
        assertNotNull(popup(R.id.mTvCopy));
        // A translucent overlay is shown behind the open popup.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mViewTranslucent).getVisibility());
    }

    @Test
    public void sharingToWeChatOpensTheShare() {
        MyWebViewActivity screen = openShared();
        click(screen, R.id.mIvShare);
        popup(R.id.mTvWxFriend).performClick();
        assertEquals("正在打开分享...", ShadowToast.getTextOfLatestToast());
        // Idling runs the queued dismissal, after which the overlay is hidden again.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, screen.findViewById(R.id.mViewTranslucent).getVisibility());
    }

    @Test
    public void copyPutsTheShareLinkOnTheClipboard() {
        MyWebViewActivity screen = openShared();
        click(screen, R.id.mIvShare);
        popup(R.id.mTvCopy).performClick();
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        assertEquals("http://share.example/1", clipboard());
    }

    @Test
    public void thePageCanAskToShareItself() {
        MyWebViewActivity screen = open(PAGE);
        ((MJavascriptInterface) web(screen).getJavascriptInterface("android")).AppShare("标题", "内容", "", "http://page.example/2");
        // The popup is built on the main thread from queued work, so the looper is idled before
        // popup() looks for it.
        ShadowLooper.idleMainLooper();
        popup(R.id.mTvCopy).performClick();
        // The copied link is the URL the page passed, not a share_url extra.
        assertEquals("http://page.example/2", clipboard());
    }

    @Test
    public void thePageCanPickAGrid() {
        MyWebViewActivity screen = open(PAGE);
        ((MJavascriptInterface) web(screen).getJavascriptInterface("android")).selectArea("{\"aoiId\":\"A1\"}");
        // Idles so the dialog's fragment transaction commits before the tag lookup.
        ShadowLooper.idleMainLooper();
        GridMessageDialog dialog = (GridMessageDialog) screen.getSupportFragmentManager().findFragmentByTag("gridmessage");
        // The aoiId field of the page's JSON reaches the dialog as its "aoid" argument.
        assertEquals("A1", dialog.getArguments().getString("aoid"));
    }

    @Test
    public void anEmptyGridPickSaysSo() {
        MyWebViewActivity screen = open(PAGE);
        ((MJavascriptInterface) web(screen).getJavascriptInterface("android")).selectArea("");
        ShadowLooper.idleMainLooper();
        // An empty string yields no area, so the bridge shows this toast instead of the dialog.
        assertEquals("获取区域失败  请重新选择", ShadowToast.getTextOfLatestToast());
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the current clip, which the copy actions above set.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
