package com.zalvonix.lpdadesigner;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Integer settings in the app's default SharedPreferences; 0 means nothing is stored.
 */
public class PrefManager {

    public static int getInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static void setInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
