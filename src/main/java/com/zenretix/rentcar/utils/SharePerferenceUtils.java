/*
 * Exposes one private preferences file, named by NAME, through a single eagerly created instance,
 * with typed getters that take a default and setters that each write one key.
 */
package com.zenretix.rentcar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenretix.rentcar.base.BaseApplication;

/**
 * The app's settings (login state, token, user id...) in the application's SharedPreferences.
 */
public class SharePerferenceUtils {
    private static final String NAME = "rentcar";
    private static final SharePerferenceUtils INS = new SharePerferenceUtils();

    public static SharePerferenceUtils getIns() {
        return INS;
    }

    private SharedPreferences sp() {
        // Resolved on each call from BaseApplication, so no method may run before the application
        // instance exists.
        return BaseApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes the file in the background, so a get straight
        // after a put sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void removeKey(String key) {
        sp().edit().remove(key).apply();
    }
}
