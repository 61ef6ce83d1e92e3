/*
 * Wraps the default SharedPreferences in one static instance. getIn gives null until init has run,
 * which App.onCreate does at launch.
 */
package com.ap.govtservices.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Pref {

    private static Pref in;
    private SharedPreferences preferences;

    public static void init(Context context) {
        in = new Pref();
        in.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static Pref getIn() {
        return in;
    }

    public void setSync_updatedate(String sync_updatedate) {
        // apply writes in the background and reports no failure.
        preferences.edit().putString("sync_updatedate", sync_updatedate).apply();
    }
}
