/*
 * Stores the chosen language code in a private preferences file ("gu" until one is set) and builds
 * contexts whose resources use it. onAttach suits attachBaseContext; setLocale saves a new code
 * first.
 */
package com.bravalia.hindicalender.Utilis;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The language the user picked: stored in the app's preferences and applied to each context that
 * a screen attaches (attachBaseContext).
 */
public class LocaleHelper {

    private static final String PREFS = "locale_helper";
    private static final String SELECTED_LANGUAGE = "selected_language";
    public static final String DEFAULT_LANGUAGE = "gu";

    public static Context onAttach(Context context) {
        if (context == null) {
            // A null context passes through as null instead of failing on the preferences read.
            return null;
        }
        return updateResources(context, getPersistedData(context));
    }

    /** Stores the language and returns the context with its resources in that language. */
    public static Context setLocale(Context context, String language) {
        // apply() makes the value visible to getPersistedData at once and writes it to disk later.
        // Screens that already exist keep their old resources until they are recreated.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(SELECTED_LANGUAGE, language).apply();
        return updateResources(context, language);
    }

    public static String getPersistedData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return preferences.getString(SELECTED_LANGUAGE, DEFAULT_LANGUAGE);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // Sets the process-wide default locale, so any formatting that relies on the default
        // locale follows this language too.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
