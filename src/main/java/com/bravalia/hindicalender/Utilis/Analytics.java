/*
 * Sends usage events and user properties to Firebase Analytics through one lazily created,
 * stateless instance. Each call fetches FirebaseAnalytics with the application context, so
 * CalendarApplication must already be created. logClick sends the tapped item's id under the "id"
 * parameter, with the caller's event name.
 */
package com.bravalia.hindicalender.Utilis;

import android.os.Bundle;

import com.CalendarApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

/** The app's usage events, through Firebase Analytics. */
public class Analytics {

    private static Analytics instance;

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    /** Logs a tap: the event name, with the id of what was tapped. */
    public void logClick(int id, String event) {
        Bundle params = new Bundle();
        params.putInt("id", id);
        FirebaseAnalytics.getInstance(CalendarApplication.getAppContext()).logEvent(event, params);
    }

    public void setUserProperty(String name, String value) {
        FirebaseAnalytics.getInstance(CalendarApplication.getAppContext()).setUserProperty(name, value);
    }
}
