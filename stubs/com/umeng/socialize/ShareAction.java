// Stand-in for Umeng's ShareAction: a share reports onStart, then onResult on the main thread; nothing is sent.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    /**
     * Never calls onError or onCancel, which Umeng's share reports on failure or cancelling.
     */
    public void share() {
        mListener.onStart(mPlatform);
        new Handler(Looper.getMainLooper()).post(() -> mListener.onResult(mPlatform));
    }
}
