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
    private OnCodeFinishListener listener;

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        if (length() == 0 && getFilters().length == 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null && s.length() == codeLength()) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }

    private int codeLength() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 6;
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }
}
