/*
 * Builds a centred, full-width dialog from a title and a text. onCreateDialog inflates
 * dialogfragment_tip_layout, fills both views, wires the close icon to dismiss and then sizes the
 * window. Subclasses either pass fixed texts to the constructor or override contents() to build
 * the text from their arguments, as the price breakdown does.
 */
package com.syvolin.tech.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.syvolin.tech.R;

/**
 * A centred dialog with a title and a text; the close icon or an outside touch closes it.
 */
public class TipDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * This can be null when a subclass's no-argument constructor is used. Inflation then falls
     * back to the hosting activity.
     */
    private Context mContext;
    private final String title;
    private final String contents;

    TipDialogFragment(Context context, String title, String contents) {
        this.mContext = context;
        this.title = title;
        this.contents = contents;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        View view = LayoutInflater.from(mContext != null ? mContext : getActivity()).inflate(R.layout.dialogfragment_tip_layout, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(contents());
        view.findViewById(R.id.img_close).setOnClickListener(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.animate_dialog);
        lp.gravity = Gravity.CENTER;
        // The width fills the screen and the height wraps the text, while the gravity keeps the
        // dialog vertically centred.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    /**
     * This hook is read once, when the dialog is built. By default it returns the text passed to
     * the constructor.
     */
    protected String contents() {
        return contents;
    }

    @Override
    public void onClick(View view) {
        // Only the close icon is wired to this method; an outside touch closes the dialog through
        // setCanceledOnTouchOutside.
        dismiss();
    }
}
