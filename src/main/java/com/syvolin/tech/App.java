package com.syvolin.tech;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.hjq.http.EasyConfig;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.utils.PreferencesManager;
import com.syvolin.tech.utils.RequestServer;

import okhttp3.OkHttpClient;

/**
 * The application: points EasyHttp at the backend, with the stored session's token as its
 * Authorization header, and keeps the signed-in user.
 */
public class App extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        EasyConfig config = EasyConfig.with(new OkHttpClient()).setServer(new RequestServer());
        String token = PreferencesManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            config.addHeader("Authorization", token);
        }
        config.into();
    }

    /**
     * Stores the signed-in user's ids and phone; code that reads the saved person after this call
     * sees them.
     */
    public static void saveAsPerson(UserEntity user) {
        PreferencesManager preferences = PreferencesManager.getInstance();
        preferences.setAppUserId(user.getApp_user_id());
        preferences.setUserId(user.getId());
        preferences.setUserPhone(user.getPhone());
    }
}
