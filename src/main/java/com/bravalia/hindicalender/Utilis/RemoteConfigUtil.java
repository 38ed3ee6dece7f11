/*
 * Reads the app's remote switches, ad unit ids and values from the shared FirebaseRemoteConfig
 * instance through a lazily created singleton. The constructor registers the XML defaults, so
 * getters give those until a fetch is activated. fechAndactivate starts that fetch, and one
 * overload reports the outcome. Getters only read the active values by key and never fetch or
 * wait, so what they return can change after an activation.
 */
package com.bravalia.hindicalender.Utilis;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.panchang.gujaraticalender.R;

/** The app's switches and values from Firebase Remote Config, with the defaults in res/xml. */
public class RemoteConfigUtil {

    private static RemoteConfigUtil instance;
    /**
     * FirebaseRemoteConfig.getInstance() returns the one default instance, so every
     * RemoteConfigUtil reads and fetches the same values, including one made through the public
     * constructor.
     */
    private final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    public RemoteConfigUtil() {
        // setDefaultsAsync finishes in the background. A getter called before it completes sees
        // Remote Config's static defaults: false, 0 or "".
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    public static synchronized RemoteConfigUtil getInstance() {
        if (instance == null) {
            instance = new RemoteConfigUtil();
        }
        return instance;
    }

    public void fechAndactivate(Activity activity) {
        // Nothing waits on the task, so a read right after this call still gets the old values.
        // The fetched ones apply only once activation completes.
        remoteConfig.fetchAndActivate();
    }

    /** Hears whether a fetch brought new values (it may fail; the values in force stay). */
    public interface IRemoteConfigCallBack {
        void remote_config_failed();

        void remote_config_updated();
    }

    public void fechAndactivate(Activity activity, IRemoteConfigCallBack callBack) {
        // The listener runs on the main thread. Success is judged by the task alone and its
        // Boolean result is not read, so remote_config_updated also runs when activation changed
        // nothing. A failed fetch leaves the active values as they were.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                callBack.remote_config_updated();
            } else {
                callBack.remote_config_failed();
            }
        });
    }

    public boolean getAppUpdateStatus() {
        return remoteConfig.getBoolean("app_update_status");
    }

    public int getAppUpdateType() {
        // The long is narrowed to int, so a value outside the int range wraps; the same holds for
        // the other int getters.
        return (int) remoteConfig.getLong("app_update_type");
    }

    public int getAppCurrentVersion() {
        return (int) remoteConfig.getLong("app_current_version");
    }

    public String getGOOGLE_FULL_AD_ID() {
        // A key missing both remotely and in the XML defaults reads "", as with every string
        // getter here.
        return remoteConfig.getString("GOOGLE_FULL_AD_ID");
    }

    public String getGOOGLE_NATIVE_AD_ID() {
        return remoteConfig.getString("GOOGLE_NATIVE_AD_ID");
    }

    public String getGOOGLE_KUNDALI_REWARD_AD_ID() {
        return remoteConfig.getString("GOOGLE_KUNDALI_REWARD_AD_ID");
    }

    public String getFACEBOOK_BANNER_AD_ID() {
        return remoteConfig.getString("FACEBOOK_BANNER_AD_ID");
    }

    public String getFACEBOOK_NATIVE_AD_ID() {
        return remoteConfig.getString("FACEBOOK_NATIVE_AD_ID");
    }

    public String getFACEBOOK_FULL_AD_ID() {
        return remoteConfig.getString("FACEBOOK_FULL_AD_ID");
    }

    /** The kundali PDF is sold at its discounted price. */
    public boolean getKundaliPDFDiscountStatus() {
        return remoteConfig.getBoolean("kundali_pdf_discount");
    }

    /** The app opens on the calendar grid page. */
    public boolean getLandingCalendarGrid() {
        return remoteConfig.getBoolean("landing_calendar_grid");
    }

    /** The key the app's API client sends. */
    public String getAPI_AUTH_KEY() {
        return remoteConfig.getString("API_AUTH_KEY");
    }

    /** The horoscope is offered for a rewarded ad. */
    public boolean isHororewardDailog() {
        return remoteConfig.getBoolean("horoscope_reward_dialog");
    }

    /** Kundali is for pro accounts only (no rewarded-ad unlock). */
    public boolean getKundaliStatus() {
        return remoteConfig.getBoolean("kundali_status");
    }

    /** The home banner slider is shown. */
    public boolean getBannerStatus() {
        return remoteConfig.getBoolean("banner_status");
    }

    /** The subscription offer opens after the first-run tutorial. */
    public boolean getInAppPopupStatus() {
        return remoteConfig.getBoolean("in_app_popup_status");
    }

    /** Which ad network goes first (1, 3 AdMob; 2, 4 Facebook); 0 keeps the stored one. */
    public int getAdPriority() {
        // A key missing both remotely and in the defaults reads 0, the value described above as
        // keeping the stored priority.
        return (int) remoteConfig.getLong("ad_priority");
    }

    /** The home screen shows the daily-status categories. */
    public boolean getDailystatusStatus() {
        return remoteConfig.getBoolean("dailystatus_status");
    }

    /** The daily-status categories use the second design. */
    public boolean getDailyStatusDesign() {
        return remoteConfig.getBoolean("daily_status_design");
    }

    /** The drawer shows contests. */
    public boolean getContestStatus() {
        return remoteConfig.getBoolean("contest_status");
    }

    /** The drawer shows the weather. */
    public boolean getWeatherStatus() {
        return remoteConfig.getBoolean("weather_status");
    }

    /** The home screen shows the mantras. */
    public boolean getMusicStatus() {
        return remoteConfig.getBoolean("music_status");
    }

    /** A discount offer runs (festive sale). */
    public boolean getDiscountStatus() {
        return remoteConfig.getBoolean("discount_status");
    }

    /** The store page of the maker's other apps. */
    public String getMoreAppLink() {
        return remoteConfig.getString("more_app_link");
    }
}
