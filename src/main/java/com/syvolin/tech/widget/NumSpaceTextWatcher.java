/*
 * On each edit, strips all spaces, regroups the remaining characters, writes the result back, and
 * puts the cursor after the same number of characters as before. beforeTextChanged notes when a
 * single space is deleted, so that afterTextChanged can also remove the character in front of it;
 * otherwise regrouping would put the space straight back.
 */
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
    private boolean deletedSpace;
    private int deletePos;

    public NumSpaceTextWatcher(EditText editText, int groupSize) {
        this.editText = editText;
        this.groupSize = groupSize;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Set only when exactly one character is removed and nothing is inserted, and that
        // character is a space.
        deletedSpace = count == 1 && after == 0 && s.charAt(start) == ' ';
        deletePos = start;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int cursor = editText.getSelectionEnd();
        // For example, with groupSize 4 and text "1234 5678", backspacing over the space gives
        // "12345678". The character before the space is then removed, leaving "1235678" with the
        // cursor at 3.
        if (deletedSpace && deletePos > 0 && deletePos <= text.length()) {
            text = text.substring(0, deletePos - 1) + text.substring(deletePos);
            cursor = deletePos - 1;
        }
        // Counts the characters to the left of the cursor, ignoring spaces; this count still holds
        // after regrouping.
        int digitsBefore = text.substring(0, Math.max(0, Math.min(cursor, text.length()))).replace(" ", "").length();
        String digits = text.replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % groupSize == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        // Writes only when grouping changed something, which also ends the loop once the text is
        // in shape.
        if (!grouped.toString().equals(s.toString())) {
            // Detached while writing so that setText doesn't re-enter this watcher.
            editText.removeTextChangedListener(this);
            editText.setText(grouped);
            // Adds one space for each full group before the cursor. With groupSize 4 and 5
            // characters before the cursor, pos = 5 + 1 = 6, just after the 5 in "1234 5".
            int pos = digitsBefore + (digitsBefore > 0 ? (digitsBefore - 1) / groupSize : 0);
            editText.setSelection(Math.min(pos, grouped.length()));
            editText.addTextChangedListener(this);
        }
    }
}
