// Stand-in for Umeng share (com.umeng.socialize): WeChat sign-in answers with the identity put in UMShareAPI.identity; no network.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The platform user a sign-in yields (openid, unionid, name, iconurl): seed user u1's WeChat; empty makes it fail. */
    public static final Map<String, String> identity = new HashMap<>(Map.of("openid", "wx-open-1", "unionid", "wx-open-1", "name", "张师傅"));

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void answer(final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<>(identity);
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (data.isEmpty()) {
                listener.onError(platform, 0, new IllegalStateException("no sign-in identity set"));
            } else {
                listener.onComplete(platform, 0, data);
            }
        });
    }
}
