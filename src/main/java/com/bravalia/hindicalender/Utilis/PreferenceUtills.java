/*
 * Reads and writes the app's settings as typed values in one private preferences file,
 * "calendar_prefs". getInstance makes a new wrapper on each call, but every wrapper opens the same
 * file through the application context, so a value set through one is seen through any other.
 * Getters return a fixed default for keys never written. Setters use apply(), which updates memory
 * at once and writes to disk in the background. A few readers go further: they compare stored day
 * strings with today's date, parse stored Date.toString() text, or test whether the token is
 * empty.
 */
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
        // Taking the application context keeps no screen alive through the preferences. A null
        // context falls back to CalendarApplication, which works only after the application has
        // been created.
        return new PreferenceUtills(context == null ? CalendarApplication.getAppContext() : context.getApplicationContext());
    }

    // ---- ads, purchases and pro status ----

    /** Which ad network goes first: 1 or 3 AdMob, 2 or 4 Facebook (1 and 2 fall back to the other). */
    public int getAdPriority() {
        // Gives 1 until a priority is stored, so with nothing stored AdMob goes first with
        // Facebook as fallback.
        return preferences.getInt("ad_priority", 1);
    }

    public void setAdPriority(int priority) {
        preferences.edit().putInt("ad_priority", priority).apply();
    }

    /** The pro subscription is active. */
    public boolean IsProAccount() {
        return preferences.getBoolean("is_pro_account", false);
    }

    /**
     * The boxed Boolean is unboxed for putBoolean, so passing null throws a NullPointerException;
     * the same holds for setIsInAppPro and setIsRateStatus.
     */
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
        // The "[]" default lets a JSON parser read an empty list before anything is saved.
        return preferences.getString("calendar_emojis", "[]");
    }

    public void setCalendarEmojis(String emojis) {
        preferences.edit().putString("calendar_emojis", emojis).apply();
    }

    // ---- kundali ----

    /** The user's rashi, 0 (Aries) to 11 (Pisces); 20 until one is picked. */
    public int getUserZodaicSign() {
        // 20 sits outside 0 to 11, so callers must range-check before indexing
        // Constants.horoscope.rashiDrawables or mapping to a Rashi.
        return preferences.getInt("user_zodiac_sign", 20);
    }

    public void setUserZodaicSign(int sign) {
        preferences.edit().putInt("user_zodiac_sign", sign).apply();
    }

    public boolean IsHoroNatification() {
        return preferences.getBoolean("horoscope_notification", false);
    }

    public void setHoroNotofication(boolean on) {
        preferences.edit().putBoolean("horoscope_notification", on).apply();
    }

    /** The profiles last chosen for match making; -1 when none. */
    public int getMaleProfileId() {
        return preferences.getInt("match_male_profile_id", -1);
    }

    public void setMaleProfileId(int id) {
        preferences.edit().putInt("match_male_profile_id", id).apply();
    }

    public int getFealeProfileId() {
        return preferences.getInt("match_female_profile_id", -1);
    }

    public void setFemaleProfileId(int id) {
        preferences.edit().putInt("match_female_profile_id", id).apply();
    }

    /** The know-about-you report was bought and not yet used for a profile. */
    public boolean isAboutProfilePayment() {
        return preferences.getBoolean("about_profile_payment", false);
    }

    public void setAboutProfilePayment(boolean paid) {
        preferences.edit().putBoolean("about_profile_payment", paid).apply();
    }

    /** The kundali PDF was bought. */
    public boolean isPDFPreBuy() {
        return preferences.getBoolean("pdf_pre_buy", false);
    }

    public void setPDFPreBuy(boolean bought) {
        preferences.edit().putBoolean("pdf_pre_buy", bought).apply();
    }

    /** The running purchase started from the kundali PDF screen. */
    public boolean isBillingFromKundaliPDF() {
        return preferences.getBoolean("billing_from_kundali_pdf", false);
    }

    public void setBillingFromKundaliPDF(boolean fromPdf) {
        preferences.edit().putBoolean("billing_from_kundali_pdf", fromPdf).apply();
    }

    /** The know-your-rashi report was bought and not yet used for a profile. */
    public boolean isAboutRashiPayment() {
        return preferences.getBoolean("about_rashi_payment", false);
    }

    public void setAboutRashiPayment(boolean paid) {
        preferences.edit().putBoolean("about_rashi_payment", paid).apply();
    }

    // ---- login and profile ----

    /** The logged-in user's server token. */
    public String getToken() {
        // The "" default, rather than null, lets isLogin call isEmpty directly. Passing null to
        // setToken removes the key, so this returns "" again.
        return preferences.getString("token", "");
    }

    public void setToken(String token) {
        preferences.edit().putString("token", token).apply();
    }

    public String getStringPreference(String key) {
        // Unlike the typed getters, a key that was never written gives null here.
        return preferences.getString(key, null);
    }

    public void setStringPreference(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Logged in: the server gave this user a token (a profile being created has none yet). */
    public boolean isLogin() {
        // Example: a stored token "abc" gives true; a token that was never stored, or is "", gives
        // false.
        return !getToken().isEmpty();
    }

    /** The user chose to go on without logging in. */
    public void setSkip(boolean skip) {
        preferences.edit().putBoolean("skip", skip).apply();
    }

    // ---- social events ----

    /** The onboarding's personal data (a JSON PersonalDataClass); null until given. */
    public String getPersonalData() {
        // The null default, rather than "", lets callers tell that nothing was stored before they
        // try to parse.
        return preferences.getString("personal_data", null);
    }

    public void setPersonalData(String data) {
        preferences.edit().putString("personal_data", data).apply();
    }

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
        // Both sides are yyyy-MM-dd strings with English digits. A never-set key reads "", which
        // never equals today, so this stays false until setValidPramotionDate is given today's
        // date in exactly that format.
        return today().equals(preferences.getString("valid_pramotion_date", ""));
    }

    // ---- organizer ----

    /** Festival notifications are on (the settings switch; on until switched off). */
    public boolean IsNatification() {
        return preferences.getBoolean("festival_notification", true);
    }

    public void setNotofication(boolean on) {
        preferences.edit().putBoolean("festival_notification", on).apply();
    }

    // ---- home and its screens ----

    private static String today() {
        // The locale is fixed to English so the digits and form don't follow the default locale
        // that LocaleHelper changes. The date uses the device's time zone, so "today" changes at
        // local midnight.
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH).format(new java.util.Date());
    }

    /** Whether a moment stored as Date.toString() (a reward's unlock end) is still ahead. */
    private boolean isBeforeStoredDate(String key) {
        try {
            // The pattern is that of Date.toString() in English, zone abbreviation included, so
            // setValidKundaliDate must be given exactly that text.
            java.util.Date end = new java.text.SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", java.util.Locale.ENGLISH)
                    .parse(preferences.getString(key, ""));
            // Example: an end stored one hour from now gives true until that hour passes, then
            // false.
            return end != null && new java.util.Date().before(end);
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    /**
     * These generic accessors share the key space with the named ones. Reading with getInt a key
     * that holds another type throws ClassCastException.
     */
    public int getIntData(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setIntData(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setBooleanData(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** The app's first run, until the first-run alarms are set. */
    public boolean IsFirst() {
        return preferences.getBoolean("is_first", true);
    }

    public void setIsFirst(boolean first) {
        preferences.edit().putBoolean("is_first", first).apply();
    }

    /** The first-run tutorial belongs to the install day (instalDate); from the next day on it is over. */
    public boolean IsValidTutorialDate() {
        // An install day that was never set reads "" and gives false, the same as on the install
        // day itself; only a stored day other than today gives true. The stored day must use the
        // yyyy-MM-dd English form of today() for the same-day test to match.
        String installed = preferences.getString("instalDate", "");
        return !installed.isEmpty() && !installed.equals(today());
    }

    /** The calendar-grid tutorial was gone through. */
    public boolean isTutorial2Done() {
        return preferences.getBoolean("tutorial2_done", false);
    }

    public void setTutorial2Done(boolean done) {
        preferences.edit().putBoolean("tutorial2_done", done).apply();
    }

    /** The calendar tab was never opened yet. */
    public boolean getIsFirstCalendar() {
        return preferences.getBoolean("is_first_calendar", true);
    }

    public void setIsFirstCalendar(boolean first) {
        preferences.edit().putBoolean("is_first_calendar", first).apply();
    }

    /** The user declined the calendar permission (the calendar then opens without asking). */
    public boolean getCalendarPermissionNoClick() {
        return preferences.getBoolean("calendar_permission_no", false);
    }

    public void setCalendarPermissionNoClick(boolean no) {
        preferences.edit().putBoolean("calendar_permission_no", no).apply();
    }

    /** The next rating goes through the in-app review (the first one). */
    public boolean isFirstReview() {
        return preferences.getBoolean("first_review", true);
    }

    public void setIsFirstReview(boolean first) {
        preferences.edit().putBoolean("first_review", first).apply();
    }

    public void playstoreRateClick(boolean clicked) {
        preferences.edit().putBoolean("playstore_rate_click", clicked).apply();
    }

    /** The rate prompt may still be shown. */
    public boolean IsRateStatus() {
        return preferences.getBoolean("rate_status", true);
    }

    public void setIsRateStatus(Boolean status) {
        preferences.edit().putBoolean("rate_status", status).apply();
    }

    /** The end (Date.toString()) of the horoscope unlocked by a rewarded ad. */
    public void setValidDate(String date) {
        // The horoscope end goes under its own key, "valid_horoscope_date". It must be the English
        // Date.toString() text to be readable by the pattern in isBeforeStoredDate.
        preferences.edit().putString("valid_horoscope_date", date).apply();
    }

    /** The kundali unlocked by a rewarded ad is still open (until the stored Date.toString()). */
    public boolean IsValidKundaliDate() {
        return isBeforeStoredDate("valid_kundali_date");
    }

    public void setValidKundaliDate(String date) {
        preferences.edit().putString("valid_kundali_date", date).apply();
    }

    /** How often the kundali was unlocked by a rewarded ad. */
    public int getKundaliCount() {
        return preferences.getInt("kundali_count", 0);
    }

    public void setKundaliCount(int count) {
        preferences.edit().putInt("kundali_count", count).apply();
    }

    /** How often a home section (key) was used; it decides where the sections go. */
    public int getUserEngageMentCount(String key) {
        // The key gets the "engagement_" prefix, so "music" is stored as "engagement_music"; a
        // section never counted reads 0.
        return preferences.getInt("engagement_" + key, 0);
    }

    public void setUserEngagementCount(String key, int count) {
        preferences.edit().putInt("engagement_" + key, count).apply();
    }

    /** The update banner was not yet answered today. */
    public boolean IsAppUpdateDate() {
        // The reverse of the other day tests: true whenever the stored day is not today, including
        // when none was ever stored.
        return !today().equals(preferences.getString("app_update_date", ""));
    }

    public void setappUpdateDate(String date) {
        preferences.edit().putString("app_update_date", date).apply();
    }

    /** All the Bhakti store promotions were shown today. */
    public boolean IsValidBakhtiPromotionDate() {
        // True only when the stored day equals today's yyyy-MM-dd; a never-set key gives false.
        return today().equals(preferences.getString("bakthi_promotion_date", ""));
    }

    public void setValidPromotionDateForBakthiStore(String date) {
        preferences.edit().putString("bakthi_promotion_date", date).apply();
    }

    /** The most Bhakti store promotions seen at once. */
    public int getBakthiPromotionSize() {
        return preferences.getInt("bakthi_promotion_size", 0);
    }

    public void setSizeBakthiPromotion(int size) {
        preferences.edit().putInt("bakthi_promotion_size", size).apply();
    }

    /** The onboarding answers (a JSON QuestionaireData); null before. */
    public String getQuestionaireData() {
        return preferences.getString("questionaire_data", null);
    }

    public void setQuestionaireData(String json) {
        preferences.edit().putString("questionaire_data", json).apply();
    }

    /** The onboarding questions were answered or skipped. */
    public boolean IsQuestionaireDone() {
        return preferences.getBoolean("questionaire_done", false);
    }

    public void setIsQuestionaireDone(boolean done) {
        preferences.edit().putBoolean("questionaire_done", done).apply();
    }

    /** When the app was first started (ms), for the rate prompt; 0 before. */
    public long getRateFirstStart() {
        // Stored with putLong, so this key must be read with getLong; getInt on it would throw.
        return preferences.getLong("rate_first_start", 0);
    }

    public void setRateFirstStart(long time) {
        preferences.edit().putLong("rate_first_start", time).apply();
    }

    /** How often the app was started, for the rate prompt. */
    public int getRateStarts() {
        return preferences.getInt("rate_starts", 0);
    }

    public void setRateStarts(int starts) {
        preferences.edit().putInt("rate_starts", starts).apply();
    }

    /** The first-run tutorial's step, from 1. */
    public int getTutorialStep() {
        return preferences.getInt("tutorial_step", 1);
    }

    public void setTutorialStep(int step) {
        preferences.edit().putInt("tutorial_step", step).apply();
    }

    /** Whether the tutorial tooltip that leads to the step tag was closed. */
    public boolean isTutorialShown(String tag) {
        return preferences.getBoolean("tutorial_shown_" + tag, false);
    }

    public void setTutorialShown(String tag) {
        // Only true is ever written here, so once closed, a tooltip stays marked as closed.
        preferences.edit().putBoolean("tutorial_shown_" + tag, true).apply();
    }

    /** The day (yyyy-MM-dd) a daily-status category was last opened; "" before. */
    public String getCategoryOpenedDay(String guid) {
        // Each category gets its own key, "category_opened_" plus its guid, so categories never
        // overwrite each other's day.
        return preferences.getString("category_opened_" + guid, "");
    }

    public void setCategoryOpenedDay(String guid, String day) {
        preferences.edit().putString("category_opened_" + guid, day).apply();
    }
}
