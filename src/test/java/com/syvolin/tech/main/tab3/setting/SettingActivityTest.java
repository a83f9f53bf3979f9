/*
 * Checks the settings screen: the cache size and version labels, the rows that open other screens
 * or web pages, clearing the cache, and the two exit actions that end the session. Setup signs in,
 * opens MainActivity and puts a known file in its cache directory before settings opens. As a
 * result, the size label, the clear action and the finishing of MainActivity on logout can all be
 * checked against known values.
 */
package com.syvolin.tech.main.tab3.setting;

import android.content.Intent;

import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.MineScreens;
import com.syvolin.tech.main.tab3.person.PersonActivity;
import com.syvolin.tech.main.tab3.setting.feedback.FeedbackActivity;
import com.syvolin.tech.main.tab3.setting.security.SecurityActivity;
import com.syvolin.tech.main.user.LoginActivity;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.web.MyWebViewActivity;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingActivityTest extends MineScreens {
    private MainActivity main;
    private SettingActivity setting;

    /**
     * The cache file is written before SettingActivity opens, so the size the screen reads when it
     * starts already includes it. MainActivity is kept so that assertLoggedOut can check it is
     * finished.
     */
    @Before
    public void open() throws Exception {
        signIn("u1", "1", "13800000001");
        main = open(MainActivity.class);
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "cached"))) {
            // 2048 bytes at 1024 bytes per KB gives the "2.00KB" expected below.
            out.write(new byte[2048]);
        }
        setting = open(SettingActivity.class);
    }

    @Test
    public void showsTheCacheSizeAndVersion() {
        assertEquals("2.00KB", text(setting, R.id.mTvCache));
        // The version label must be "V" followed by a digit. The rest of the label is not checked.
        assertTrue(text(setting, R.id.mTvVersionName).matches("V\\d.*"));
    }

    @Test
    public void rowsOpenTheirScreens() {
        click(setting, R.id.mLayPerson);
        assertEquals(PersonActivity.class.getName(), nextScreen(setting));
        click(setting, R.id.mLaySecurity);
        assertEquals(SecurityActivity.class.getName(), nextScreen(setting));
        click(setting, R.id.mLayFeedback);
        assertEquals(FeedbackActivity.class.getName(), nextScreen(setting));
    }

    @Test
    public void legalAndAboutOpenTheirWebPages() throws Exception {
        click(setting, R.id.mLayLaw);
        assertEquals("法律条款", title(next(setting)));
        click(setting, R.id.mLayAbout);
        assertEquals("关于我们", title(next(setting)));
    }

    /**
     * Checks that the intent targets MyWebViewActivity, fetches the page at its "url" extra and
     * returns the text inside <title>.
     */
    private static String title(Intent web) throws Exception {
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The "\\A" delimiter makes the Scanner return the whole stream as a single token. (?s)
        // lets the regex match across line breaks.
        String page = new Scanner(new URL(web.getStringExtra("url")).openStream(), "UTF-8").useDelimiter("\\A").next();
        return page.replaceAll("(?s).*<title>(.*)</title>.*", "$1");
    }

    @Test
    public void clearingTheCacheEmptiesIt() {
        click(setting, R.id.mLayCache);
        // After clearing, the label shows "0KB" and the file written in setup no longer exists.
        assertEquals("0KB", text(setting, R.id.mTvCache));
        assertFalse(new File(main.getCacheDir(), "cached").exists());
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() {
        click(setting, R.id.mTvExit);
        assertTrue(shows("确认退出登录吗？"));
        tap("确认");
        assertLoggedOut();
    }

    @Test
    public void cancellingTheAccountLogsOutLocally() {
        click(setting, R.id.mTvCancellation);
        assertTrue(shows("确认注销账号吗？"));
        tap("确认");
        assertLoggedOut();
        // Cancelling the account only clears the local session. The user's row in Store is still
        // there.
        assertTrue(server.Store.first("users", "userSystemId", "u1") != null);
    }

    /**
     * Both exit paths must empty the token, the app user id and the user id. They must also finish
     * MainActivity and settings, and start LoginActivity.
     */
    private void assertLoggedOut() {
        assertEquals("", PreferencesManager.getInstance().getToken());
        assertEquals("", PreferencesManager.getInstance().getAppUserId());
        assertEquals("", PreferencesManager.getInstance().getUserId());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextScreen(setting));
        assertTrue(setting.isFinishing());
    }
}
