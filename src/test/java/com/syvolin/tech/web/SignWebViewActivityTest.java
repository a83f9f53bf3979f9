/*
 * Runs SignWebViewActivity under Robolectric with the ScreenTest helpers and reads its WebView
 * through ShadowWebView, which records loads, clients and goBack calls instead of browsing. Each
 * test opens the screen with CONTRACT in the "url" extra and then checks one behaviour. The first
 * checks the title, the loaded url, JavaScript and H5FaceWebChromeClient at start. The second
 * checks closing and posting 签署成功 when the end page finishes, and the third checks that back steps
 * through WebView history before closing.
 */
package com.syvolin.tech.web;

import android.content.Intent;
import android.webkit.WebView;

import com.syvolin.tech.R;
import com.syvolin.tech.api.Api;
import com.syvolin.tech.main.user.ScreenTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignWebViewActivityTest extends ScreenTest {
    /**
     * The same string goes into the extra and is compared with the last loaded url, so the screen
     * must load it unchanged.
     */
    private static final String CONTRACT = Api.HOST_H5 + "/h5/about/info.html?id=3";

    /** Opened as MineFragment does with the contract url from sys/realNameAuth/viewContract. */
    private static SignWebViewActivity open() {
        return open(SignWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignWebViewActivity.class).putExtra("url", CONTRACT));
    }

    private static WebView webView(SignWebViewActivity screen) {
        return screen.findViewById(R.id.mWebView);
    }

    private static ShadowWebView web(SignWebViewActivity screen) {
        return shadowOf(webView(screen));
    }

    @Test
    public void loadsTheContractForFaceVerifiedSigning() {
        SignWebViewActivity screen = open();
        assertEquals("签署协议", text(screen, R.id.mTvTitle));
        assertEquals(CONTRACT, web(screen).getLastLoadedUrl());
        assertTrue(webView(screen).getSettings().getJavaScriptEnabled());
        assertTrue(web(screen).getWebChromeClient() instanceof H5FaceWebChromeClient);
    }

    @Test
    public void reachingTheEndPageClosesAndReportsSigned() {
        listen();
        SignWebViewActivity screen = open();
        // Finishing the contract page itself must leave the screen open; only the later end-page
        // url closes it.
        web(screen).getWebViewClient().onPageFinished(webView(screen), CONTRACT);
        assertFalse(screen.isFinishing());
        web(screen).getWebViewClient().onPageFinished(webView(screen), "https://www.baidu.com/?signed=1");
        assertTrue(screen.isFinishing());
        assertEquals("[签署成功]", posted.toString());
    }

    @Test
    public void backGoesToThePreviousPageThenCloses() {
        SignWebViewActivity screen = open();
        // With history available, back must call goBack once; only after setCanGoBack(false) does
        // back finish the screen.
        web(screen).setCanGoBack(true);
        back(screen);
        assertEquals(1, web(screen).getGoBackInvocations());
        web(screen).setCanGoBack(false);
        back(screen);
        assertTrue(screen.isFinishing());
    }
}
