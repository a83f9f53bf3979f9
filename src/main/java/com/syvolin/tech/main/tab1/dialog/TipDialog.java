/*
 * Shows a one-button message dialog. The constructor stores the title, text and button label.
 * onCreate puts them into the dialog_tip layout, and a tap on the button reports to the optional
 * ClickListener before the dialog is dismissed. onClick reads the listener field at tap time, so
 * the listener can be set at any point before the tap.
 */
package com.syvolin.tech.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvolin.tech.R;

/**
 * A title, a text and one button, which notifies the listener and closes the dialog.
 */
public class TipDialog extends Dialog implements View.OnClickListener {
    private final String title;
    private final String contents;
    private final String button;
    private ClickListener mClickListener;

    /**
     * This constructor is package-private, so dialogs come from subclasses in this package, such
     * as SubSuccessDialog, that fix the texts.
     */
    TipDialog(@NonNull Context context, String title, String contents, String button) {
        super(context, R.style.dialogStyle);
        this.title = title;
        this.contents = contents;
        this.button = button;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.mTvTitle)).setText(title);
        ((TextView) findViewById(R.id.mTvContents)).setText(contents);
        TextView mTvConfirm = findViewById(R.id.mTvConfirm);
        mTvConfirm.setText(button);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (mClickListener != null) {
            // The listener always receives an empty message; it only learns that the button was
            // pressed.
            mClickListener.onClick("");
        }
        // The dialog is dismissed after the callback whether or not a listener was set.
        dismiss();
    }

    public interface ClickListener {
        void onClick(String msg);
    }
}
