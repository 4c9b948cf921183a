/*
 * Application that stores itself in a static field in onCreate; getInstance returns null before
 * that.
 */
package com.kf.framework;

import android.app.Application;

public class KFApplication extends Application {
    private static KFApplication instance;

    public static KFApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
