/*
 * Scan screen built on the library's ScanCodeActivity, using the activity_tab2_scan layout. After
 * the base initData runs, it finds the flash row, flash icon and back arrow, then wires them up.
 * Tapping the flash row flips isOpenFlash, passes the new value to setFlashStatus and swaps the
 * icon to match. The back arrow finishes the activity.
 */
package com.syvolin.tech.main.tab2.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvolin.tech.R;
import com.yxing.ScanCodeActivity;

/**
 * 扫码
 */
public class ScanActivity extends ScanCodeActivity {

    //闪光灯开关
    private LinearLayout mLayFlash;
    private ImageView mIvFlash;
    private ImageView mIvBack;

    /**
     * Starts false, so the first tap turns the flash on and shows icon_flash_open.
     */
    private boolean isOpenFlash = false;

    @Override
    public void initData() {
        super.initData();
        mLayFlash = findViewById(R.id.mLayFlash);
        mIvFlash = findViewById(R.id.mIvFlash);
        mIvBack = findViewById(R.id.mIvBack);

        mLayFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenFlash = !isOpenFlash;
                setFlashStatus(isOpenFlash);
                mIvFlash.setImageResource(isOpenFlash? R.mipmap.icon_flash_open:R.mipmap.icon_flash_close);
            }
        });

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_scan;
    }
}
