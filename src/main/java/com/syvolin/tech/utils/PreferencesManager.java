/*
 * Wraps one private SharedPreferences file, "syvolin", behind a singleton built on first use.
 * Every string getter returns an empty string for an unset key, and every int getter returns 0.
 * Writes go through apply(), so they reach memory at once and disk in the background. clear()
 * removes every key, including the history list and the two order counters, not just the session
 * values.
 */
package com.syvolin.tech.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvolin.tech.App;

/**
 * The signed-in user's session and a few remembered values, kept in the app's preferences.
 */
public class PreferencesManager {
    /**
     * Built lazily by getInstance and never reset, so it lives as long as the process.
     */
    private static PreferencesManager instance;
    private final SharedPreferences preferences;

    private PreferencesManager(Context context) {
        preferences = context.getSharedPreferences("syvolin", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling at the same time can't each build an instance.
     */
    public static synchronized PreferencesManager getInstance() {
        if (instance == null) {
            instance = new PreferencesManager(App.getContext());
        }
        return instance;
    }

    /**
     * An absent key gives "" rather than null, so callers should test for emptiness instead of
     * null.
     */
    private String get(String key) {
        return preferences.getString(key, "");
    }

    private void put(String key, String value) {
        // apply() returns before the disk write completes, so a value read straight after the
        // write still sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String getAppUserId() {
        return get("app_user_id");
    }

    public void setAppUserId(String appUserId) {
        put("app_user_id", appUserId);
    }

    public String getUserId() {
        return get("user_id");
    }

    public void setUserId(String userId) {
        put("user_id", userId);
    }

    public String getToken() {
        return get("token");
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getUserPhone() {
        return get("user_phone");
    }

    public void setUserPhone(String userPhone) {
        put("user_phone", userPhone);
    }

    public String getRealName() {
        return get("real_name");
    }

    public void setRealName(String realName) {
        put("real_name", realName);
    }

    public String getIDCode() {
        return get("id_code");
    }

    public void setIDCode(String idCode) {
        put("id_code", idCode);
    }

    public String getHistoryList() {
        return get("history_list");
    }

    public void setHistoryList(String historyList) {
        put("history_list", historyList);
    }

    /**
     * Returns 0 until a value has first been stored under this key.
     */
    public int getOrderNumberQu() {
        return preferences.getInt("order_number_qu", 0);
    }

    public void setOrderNumberQu(int number) {
        preferences.edit().putInt("order_number_qu", number).apply();
    }

    public int getOrderNumberPai() {
        return preferences.getInt("order_number_pai", 0);
    }

    public void setOrderNumberPai(int number) {
        preferences.edit().putInt("order_number_pai", number).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
