/*
 * Tests the profile screen and the text edit screen it opens. open signs a user in and waits until
 * the join time and phone fields are filled, which marks the profile as loaded. stored reads a
 * field back from the users table so that saves can be checked on the server side. The tests cover
 * showing the profile, saving sex, nickname and avatar, the edit screen's checks and counter,
 * where each secured row leads for each verification status, WeChat binding, logout and account
 * closing. Tests that change the shared seeded user u1 or the static WeChat identity put the old
 * values back in finally blocks.
 */
package com.syvolin.tech.main.tab3.person;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.authentication.AuthenticationActivity;
import com.syvolin.tech.main.tab1.dialog.CheckDialog;
import com.syvolin.tech.main.tab1.dialog.CheckFailDialog;
import com.syvolin.tech.main.tab3.MineTest;
import com.syvolin.tech.main.tab3.setting.security.authenticationResult.AuthenticationResultActivity;
import com.syvolin.tech.main.tab3.setting.security.changePhone.ChangePhoneActivity;
import com.syvolin.tech.main.user.LoginActivity;
import com.syvolin.tech.main.user.SetPwdctivity;
import com.syvolin.tech.main.user.binding.BindingActivity;
import com.syvolin.tech.utils.PreferencesManager;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonActivityTest extends MineTest {
    /**
     * Finds the users row whose userSystemId matches and returns one of its fields as a string.
     */
    private static String stored(String userSystemId, String key) {
        return Store.str(Store.first("users", "userSystemId", userSystemId), key);
    }

    private PersonActivity open(String userSystemId) {
        signInWithToken(userSystemId);
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        // Both fields are filled only after the profile request returns, so the assertions that
        // follow do not race the load.
        waitFor(() -> !text(person, R.id.mTvTime).isEmpty() && !text(person, R.id.mTvPhone).isEmpty());
        return person;
    }

    @Test
    public void theProfileIsShown() {
        PersonActivity person = open("u1");
        assertEquals("2024-03-01", text(person, R.id.mTvTime));
        assertEquals(stored("u1", "nickName"), text(person, R.id.mTvNickname));
        assertEquals("男", text(person, R.id.mTvSex));
        assertEquals("已绑定", text(person, R.id.mTvBinding));
        assertEquals("已认证", text(person, R.id.mTvStatus));
    }

    @Test
    public void aSexRowIsSaved() {
        PersonActivity person = open("u2");
        click(person, R.id.ll_nan);
        // Each sex row saves at once: the male row stores "1" and the female row stores "2".
        waitFor(() -> "1".equals(stored("u2", "sex")));
        click(person, R.id.ll_nv);
        waitFor(() -> "2".equals(stored("u2", "sex")));
    }

    @Test
    public void aNewNicknameIsSavedAndTheSexKept() {
        PersonActivity person = open("u1");
        click(person, R.id.mLayNickname);
        Intent edit = shadowOf(person).getNextStartedActivity();
        assertEquals(EdittextActivity.class.getName(), edit.getComponent().getClassName());
        String nickname = stored("u1", "nickName");
        // Hands back the edit screen's result with request code 301 and the new nickname in
        // "content", just as the nickname row would receive it.
        shadowOf(person).receiveResult(edit, 301, new Intent().putExtra("content", "老张"));
        try {
            waitFor(() -> "老张".equals(stored("u1", "nickName")));
            assertEquals("老张", text(person, R.id.mTvNickname));
            // Saving the nickname must not reset the sex, which stays "1" for u1.
            assertEquals("1", stored("u1", "sex"));
        } finally {
            // u1 is shared with other tests, so its old nickname is written back whatever the
            // outcome.
            Store.first("users", "userSystemId", "u1").addProperty("nickName", nickname);
        }
    }

    @Test
    public void theEditScreenChecksWhatWasTyped() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "2");
        bundle.putString("content", "");
        EdittextActivity edit = Robolectric.buildActivity(EdittextActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
        // With an empty field, submit only shows a toast and sets no result. A text that is not an
        // email address is refused next.
        click(edit, R.id.mTvSubmit);
        assertEquals("请先输入内容再点击提交", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.mEditText)).setText("not-an-email");
        click(edit, R.id.mTvSubmit);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.mEditText)).setText("a@example.com");
        click(edit, R.id.mTvSubmit);
        // A valid address is returned with result code 302, the code for type "2".
        assertEquals(302, shadowOf(edit).getResultCode());
        assertEquals("a@example.com", shadowOf(edit).getResultIntent().getStringExtra("content"));
    }

    @Test
    public void aNameStopsAtTwentyAndANewEmailEndingIsTaken() {
        // Each case holds the type, the typed text, the expected saved text, the counter and the
        // result code. Type "1" caps a name at 20 characters: 25 letters are cut to 20, leaving 20
        // - 20 = 0. Type "2" allows 30: the 16-character address with a long ending passes the
        // email check and leaves 30 - 16 = 14.
        String[][] cases = {{"1", "abcdefghijklmnopqrstuvwxy", "abcdefghijklmnopqrst", "0/20", "301"}, {"2", "a@example.online", "a@example.online", "14/30", "302"}};
        for (String[] typed : cases) {
            Bundle bundle = new Bundle();
            bundle.putString("type", typed[0]);
            bundle.putString("content", "");
            EdittextActivity edit = Robolectric.buildActivity(EdittextActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
            ((EditText) edit.findViewById(R.id.mEditText)).setText(typed[1]);
            assertEquals(typed[3], text(edit, R.id.mTvTextNum));
            click(edit, R.id.mTvSubmit);
            assertEquals(Integer.parseInt(typed[4]), shadowOf(edit).getResultCode());
            assertEquals(typed[2], shadowOf(edit).getResultIntent().getStringExtra("content"));
        }
    }

    @Test
    public void theEditScreenOpensWithTheValueAndCountsWhatIsLeft() {
        PersonActivity person = open(newUser("\"sex\": 1, \"nickName\": \"阿明\", \"mailbox\": \"a@b.cn\", \"createTime\": \"2025-01-02 03:04:05\""));
        int[] rows = {R.id.mLayNickname, R.id.mLayEmail};
        // The counter shows the characters left. After typing "abcd" it reads 20 - 4 = 16 for the
        // name and 30 - 4 = 26 for the email. Each row's started intent is built into a real edit
        // screen so its prefilled title, hint and value can be checked.
        String[][] shown = {{"填写用户名", "填写您的用户名", "阿明", "16/20"}, {"填写邮箱", "填写您的邮箱", "a@b.cn", "26/30"}};
        for (int i = 0; i < rows.length; i++) {
            click(person, rows[i]);
            EdittextActivity edit = Robolectric.buildActivity(EdittextActivity.class, shadowOf(person).getNextStartedActivity()).setup().get();
            EditText field = edit.findViewById(R.id.mEditText);
            assertEquals(shown[i][0], text(edit, R.id.mTvTitle));
            assertEquals(shown[i][1], field.getHint().toString());
            assertEquals(shown[i][2], field.getText().toString());
            field.setText("abcd");
            assertEquals(shown[i][3], text(edit, R.id.mTvTextNum));
        }
    }

    /** A new user of that verification status and ID code, as the profile needs it. */
    private static String user(String status, String idCode) {
        return newUser("\"sex\": 1, \"createTime\": \"2025-01-02 03:04:05\", \"sfIdFlag\": \"" + status + "\", \"idCode\": \"" + idCode + "\"");
    }

    @Test
    public void aPickedAvatarIsUploadedSavedAndServed() throws Exception {
        String id = user("1", "");
        PersonActivity person = open(id);
        File file = new File(person.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 4 by 4 PNG so the uploaded bytes can be compared with what the server
            // later serves.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        // The cut path is the file the screen uploads after cropping.
        media.setCutPath(file.getPath());
        media.setFileName("head.png");
        pickerReady();
        click(person, R.id.mTvChange_head);
        ShadowActivity.IntentForResult pick = shadowOf(person).getNextStartedActivityForResult();
        // The avatar button starts the picker with request code 188. The result is fed back
        // holding one picked media item.
        assertEquals(188, pick.requestCode);
        shadowOf(person).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The saved URL is the picture host, then the file name, then a suffix. Fetching that URL
        // must return exactly the bytes that were uploaded.
        waitFor(() -> stored(id, "avatarUrl").startsWith(person.getString(R.string.pic_host) + "head.png-"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), fetch(stored(id, "avatarUrl")));
    }

    @Test
    public void aVerifiedUserOpensThePhoneAndVerificationScreens() {
        // u1 is verified, so each secured row opens its screen at once. The phone and change-phone
        // rows open the change-phone screen, and the verification row opens the result screen.
        PersonActivity person = open("u1");
        int[] rows = {R.id.mLayPhone, R.id.mLayAuthentication, R.id.mLayChangePhone};
        Class<?>[] screens = {ChangePhoneActivity.class, AuthenticationResultActivity.class, ChangePhoneActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(person, rows[i]);
            assertEquals(screens[i].getName(), startedLater(person).getComponent().getClassName());
        }
    }

    @Test
    public void anUnverifiedUserIsSentToVerify() {
        PersonActivity person = open("u2");
        for (int row : new int[]{R.id.mLayPhone, R.id.mLayAuthentication, R.id.mLayChangePhone}) {
            // Remembers the previous dialog so that the wait below ends only on the dialog this
            // click opens.
            android.app.Dialog before = ShadowDialog.getLatestDialog();
            click(person, row);
            waitFor(() -> ShadowDialog.getLatestDialog() != before);
            ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
            assertEquals(AuthenticationActivity.class.getName(), started(person));
        }
    }

    @Test
    public void aCheckUnderReviewIsShown() {
        // Status "0" with an ID code on file means the check is under review. A check dialog is
        // shown and nothing is started.
        PersonActivity person = open(user("0", "110101199001015678"));
        click(person, R.id.mLayPhone);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckDialog);
        assertNull(started(person));
    }

    @Test
    public void aFailedCheckLeadsToVerifyAgain() {
        // Status "2" means the check failed. The fail dialog shows the cause, and its confirm
        // button starts verification again.
        PersonActivity person = open(user("2", "110101199001015678"));
        click(person, R.id.mLayAuthentication);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckFailDialog);
        assertEquals("原因：身份信息异常", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mTvCause)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
        assertEquals(AuthenticationActivity.class.getName(), started(person));
    }

    @Test
    public void thePasswordRowOpensThePasswordScreen() {
        PersonActivity person = open("u1");
        click(person, R.id.mLayUserPassword);
        Intent password = shadowOf(person).getNextStartedActivity();
        assertEquals(SetPwdctivity.class.getName(), password.getComponent().getClassName());
        // The password screen receives the user's phone and type "1".
        assertEquals("13800000001", password.getStringExtra("phone"));
        assertEquals("1", password.getStringExtra("type"));
    }

    @Test
    public void weChatIsBoundOnlyOnce() {
        // Fills the static identity that the binding row reads. u1 already has this unionid bound,
        // so it gets a toast, while u2 is sent to binding with the unionid and name.
        UMShareAPI.identity.clear();
        UMShareAPI.identity.putAll(Map.of("openid", "wx-open-1", "unionid", "wx-open-1", "name", "张师傅"));
        click(open("u1"), R.id.mLayBinding);
        assertEquals("您已绑定微信", ShadowToast.getTextOfLatestToast());
        PersonActivity person = open("u2");
        click(person, R.id.mLayBinding);
        Intent binding = shadowOf(person).getNextStartedActivity();
        assertEquals(BindingActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals("wx-open-1", binding.getStringExtra("unionid"));
        assertEquals("张师傅", binding.getStringExtra("nickname"));
    }

    @Test
    public void aFailedWeChatSignInIsToasted() {
        PersonActivity person = open("u2");
        // With an empty identity the WeChat sign-in fails. The old map is restored in finally so
        // later binding tests still have it.
        Map<String, String> identity = Map.copyOf(UMShareAPI.identity);
        UMShareAPI.identity.clear();
        try {
            click(person, R.id.mLayBinding);
        } finally {
            UMShareAPI.identity.putAll(identity);
        }
        assertEquals("您的手机没有安装该应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggingOutClearsTheSession() {
        signInWithToken("u1");
        // Builds the main screen first so the test can check that logout finishes it as well as
        // the profile screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PersonActivity person = open("u1");
        click(person, R.id.m_TvLogout);
        assertTrue(inDialog("确认退出登录吗？") != null);
        inDialog("确认").performClick();
        // Confirming empties the stored app user id and starts the login screen.
        assertEquals("", PreferencesManager.getInstance().getAppUserId());
        assertEquals(LoginActivity.class.getName(), started(person));
        assertTrue(main.isFinishing() && person.isFinishing());
    }

    @Test
    public void closingTheAccountLogsOutPendingReview() {
        signInWithToken("u1");
        Robolectric.buildActivity(MainActivity.class).setup();
        PersonActivity person = open("u1");
        click(person, R.id.m_Tvzx);
        assertTrue(inDialog("确认注销账号吗？") != null);
        inDialog("确认").performClick();
        // Confirming account closing toasts that the request awaits review, then logs out in the
        // same way.
        assertEquals("申请注销成功，请等待人工审核", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreferencesManager.getInstance().getAppUserId());
        assertEquals(LoginActivity.class.getName(), started(person));
    }
}
