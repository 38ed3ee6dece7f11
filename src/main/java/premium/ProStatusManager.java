/*
 * Answers whether the user is pro from two stored flags, and lets callers change the subscription
 * flag.
 */
package premium;

import android.content.Context;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;

/**
 * Whether the user is pro: a live subscription or pro bought once, as the purchase flows store them
 * in PreferenceUtills (IsProAccount, isInAppPro). Pro users see no ads and reach every data year.
 */
public class ProStatusManager {

    private final PreferenceUtills preferences;

    private ProStatusManager(Context context) {
        preferences = PreferenceUtills.getInstance(context);
    }

    public static ProStatusManager getInstance(Context context) {
        return new ProStatusManager(context);
    }

    public boolean isPro() {
        // Either flag is enough; for example, a lapsed subscription together with a one-time
        // purchase still counts as pro.
        return preferences.IsProAccount() || preferences.isInAppPro();
    }

    /** Sets or clears the pro subscription. */
    public void setProStatus(Boolean pro) {
        // Only the subscription flag changes, so clearing it leaves a one-time purchase in effect.
        preferences.setIsProAccount(pro);
    }
}
