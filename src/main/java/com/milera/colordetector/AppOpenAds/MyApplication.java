package com.milera.colordetector.AppOpenAds;

import android.app.Application;

import ads.AppOpenAdManager;

/**
 * The manifest's application class; it holds the one app-open ad manager that MainActivity loads
 * and shows.
 */
public class MyApplication extends Application {

    /**
     * Set while the gallery picker is open, so returning from it does not show the app-open ad.
     */
    public static boolean isSelectingFile;

    public AppOpenAdManager appOpenAdManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per process, so every activity that reaches it through the application
        // shares one manager.
        appOpenAdManager = new AppOpenAdManager();
    }
}
