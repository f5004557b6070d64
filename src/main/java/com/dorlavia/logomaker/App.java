/*
 * Process-wide setup: forces light theme, publishes this instance and an AppOpenManager through
 * static fields, then calls AdManger.init.
 */
package com.dorlavia.logomaker;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.dorlavia.logomaker.admanager.AdManger;
import com.dorlavia.logomaker.admanager.AppOpenManager;

public class App extends Application {
    public static AppOpenManager appOpenManager;
    public static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // App.app is assigned before either manager is created, so it is already set while they
        // are built.
        app = this;
        appOpenManager = new AppOpenManager(this);
        AdManger.init(this);

    }
}
