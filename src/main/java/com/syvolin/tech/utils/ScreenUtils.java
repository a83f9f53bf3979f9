/*
 * Reads the display metrics of the application's resources on every call. dp2px rounds to the
 * nearest pixel, so 100 dp at density 3 gives 300.
 */
package com.syvolin.tech.utils;

import android.util.DisplayMetrics;

import com.syvolin.tech.App;

/**
 * Sizes of the screen the app runs on.
 */
public class ScreenUtils {
    private static DisplayMetrics metrics() {
        return App.getContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(int dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
