/*
 * Sets up the Pref singleton once at process start, before any activity runs.
 */
package com.ap.govtservices;

import android.app.Application;

import com.ap.govtservices.utils.Pref;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Pref.init(this);
    }
}
