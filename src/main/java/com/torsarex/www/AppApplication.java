package com.torsarex.www;

import android.app.Application;

/**
 * The app's Application: keeps itself reachable for the classes that need a Context outside a screen.
 */
public class AppApplication extends Application {
    private static AppApplication instance;

    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
