/*
 * Tests the QR code screen: its name line, saving the card as a picture and sharing to WeChat.
 * open waits until the name line shows the signed-in user's nickname plus the card suffix, which
 * shows that the profile has loaded.
 */
package com.syvolin.tech.main.tab3.qrCode;

import android.Manifest;
import android.os.Environment;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.MineTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QrCodeActivityTest extends MineTest {
    private static QrCodeActivity open() {
        signInWithToken("u1");
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        waitFor(() -> (Store.str(Store.first("users", "userSystemId", "u1"), "nickName") + "的二维码").equals(text(qr, R.id.tv_name)));
        return qr;
    }

    @Test
    public void theQrCodeCardNamesTheUser() {
        open();
    }

    @Test
    public void theCardIsSavedAsAPicture() {
        // Saving needs write permission, which is granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QrCodeActivity qr = open();
        File saved = new File(qr.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "aa/bb/syvolin.png");
        // Deletes any earlier file so that a non-zero length proves this click wrote it. The null
        // toast shows no error was reported.
        saved.delete();
        click(qr, R.id.mTvDownLoad);
        assertTrue(saved.length() > 0);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingToWeChatSaysSo() {
        QrCodeActivity qr = open();
        click(qr, R.id.mTvWeChat_friends);
        assertEquals("正在跳转分享...", ShadowToast.getTextOfLatestToast());
    }
}
