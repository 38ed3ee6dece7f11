package com.bravalia.hindicalender.Utilis;

import android.content.Context;
import android.content.SharedPreferences;

import com.CalendarApplication;

/** The app's stored settings and flags, in one preferences file. */
public class PreferenceUtills {

    private final SharedPreferences preferences;

    private PreferenceUtills(Context context) {
        preferences = context.getSharedPreferences("calendar_prefs", Context.MODE_PRIVATE);
    }

    /** The settings, read through the application's context (a null context means the app's own). */
    public static PreferenceUtills getInstance(Context context) {
        return new PreferenceUtills(context == null ? CalendarApplication.getAppContext() : context.getApplicationContext());
    }

    // ---- ads, purchases and pro status ----

    /** Which ad network goes first: 1 or 3 AdMob, 2 or 4 Facebook (1 and 2 fall back to the other). */
    public int getAdPriority() {
        return preferences.getInt("ad_priority", 1);
    }

    public void setAdPriority(int priority) {
        preferences.edit().putInt("ad_priority", priority).apply();
    }

    /** The pro subscription is active. */
    public boolean IsProAccount() {
        return preferences.getBoolean("is_pro_account", false);
    }

    public void setIsProAccount(Boolean pro) {
        preferences.edit().putBoolean("is_pro_account", pro).apply();
    }

    /** Pro was bought once (an in-app product). */
    public boolean isInAppPro() {
        return preferences.getBoolean("is_in_app_pro", false);
    }

    public void setIsInAppPro(Boolean pro) {
        preferences.edit().putBoolean("is_in_app_pro", pro).apply();
    }

    // ---- calendar ----

    // ---- kundali ----

    // ---- login and profile ----

    // ---- social events ----

    // ---- daily status ----

    // ---- music, store, promotions, push ----

    // ---- organizer ----

    /** Festival notifications are on (the settings switch; on until switched off). */
    public boolean IsNatification() {
        return preferences.getBoolean("festival_notification", true);
    }

    public void setNotofication(boolean on) {
        preferences.edit().putBoolean("festival_notification", on).apply();
    }

    // ---- home and its screens ----
}
