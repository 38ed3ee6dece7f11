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

    /** The markers the user put on days: a JSON array of EmojiBean. */
    public String getCalendarEmojis() {
        return preferences.getString("calendar_emojis", "[]");
    }

    public void setCalendarEmojis(String emojis) {
        preferences.edit().putString("calendar_emojis", emojis).apply();
    }

    // ---- kundali ----

    // ---- login and profile ----

    /** The logged-in user's server token. */
    public String getToken() {
        return preferences.getString("token", "");
    }

    public void setToken(String token) {
        preferences.edit().putString("token", token).apply();
    }

    // ---- social events ----

    // ---- daily status ----

    // ---- music, store, promotions, push ----

    /** The place in the Bhakti promotions of the one to show next. */
    public int getShownBakthiPromotionIndex() {
        return preferences.getInt("shown_bakthi_promotion_index", 0);
    }

    public void shownBakthiPromotionIndex(int index) {
        preferences.edit().putInt("shown_bakthi_promotion_index", index).apply();
    }

    /** The day (yyyy-MM-dd) the app promotion popup was last handled. */
    public void setValidPramotionDate(String date) {
        preferences.edit().putString("valid_pramotion_date", date).apply();
    }

    /** The app promotion popup was already handled today. */
    public boolean IsValidPramotionDate() {
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH).format(new java.util.Date());
        return today.equals(preferences.getString("valid_pramotion_date", ""));
    }

    // ---- organizer ----

    // ---- home and its screens ----
}
