// Stand-in for BGA QRCode's QRCodeView: the camera is a device, so this view's camera calls do nothing and it never reports a scan.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

public abstract class QRCodeView extends FrameLayout {

    private final ScanBoxView mScanBoxView = new ScanBoxView();

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
    }

    public void changeToScanBarcodeStyle() {
    }

    /**
     * The type and formats are ignored here, whereas BGA QRCode's setType changes which code kinds
     * the scanner decodes.
     */
    public void setType(BarcodeType type, List<?> customFormats) {
    }

    public void startCamera() {
    }

    public void stopCamera() {
    }

    public void startSpotAndShowRect() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public static class ScanBoxView {

        private String mTipText = "";

        public void setOnlyDecodeScanBoxArea(boolean only) {
        }

        public String getTipText() {
            return mTipText;
        }

        public void setTipText(String tipText) {
            mTipText = tipText;
        }
    }
}
