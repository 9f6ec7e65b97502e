/*
 * Static helpers that store and read string, int, boolean and float values by key in the app's
 * default SharedPreferences. Each call fetches the preferences again from the given Context, and
 * each setter saves with commit. Missing keys return "", 0, false or 0f, which callers treat as
 * unset. The static fields keep the last preferences and editor used and are shared by all calls.
 */
package com.belnotix.hit;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Pref {
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;

    public static void setString(String key, String value, Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning, so a read right after a set sees the new
        // value.
        editor.commit();
    }

    public static String getString(String key, Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(key, "");
    }

    public static void setInt(String key, int value, Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key, Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean(key, false);
    }

    public static void setBoolean(String key, boolean value, Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static int getInt(String key, Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getInt(key, 0);
    }

    public static void setFloat(String key, float value, Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static float getFloat(String key, Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing BALANCE reads as 0, which the wallet's 25 minimum then rejects.
        return sharedPreferences.getFloat(key, 0);
    }
}
