/*
 * Keeps the single Application object in a static field, filled in onCreate, so code without its
 * own context can reach it through the static getters. Before onCreate runs, those getters see
 * null. attachBaseContext runs even earlier and wraps the base context with LocaleHelper, so
 * application-level resources use the stored language.
 */
package com;

import android.app.Application;
import android.content.Context;

import com.bravalia.hindicalender.Utilis.LocaleHelper;

/** The app's Application: the process-wide context that the app's singletons and helpers reach. */
public class CalendarApplication extends Application {

    private static CalendarApplication instance;

    public static CalendarApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /** Logout: ends the signed-in web session (the shop's cookies). */
    public void clearSession(Context context) {
        android.webkit.CookieManager.getInstance().removeAllCookies(null);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
