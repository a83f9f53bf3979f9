/*
 * Shows a toast through the application context, so callers need no Activity. The two methods
 * differ only in how long the toast stays on screen.
 */
package com.syvolin.tech.utils;

import android.widget.Toast;

import com.syvolin.tech.App;

/**
 * Toasts on the application's context.
 */
public class ToastUtil {
    public static void showShortToast(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
