package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

/** Stand-in for the Facebook SDK's entry point (part of the Audience Network stand-in): the app's context. */
public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
