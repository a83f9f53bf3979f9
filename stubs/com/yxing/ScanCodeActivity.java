// Stand-in for YXing's ScanCodeActivity: a scan screen base that shows getLayoutId(); the camera is a device, so it never scans.
package com.yxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ScanCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initData();
    }

    public abstract int getLayoutId();

    public void initData() {
    }

    public void setFlashStatus(boolean open) {
    }
}
