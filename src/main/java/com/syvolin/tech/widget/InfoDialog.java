/*
 * Builds its whole layout in code: an optional title line, the message line, and a row in which
 * cancel and confirm share the width equally. The button texts default to 取消 and 确认 and can be
 * replaced. A button does nothing until its listener is set, and the listener decides whether to
 * dismiss the dialog.
 */
package com.syvolin.tech.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A question with a cancel and a confirm button; each button hands this dialog to its listener.
 */
public class InfoDialog extends Dialog {
    private final TextView cancelButton;
    private final TextView confirmButton;

    public InfoDialog(Context context, String title, String message) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 24);
        // A null or empty title adds no view, so the message sits at the top.
        if (title != null && !title.isEmpty()) {
            root.addView(label(context, title));
        }
        root.addView(label(context, message));
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = label(context, "取消");
        confirmButton = label(context, "确认");
        // Width 0 with weight 1 on each button gives each one half of the row.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * The padding here is in raw pixels, not dp.
     */
    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        return view;
    }

    public void setCancelButtonText(String text) {
        cancelButton.setText(text);
    }

    public void setConfirmButtonText(String text) {
        confirmButton.setText(text);
    }

    public void setCancelButtonClickListener(DialogInterface.OnClickListener listener) {
        // Passes this dialog and BUTTON_NEGATIVE, as DialogInterface listeners expect, so the
        // listener can call dismiss() on the dialog it receives. Setting a listener again replaces
        // the earlier one.
        cancelButton.setOnClickListener(v -> listener.onClick(this, DialogInterface.BUTTON_NEGATIVE));
    }

    public void setConfirmButtonClickListener(DialogInterface.OnClickListener listener) {
        // Works the same way as the cancel button but passes BUTTON_POSITIVE.
        confirmButton.setOnClickListener(v -> listener.onClick(this, DialogInterface.BUTTON_POSITIVE));
    }
}
