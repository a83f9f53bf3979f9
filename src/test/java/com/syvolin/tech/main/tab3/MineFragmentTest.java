/*
 * Tests the mine tab of MainActivity against the users rows in Store. It covers the profile and
 * money texts, the rows that start a screen, and the rows whose outcome depends on the user's
 * sfIdFlag, idCode and contract. openMine signs in with a token, builds the activity, shows the
 * tab and waits until mTvID and mTvComplete are filled. It then clears the recorded starts, so
 * each test sees only what its own clicks start. openMineAs adds a fresh user for each status
 * branch.
 */
package com.syvolin.tech.main.tab3;

import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.myAccount.MyAccountActivity;
import com.syvolin.tech.main.tab3.myActivity.MyActivity;
import com.syvolin.tech.main.tab3.myActivity.SignActivity;
import com.syvolin.tech.main.tab3.myFootprint.MyFootprintActivity;
import com.syvolin.tech.main.tab3.myReply.MyReplyActivity;
import com.syvolin.tech.main.tab3.person.PersonActivity;
import com.syvolin.tech.main.tab3.qrCode.QrCodeActivity;
import com.syvolin.tech.main.tab3.setting.feedback.FeedbackActivity;
import com.syvolin.tech.main.tab3.bank.BankActivity;
import com.syvolin.tech.main.tab3.area.AreaActivity;
import com.syvolin.tech.main.tab1.authentication.AuthenticationActivity;
import com.syvolin.tech.main.tab1.dialog.CheckDialog;
import com.syvolin.tech.main.tab1.dialog.CheckFailDialog;
import com.syvolin.tech.main.tab1.yiFriends.YiFriendsActivity;
import com.syvolin.tech.main.tab1.lookUser.LookUserActivity;
import com.syvolin.tech.main.user.IntegralActivity;
import com.syvolin.tech.main.user.LoginActivity;
import com.syvolin.tech.main.user.UserSkillActivity;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.web.MyWebViewActivity;
import com.syvolin.tech.web.SignWebViewActivity;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends MineTest {
    private MainActivity main;

    /** The launcher with the mine tab shown, once its two answers are on screen. */
    private void openMine(String userSystemId) {
        // The token must be set before the activity is built, so the tab's first requests already
        // carry the Authorization header.
        signInWithToken(userSystemId);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_mine);
        // These two texts come from different answers, and waiting for both keeps a late answer
        // from landing during the assertions.
        waitFor(() -> text(main, R.id.mTvID).startsWith("您是") && text(main, R.id.mTvComplete).contains("单/"));
        // Drops anything started while opening, so started(main) returns only what a test's own
        // clicks start.
        shadowOf(main).clearNextStartedActivities();
    }

    @Test
    public void theTabShowsProfileAndMoney() {
        openMine("u1");
        // The nickname and balance are expected from the stored user rather than hard-coded.
        com.google.gson.JsonObject user = Store.first("users", "userSystemId", "u1");
        assertEquals(Store.str(user, "nickName"), text(main, R.id.mTvNickname));
        assertEquals("您是小驿第1名用户", text(main, R.id.mTvID));
        assertEquals("32岁", text(main, R.id.tv_age));
        assertEquals("已认证", text(main, R.id.mTvStatus));
        // The stored balance is in cents, as a string; for example "12345" becomes 123.45. The
        // screen must show Java's double text form, so "1000" is expected as "10.0".
        double balance = Long.parseLong(Store.str(user, "balance")) / 100.0;
        assertEquals(balance + "", text(main, R.id.mTvBalance));
        assertEquals("567.8", text(main, R.id.mTvTotal_profit));
        assertEquals("12单/567.8元", text(main, R.id.mTvComplete));
    }
    @Test
    public void anUnknownUserIsSignedOut() {
        openMine("u1");
        PreferencesManager.getInstance().setAppUserId("gone");
        click(main, R.id.tab_home);
        click(main, R.id.tab_mine);
        waitFor(() -> PreferencesManager.getInstance().getAppUserId().isEmpty());
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void theRowsOpenTheirScreens() {
        openMine("u1");
        // ids and screens are parallel arrays, and entry i of one must match entry i of the other.
        // Two ids each lead to QrCodeActivity and two to AreaActivity.
        int[] ids = {R.id.ll_jf, R.id.ll_skill, R.id.mLayMyAccount, R.id.mLayPerson, R.id.mTvMyActivity,
                R.id.mTvMyFootprint, R.id.mTvMyReply, R.id.mTvQrCode, R.id.rl_QrCode, R.id.mTvArea, R.id.rl_Area, R.id.rl_yjfk};
        Class<?>[] screens = {IntegralActivity.class, UserSkillActivity.class, MyAccountActivity.class, PersonActivity.class, MyActivity.class, MyFootprintActivity.class, MyReplyActivity.class, QrCodeActivity.class, QrCodeActivity.class,
                AreaActivity.class, AreaActivity.class, FeedbackActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            // started consumes each intent, so every click is checked against its own start only.
            assertEquals(screens[i].getName(), started(main));
        }
        click(main, R.id.rl_about);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), about.getComponent().getClassName());
        // About opens MyWebViewActivity with an info page; only the end of the URL is checked.
        assertTrue(about.getStringExtra("url").endsWith("/h5/about/info.html?id=5"));
        click(main, R.id.rl_clearhc);
        assertEquals("缓存清理成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnverifiedUserIsKeptFromAreasAndSigning() {
        // u2 is kept from the area screen by a toast, with nothing started. The sign row instead
        // asks in a dialog whose confirm opens AuthenticationActivity.
        openMine("u2");
        click(main, R.id.mTvArea);
        assertEquals("您的实名认证资料还未审核通过", ShadowToast.getTextOfLatestToast());
        assertNull(started(main));
        click(main, R.id.rl_sign);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
        assertEquals(AuthenticationActivity.class.getName(), started(main));
    }

    @Test
    public void aVerifiedUserSeesTheSignedContract() {
        openMine("u1");
        click(main, R.id.rl_sign);
        // The signed contract is fetched first, so the start only shows up once the answer
        // arrives. The URL ends in the user's document id.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent sign = shadowOf(main).getNextStartedActivity();
        assertEquals(SignWebViewActivity.class.getName(), sign.getComponent().getClassName());
        assertTrue(sign.getStringExtra("url").endsWith("h5/contract/view.html?id=doc-u1"));
    }

    @Test
    public void theBankRowChecksTheStatusFirst() {
        openMine("u1");
        click(main, R.id.rl_Bank);
        // The bank row starts BankActivity only after a status answer, hence the wait.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(BankActivity.class.getName(), started(main));
    }

    @Test
    public void theIssueCultivateAndPrivacyRowsOpenTheirScreensAndTheVersionShows() throws Exception {
        openMine("u1");
        click(main, R.id.mTvIssue);
        Intent issue = shadowOf(main).getNextStartedActivity();
        assertEquals(LookUserActivity.class.getName(), issue.getComponent().getClassName());
        // The "user_id" and "count" extras come from u1's seeded data.
        assertEquals("1", issue.getStringExtra("user_id"));
        click(main, R.id.mTvCultivate);
        Intent cultivate = shadowOf(main).getNextStartedActivity();
        assertEquals(YiFriendsActivity.class.getName(), cultivate.getComponent().getClassName());
        assertEquals("2", cultivate.getStringExtra("count"));
        click(main, R.id.rl_ysxy);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").endsWith("/h5/about/info.html?id=3"));
        // The version label is "V" followed by the app's own versionName.
        assertEquals("V" + main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName, text(main, R.id.tv_vision));
    }

    @Test
    public void backWithResult1026ReloadsTheLobbyAreas() {
        openMine("u1");
        // Visiting the order tab first means the lobby has been shown before the result arrives.
        click(main, R.id.tab_order);
        click(main, R.id.tab_mine);
        click(main, R.id.rl_Area);
        Intent area = shadowOf(main).getNextStartedActivityForResult().intent;
        // the lobby's grid request goes by token: a stale one makes its reload show as a toast
        com.hjq.http.EasyConfig.getInstance().addHeader("Authorization", "stale");
        // Delivers result code 1026 with null data to main, as if the area screen had finished.
        shadowOf(main).receiveResult(area, 1026, null);
        waitForToast("未找到用户信息!");
    }

    /** The mine tab of a new user of that verification status and ID code. */
    private void openMineAs(String status, String idCode) {
        // Builds the user's JSON by string concatenation, so status and idCode must not contain
        // quotes. Balance, income and total orders start at "0".
        openMine(newUser("\"sfIdFlag\": \"" + status + "\", \"idCode\": \"" + idCode + "\", \"createTime\": \"2025-01-02 03:04:05\", \"balance\": \"0\", \"income\": \"0\", \"totalOrder\": \"0\""));
    }

    @Test
    public void aFailedCheckSendsTheBankRowToVerification() {
        // Status "2" makes the bank row show CheckFailDialog, whose confirm opens
        // AuthenticationActivity.
        openMineAs("2", "");
        click(main, R.id.rl_Bank);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckFailDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
        assertEquals(AuthenticationActivity.class.getName(), started(main));
    }

    @Test
    public void withIdentityGivenTheBankRowWaitsAndTheSignRowSigns() {
        // Status "0" with an ID code gives CheckDialog on the bank row, while the sign row starts
        // SignActivity directly.
        openMineAs("0", "110101199001015678");
        click(main, R.id.rl_Bank);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckDialog);
        click(main, R.id.rl_sign);
        assertEquals(SignActivity.class.getName(), started(main));
    }

    @Test
    public void anyOtherStatusIsToldToWait() {
        // Status "3" with no ID code gets a wait toast, at once on the sign row and after an
        // answer on the bank row.
        openMineAs("3", "");
        click(main, R.id.rl_sign);
        assertEquals("您的实名认证资料还未审核通过", ShadowToast.getTextOfLatestToast());
        // Clears the first toast so the wait below can only match the bank row's own toast.
        ShadowToast.reset();
        click(main, R.id.rl_Bank);
        waitForToast("您的实名认证资料还未审核通过");
    }

    @Test
    public void aVerifiedUserWithoutAContractIsToldSo() {
        // Status "1" with no contract stored gets a toast and starts nothing.
        openMineAs("1", "110101199001015678");
        click(main, R.id.rl_sign);
        waitForToast("合同不存在");
        assertNull(started(main));
    }
}
