/*
 * Tests the set-password screen, opened with phone, type and score extras. The tests cover the
 * points dialog when a score is given, the show and hide toggles on both fields, and the order of
 * the input checks on submit. A good submit saves the password in Store, signs the user in and
 * closes the screens beneath. Requests run off the main thread, so tests wait for the screen to
 * finish, or for a toast, before reading Store.
 */
package com.syvolin.tech.main.user;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.syvolin.tech.MainActivity;
import com.syvolin.tech.R;
import com.syvolin.tech.utils.PreferencesManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SetPwdctivityTest extends ScreenTest {

    /**
     * In these tests type "0" with score "20" gives the points dialog and the "登陆并注册" label, while
     * type "1" gives "完成"; score may be null.
     */
    private static SetPwdctivity open(String phone, String type, String score) {
        return open(SetPwdctivity.class, new Intent(RuntimeEnvironment.getApplication(), SetPwdctivity.class)
                .putExtra("phone", phone).putExtra("type", type).putExtra("score", score));
    }

    /**
     * The view with id mEtPhone takes the password and mEtCode takes the confirmation.
     */
    private static void submit(SetPwdctivity screen, String pwd, String again) {
        type(screen, R.id.mEtPhone, pwd);
        type(screen, R.id.mEtCode, again);
        click(screen, R.id.mTvSubmit);
    }

    @Test
    public void pointsWonShowTheWelcomeDialog() {
        SetPwdctivity screen = open("13900000077", "0", "20");
        // The dialog tagged "jf" is only found after the queued main-thread work has run.
        ShadowLooper.idleMainLooper();
        DialogFragment jf = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("jf");
        assertEquals("恭喜您获得积分福利", ((TextView) jf.getDialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("20分", ((TextView) jf.getDialog().findViewById(R.id.tv_num)).getText().toString());
        assertEquals("登陆并注册", text(screen, R.id.mTvSubmit));
        // A score of "0" adds no "jf" fragment, so zero points brings no dialog.
        assertNull(open("13900000077", "0", "0").getSupportFragmentManager().findFragmentByTag("jf"));
    }

    @Test
    public void theEyesShowAndHideBothPasswords() {
        SetPwdctivity screen = open("13800000001", "1", null);
        for (int[] pair : new int[][]{{R.id.img_s_1, R.id.mEtPhone}, {R.id.img_s_2, R.id.mEtCode}}) {
            EditText field = screen.findViewById(pair[1]);
            // Forcing password mode first gives each toggle a known starting state, so the two
            // clicks test show and then hide, whatever the layout sets.
            field.setTransformationMethod(PasswordTransformationMethod.getInstance());
            click(screen, pair[0]);
            assertFalse(field.getTransformationMethod() instanceof PasswordTransformationMethod);
            click(screen, pair[0]);
            assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
    }

    @Test
    public void submitChecksThePasswords() {
        SetPwdctivity screen = open("13800000001", "1", null);
        // The checks are seen in this order: empty, shorter than 6 (the 3-character "ab1"),
        // mismatch, then all digits ("123456"). Each toast comes from the first check that fails.
        click(screen, R.id.mTvSubmit);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        submit(screen, "ab1", "ab1");
        assertEquals("密码最少为6位数", ShadowToast.getTextOfLatestToast());
        submit(screen, "abc123", "abc124");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        submit(screen, "123456", "123456");
        assertEquals("密码强度太弱", ShadowToast.getTextOfLatestToast());
        // User u1 still has the password "abc123", so none of the refused submits changed the
        // stored account.
        assertEquals("abc123", Store.str(Store.first("users", "userSystemId", "u1"), "password"));
    }

    @Test
    public void aNewPasswordIsSetAndLogsIn() {
        // newUser leaves the password empty, as after a code log-in.
        String id = Store.str(newUser("13900000082"), "userSystemId");
        // Clearing the preferences means the later getAppUserId check can only pass if this submit
        // stored the id.
        PreferencesManager.getInstance().clear();
        LoginActivity login = open(LoginActivity.class, new Intent());
        // The login and forgot-password screens are opened first so the test can see the submit
        // close them.
        UnPwdActivity unPwd = open(UnPwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), UnPwdActivity.class)
                .putExtra("phone", "13900000082").putExtra("type", "0"));
        SetPwdctivity screen = open("13900000082", "1", null);
        assertEquals("完成", text(screen, R.id.mTvSubmit));
        submit(screen, "new123", "new123");
        // The save is a request that completes later, so the test waits for the screen to start
        // finishing before it asserts.
        waitFor(screen::isFinishing);
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(unPwd.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals("new123", Store.str(Store.first("users", "userSystemId", id), "password"));
        assertEquals(id, PreferencesManager.getInstance().getAppUserId());
        // After success the next started activity is MainActivity.
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void theConfirmationTypedFirstStillLetsThePasswordBeSet() {
        String id = Store.str(newUser("13900000092"), "userSystemId");
        SetPwdctivity screen = open("13900000092", "1", null);
        // Here the confirmation is typed before the password, and the submit still succeeds, so
        // the match check does not depend on typing order.
        type(screen, R.id.mEtCode, "new123");
        type(screen, R.id.mEtPhone, "new123");
        click(screen, R.id.mTvSubmit);
        waitFor(screen::isFinishing);
        assertEquals("new123", Store.str(Store.first("users", "userSystemId", id), "password"));
    }

    @Test
    public void anUnknownPhoneIsRefused() {
        // No account in Store has this phone, so the submit ends in the "用户不存在" toast and the
        // screen stays open.
        SetPwdctivity screen = open("13900000083", "1", null);
        submit(screen, "new123", "new123");
        waitForToast("用户不存在");
        assertFalse(screen.isFinishing());
    }
}
