package com.syvolin.tech.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The views a list shows when it has nothing to show, or when loading it failed.
 */
class EmptyViews {
    static View noData(Context context) {
        return text(context, "暂无数据");
    }

    static View error(Context context) {
        return text(context, "加载失败");
    }

    private static View text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 120, 0, 120);
        return view;
    }
}
