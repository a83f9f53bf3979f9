/*
 * Restricts input to numbers and caps its length at android:maxLength from the layout, or 6 when
 * that attribute is absent. It calls onComplete each time the text reaches exactly that length.
 */
package com.syvolin.tech.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A field for a numeric code; once all its digits (android:maxLength, six by default) are typed,
 * the listener gets the code.
 */
public class VerificationCodeView extends AppCompatEditText {
    private final int codeLength;
    private OnCodeFinishListener listener;

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Reads the value straight from the XML attribute set, so this constructor expects a
        // non-null attrs, as given by layout inflation.
        codeLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 6);
        // Replaces any filters set so far with a single length filter of that size.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting a digit and typing it again calls onComplete again. A listener set
                // after the code is already full hears nothing until the text changes.
                if (listener != null && s.length() == codeLength) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }
}
