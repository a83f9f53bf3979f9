/*
 * Checks the scanner screen by calling its scanner callbacks directly after Robolectric sets it
 * up. It then reads the vibrator shadow, the result the screen finishes with, and the lamp button
 * and tip text the screen changes.
 */
package com.syvolin.tech.main.tab1;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.syvolin.tech.AppTest;
import com.syvolin.tech.R;
import com.syvolin.tech.main.tab1.gridmessage.ScanCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The barcode scanner the order lists open for result; the camera is a device, so the test plays the scanner's reports. */
public class ScanCodeActivityTest extends AppTest {
    private ScanCodeActivity scan;

    @Before
    public void open() {
        scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
    }

    @Test
    public void aScannedBarcodeVibratesAndIsReturned() {
        // One success callback should vibrate for 200 ms, finish the screen, and return the code
        // under the "code" extra with RESULT_OK.
        scan.onScanQRCodeSuccess("YT1001");
        assertEquals(200, shadowOf((Vibrator) scan.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("YT1001", shadowOf(scan).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void theLampButtonTurnsTheFlashlightOnAndOff() {
        scan.findViewById(R.id.img_deng).performClick();
        // The lamp state lives in the button's tag: "1" after the first tap, back to "0" after the
        // second.
        assertEquals("1", scan.findViewById(R.id.img_deng).getTag());
        scan.findViewById(R.id.img_deng).performClick();
        assertEquals("0", scan.findViewById(R.id.img_deng).getTag());
    }

    @Test
    public void aDarkSceneAddsTheLampTipUntilItIsBright() {
        ZBarView view = scan.findViewById(R.id.zbarview);
        scan.onCameraAmbientBrightnessChanged(true);
        // The tip starts with a newline, and bright light clears it to an empty string.
        assertEquals("\n环境过暗，请打开闪光灯", view.getScanBoxView().getTipText());
        scan.onCameraAmbientBrightnessChanged(false);
        assertEquals("", view.getScanBoxView().getTipText());
    }
}
