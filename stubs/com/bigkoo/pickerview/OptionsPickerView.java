// Stand-in for Android-PickerView's OptionsPickerView: lists the options in a plain AlertDialog and reports the picked index.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.List;

public class OptionsPickerView {

    private final Builder mBuilder;
    private List<?> mItems;

    private OptionsPickerView(Builder builder) {
        mBuilder = builder;
    }

    public void setPicker(List<?> items) {
        mItems = items;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[mItems.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(mItems.get(i));
        }
        // A tap reports at once, with 0 for options2 and options3 and a null view;
        // Android-PickerView reports only when its submit button is pressed.
        new AlertDialog.Builder(mBuilder.mContext)
                .setTitle(mBuilder.mTitle)
                .setItems(labels, (dialog, which) -> mBuilder.mListener.onOptionsSelect(which, 0, 0, null))
                .setNegativeButton(mBuilder.mCancel, null)
                .show();
    }

    public interface OnOptionsSelectListener {

        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {

        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private String mTitle;
        private String mCancel;

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        /**
         * No submit button exists here, so its text is dropped.
         */
        public Builder setSubmitText(String text) {
            return this;
        }

        public Builder setCancelText(String text) {
            mCancel = text;
            return this;
        }

        public Builder setTitleText(String text) {
            mTitle = text;
            return this;
        }

        public Builder setSubCalSize(int size) {
            return this;
        }

        public Builder setTitleSize(int size) {
            return this;
        }

        public Builder setTitleColor(int color) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
