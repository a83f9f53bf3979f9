/*
 * Bridges an RxJava Observer to an ObserverResponseListener and can show a ProgressDialog while a
 * request runs. onSubscribe builds and shows the dialog. onNext passes each item to the listener.
 * onError and onComplete close the dialog, and onError also passes the error on. The dialog field
 * is the only state the callbacks share; it stays null when no dialog was shown, and dismiss
 * checks for that.
 */
package com.syvolin.tech.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a request's answer to its listener, showing a progress dialog with the given message
 * while it runs when asked to; a cancelable dialog ends the request when cancelled.
 */
public class ProgressObserver<T> implements Observer<T> {
    private final Context context;
    private final ObserverResponseListener<T> listener;
    private final boolean cancelable;
    private final boolean showDialog;
    private final String message;
    private ProgressDialog dialog;

    public ProgressObserver(Context context, ObserverResponseListener<T> listener, boolean cancelable, boolean showDialog, String message) {
        this.context = context;
        this.listener = listener;
        this.cancelable = cancelable;
        this.showDialog = showDialog;
        this.message = message;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A dialog needs a live window, so one is shown only for an Activity that is not
        // finishing. Any other context runs the request with no dialog, and dialog stays null.
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
            // Cancelling the dialog disposes the subscription, which ends the request. This
            // applies only when cancelable is true.
            dialog.setOnCancelListener(dialogInterface -> d.dispose());
            dialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        listener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is dismissed before the listener call, so it is already gone when the
        // listener handles the error.
        dismiss();
        listener.onError(e);
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    /**
     * Guards against a null dialog and one already closed, so onError and onComplete can both call
     * this safely.
     */
    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
