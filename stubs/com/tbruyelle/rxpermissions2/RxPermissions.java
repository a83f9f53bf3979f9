// Stand-in for RxPermissions: emits whether all asked permissions are granted now, and asks Android for the missing ones.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public RxPermissions(Fragment fragment) {
        mActivity = fragment.requireActivity();
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            ActivityCompat.requestPermissions(mActivity, permissions, 0);
        }
        // Emits before the user answers; RxPermissions emits only after the permission dialog
        // returns its result.
        return Observable.just(new Permission(granted));
    }
}
