/*
 * Writes null under the "profileobj" preference key through the application context, so any caller
 * can clear it without passing a Context.
 */
package com.bravalia.hindicalender.settings;

import com.CalendarApplication;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;

/** Logout: forgets the signed-in user that the app stored. */
public class DataCleaner {

    public static void clear() {
        PreferenceUtills.getInstance(CalendarApplication.getAppContext()).setStringPreference("profileobj", null);
    }
}
