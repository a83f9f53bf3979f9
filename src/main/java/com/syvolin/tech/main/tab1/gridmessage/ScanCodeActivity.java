/*
 * Runs a full-screen camera scanner for one-dimensional barcodes and hands the first decoded value
 * back to the activity that opened it. onCreate wires the back button and the flashlight toggle
 * and registers this activity as the ZBarView delegate. onStart configures and starts the camera,
 * and onStop and onDestroy release it. ZBarView then calls back into onScanQRCodeSuccess,
 * onCameraAmbientBrightnessChanged or onScanQRCodeOpenCameraError.
 */
package com.syvolin.tech.main.tab1.gridmessage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.gyf.immersionbar.ImmersionBar;
import com.syvolin.tech.R;

public class ScanCodeActivity extends AppCompatActivity implements QRCodeView.Delegate {
    private static final String TAG = ScanCodeActivity.class.getSimpleName();
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private ImmersionBar mImmersionBar;
    private ZBarView mZBarView;
    private ImageView imageView, mImgDeng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        mImmersionBar.titleBar(imageView)
                .statusBarDarkFont(false, 0.2f)
                .init();

        mZBarView = findViewById(R.id.zbarview);

        imageView = findViewById(R.id.img_back);

        mImgDeng = findViewById(R.id.img_deng);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mImgDeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's tag string records the flashlight state: "0" means off, and any other
                // tag is treated as on, so the next tap turns it off. The view must already carry
                // a tag before the first tap, because getTag() is dereferenced directly.
                if (mImgDeng.getTag().equals("0")) {
                    mImgDeng.setImageResource(R.mipmap.open_deng);
                    mImgDeng.setTag("1");
                    mZBarView.openFlashlight();
                } else {
                    mImgDeng.setImageResource(R.mipmap.close_deng);
                    mImgDeng.setTag("0");
                    mZBarView.closeFlashlight();
                }
            }
        });

        mZBarView.setDelegate(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The steps keep this order: choose style and barcode type, start the camera, limit
        // decoding to the scan box, then begin spotting. onStop stops the camera, so every return
        // to the foreground runs the full setup again.
        mZBarView.changeToScanBarcodeStyle();
        mZBarView.setType(BarcodeType.ONE_DIMENSION, null); //只识别一维条码
        mZBarView.startCamera();
        mZBarView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
        mZBarView.startSpotAndShowRect();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        setTitle("扫描结果为：" + result);
        vibrate();
        // The decoded text goes back under the extra key "code" with RESULT_OK, and finish() ends
        // the scan after the first success.
        Intent intent = new Intent();
        intent.putExtra("code", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZBarView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The containment check stops the warning from being appended again each time the
            // callback reports darkness repeatedly.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZBarView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // The warning is always appended at the end, so cutting at its index restores the
                // earlier text. For example, "Scan\n<warning>" becomes "Scan".
                int index = tipText.indexOf(ambientBrightnessTip);
                tipText = tipText.substring(0, index);
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback that a scan succeeded.
        vibrator.vibrate(200);
    }
}
