/*
 * A modal dialog shows a banner image with rounded corners and two buttons: the close button only
 * dismisses it, and the confirm button first tells the registered listener, passing an empty
 * string, then dismisses it.
 */
package com.syvolin.tech.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.syvolin.tech.R;
import com.syvolin.tech.utils.GlideApp;
import com.syvolin.tech.utils.ScreenUtils;

public class GoAuthenticationDialog extends Dialog implements View.OnClickListener {
    private ClickListener mClickListener;
    private Context context;

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }


    public GoAuthenticationDialog(Context context) {
        super(context, R.style.dialogStyle);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_go_authentication);
        initListener();
    }

    private void initListener() {
        findViewById(R.id.img_close).setOnClickListener(this);
        ImageView mIvBg = findViewById(R.id.mIvBg);
        // The bitmap is center-cropped first and then rounded, so the 10dp radius (turned into
        // pixels by ScreenUtils) is applied to the cropped image that fills the view.
        GlideApp.with(getContext()).load(R.mipmap.icon_authentication_dialog_bg)
                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(10))).into(mIvBg);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                   dismiss();
                break;
            case R.id.mTvConfirm:
                // The listener is optional; when none was set, confirming only dismisses the
                // dialog.
                if (mClickListener != null) mClickListener.onClick("");
                dismiss();
                break;
        }
    }


    /**
     * Callback for the confirm button; this dialog always passes an empty message.
     */
    public interface ClickListener {
        void onClick(String msg);
    }
}
