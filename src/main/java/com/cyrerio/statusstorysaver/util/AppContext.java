/*
 * Stores the running Application in a static field during onCreate, so getInstance returns null
 * until then. It also plants a Timber DebugTree, which sends Timber calls to the platform log.
 */
package com.cyrerio.statusstorysaver.util;

import android.app.Application;
import android.content.Context;

import timber.log.Timber;

/**
 * The application, reachable from code that has no Context of its own. Plants the Timber tree
 * that the app's logs go to.
 */
public class AppContext extends Application {

    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Timber.plant(new Timber.DebugTree());
    }
}
