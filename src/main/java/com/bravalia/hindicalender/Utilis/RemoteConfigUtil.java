package com.bravalia.hindicalender.Utilis;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.panchang.gujaraticalender.R;

/** The app's switches and values from Firebase Remote Config, with the defaults in res/xml. */
public class RemoteConfigUtil {

    private static RemoteConfigUtil instance;
    private final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    public RemoteConfigUtil() {
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    public static synchronized RemoteConfigUtil getInstance() {
        if (instance == null) {
            instance = new RemoteConfigUtil();
        }
        return instance;
    }

    public void fechAndactivate(Activity activity) {
        remoteConfig.fetchAndActivate();
    }

    public boolean getAppUpdateStatus() {
        return remoteConfig.getBoolean("app_update_status");
    }

    public int getAppUpdateType() {
        return (int) remoteConfig.getLong("app_update_type");
    }

    public int getAppCurrentVersion() {
        return (int) remoteConfig.getLong("app_current_version");
    }

    public String getGOOGLE_FULL_AD_ID() {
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
}
