/*
 * Drives the real-name check screen. Before each test a fresh copy of an unverified seeded user is
 * signed in, uploads are sent to a temporary folder, and AuthenticationActivity is opened. pick
 * imitates the picture picker's result for one card slot and waits until the file reaches the
 * upload folder and the slot shows a new picture. The tests then type a name and ID number and tap
 * submit, checking the toasts for missing or wrong input, the intent that opens SignActivity, and
 * the user fields Store holds after verification.
 */
package com.syvolin.tech.main.tab1;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.syvolin.tech.AppTest;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.authentication.AuthenticationActivity;
import com.syvolin.tech.main.tab1.dialog.GetJFDialogFragment;
import com.syvolin.tech.main.tab3.myActivity.SignActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import server.Backend;
import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The real-name check, opened for result as the join button, the mine tab and the order lists open it. */
public class AuthenticationActivityTest extends AppTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * The screen under test, rebuilt before every test.
     */
    private AuthenticationActivity auth;
    /**
     * System id of the user this test created, used to read its stored record back.
     */
    private String userId;

    /** A new unverified user signs in (verifying changes the stored user). */
    @Before
    public void open() throws Exception {
        // deepCopy lets the added properties change only the copy, not the seeded u2 row. nextId
        // gives an unused accountId, so each test gets its own user; id 7, for example, makes user
        // "u7".
        JsonObject user = Store.first("users", "userSystemId", "u2").deepCopy();
        int id = Store.nextId("users", "accountId");
        userId = "u" + id;
        user.addProperty("accountId", id);
        user.addProperty("userSystemId", userId);
        user.addProperty("nickName", userId);
        Store.insert("users", user);
        signIn(userId, "" + id, "13800000002");
        // Uploads go to a per-test folder that the TemporaryFolder rule deletes afterwards, so
        // uploaded() only sees this test's files.
        Backend.uploads = temp.newFolder("qiniu");
        auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) auth.findViewById(id)).setText(text);
    }

    private void submit() {
        auth.findViewById(R.id.mTvSubmit).performClick();
    }

    /** Taps a card slot and picks the file the way the picture picker returns it; waits for its upload. */
    private File pick(int slot, String name) throws Exception {
        // These three bytes are compared again after fetching the uploaded picture's URL.
        File photo = temp.newFile(name);
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Without this reset, a second pick within 800 ms would be ignored and no picker start
        // would be queued.
        pickerReady();
        ImageView card = auth.findViewById(slot);
        // The drawable before the tap tells the wait below when the slot has shown the new
        // picture.
        Drawable before = card.getDrawable();
        card.performClick();
        // A start for result is recorded both here and in the plain started queue. The second call
        // drains it, so a later peekNextStartedActivity finds the SignActivity start rather than
        // the picker.
        ShadowActivity.IntentForResult picker = shadowOf(auth).getNextStartedActivityForResult();
        shadowOf(auth).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        media.setFileName(name);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // Returns the picked file as the picker's result: a one-item LocalMedia list under
        // "extra_result_media", carrying the real path and the file name.
        shadowOf(auth).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        // Both conditions must hold: the file has reached the upload folder, and the slot's
        // drawable is a different object, so the screen has applied the result.
        waitFor(() -> uploaded(name) != null && card.getDrawable() != before);
        return uploaded(name);
    }

    private File uploaded(String name) {
        // Uploaded files are named by the picked name plus a hyphen and a suffix, so they are
        // matched by prefix; the method returns null when the folder is missing or nothing
        // matches.
        File[] files = Backend.uploads.listFiles((dir, file) -> file.startsWith(name + "-"));
        return files == null || files.length == 0 ? null : files[0];
    }

    @Test
    public void submitChecksTheNameAndIdNumberFirst() {
        submit();
        assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());
        type(R.id.mEtName, "李四");
        // This number has 17 characters, one fewer than the 18-digit numbers accepted elsewhere,
        // so the screen's own check refuses it.
        type(R.id.mEtIdCardNo, "11010119900307123");
        submit();
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitNeedsBothSidesOfTheCard() throws Exception {
        type(R.id.mEtName, "李四");
        type(R.id.mEtIdCardNo, "110101199003071233");
        // With a valid name and number but no pictures, the front side is asked for first, and the
        // back side only once the front is in.
        submit();
        assertEquals("请上传身份证人像面", ShadowToast.getTextOfLatestToast());
        pick(R.id.mIvIdCard1, "front.png");
        submit();
        assertEquals("请上传身份证国徽面", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bothSidesUploadedAndAValidIdVerifyTheUserAndOpenSigning() throws Exception {
        File front = pick(R.id.mIvIdCard1, "front.png");
        File back = pick(R.id.mIvIdCard2, "back.png");
        type(R.id.mEtName, "李四");
        type(R.id.mEtIdCardNo, "110101199003071233");
        submit();
        // The check waits on a network answer, so the test waits for a queued start; peek leaves
        // that start for getNextStartedActivity.
        waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
        Intent sign = shadowOf(auth).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("李四", sign.getStringExtra("name"));
        assertEquals("110101199003071233", sign.getStringExtra("idnumber"));
        String head = Store.str(Store.first("users", "userSystemId", userId), "idCardHeadUrl");
        assertEquals(auth.getString(R.string.pic_host) + front.getName(), head);
        assertEquals(auth.getString(R.string.pic_host) + back.getName(), Store.str(Store.first("users", "userSystemId", userId), "idCardBackUrl"));
        assertArrayEquals(new byte[]{1, 2, 3}, fetch(head));
        assertEquals("1", Store.str(Store.first("users", "userSystemId", userId), "sfIdFlag"));
    }

    @Test
    public void signingGetsTheNameWithoutTheSpacesTyped() throws Exception {
        pick(R.id.mIvIdCard1, "front.png");
        pick(R.id.mIvIdCard2, "back.png");
        type(R.id.mEtName, " 李四 ");
        type(R.id.mEtIdCardNo, "110101199003074565");
        submit();
        waitFor(() -> shadowOf(auth).peekNextStartedActivity() != null);
        assertEquals("李四", shadowOf(auth).getNextStartedActivity().getStringExtra("name"));
    }

    @Test
    public void aWrongIdNumberIsRefusedByTheCheck() throws Exception {
        pick(R.id.mIvIdCard1, "front.png");
        pick(R.id.mIvIdCard2, "back.png");
        type(R.id.mEtName, "李四");
        // This number passes the screen's own format check and is refused only by the answer, so
        // the test waits for the toast instead of asserting at once.
        type(R.id.mEtIdCardNo, "110101199003071234");
        submit();
        waitForToast("姓名或身份证号码有误");
    }

    @Test
    public void closingThePointsPopupClosesThisScreen() {
        // The popup is built directly with the title and num arguments; tapping its close button
        // must also finish the screen behind it.
        GetJFDialogFragment points = new GetJFDialogFragment(auth);
        Bundle args = new Bundle();
        args.putString("title", "恭喜您获得积分福利");
        args.putString("num", "20分");
        points.setArguments(args);
        points.show(auth.getSupportFragmentManager(), "jf");
        waitFor(() -> points.getDialog() != null);
        points.getDialog().findViewById(R.id.img_close).performClick();
        assertTrue(auth.isFinishing());
    }
}
