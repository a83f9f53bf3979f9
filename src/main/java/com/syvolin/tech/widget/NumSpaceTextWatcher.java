package com.syvolin.tech.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a number typed into the field in groups of the given size, split by spaces.
 */
public class NumSpaceTextWatcher implements TextWatcher {
    private final EditText editText;
    private final int groupSize;

    public NumSpaceTextWatcher(EditText editText, int groupSize) {
        this.editText = editText;
        this.groupSize = groupSize;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % groupSize == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().equals(s.toString())) {
            editText.removeTextChangedListener(this);
            editText.setText(grouped);
            editText.setSelection(grouped.length());
            editText.addTextChangedListener(this);
        }
    }
}
