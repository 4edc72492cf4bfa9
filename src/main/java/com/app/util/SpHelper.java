/*
 * Reads and writes settings in one private SharedPreferences file named by NAME. Each call fetches
 * that file from the application context.
 */
package com.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.MyApp;

/**
 * The app's key-value settings, kept in its SharedPreferences.
 */
public class SpHelper {
    public static final String NAME = "sp";

    private static SharedPreferences sp() {
        return MyApp.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after it sees the new value.
        sp().edit().putString(key, value).apply();
    }
}
