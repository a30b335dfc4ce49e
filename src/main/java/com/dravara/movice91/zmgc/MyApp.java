/*
 * Installs MultiDex as soon as the base context is attached, before the application's onCreate
 * runs.
 */
package com.dravara.movice91.zmgc;

import android.content.Context;

import androidx.multidex.MultiDex;

import io.flutter.app.FlutterApplication;

public class MyApp extends FlutterApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
