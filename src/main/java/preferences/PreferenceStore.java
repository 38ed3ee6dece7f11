/*
 * Reads and writes one string preference in the private calendar_prefs file.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/** The stored key that the store and promotion servers take as api_key (empty: none). */
public class PreferenceStore {

    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("calendar_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Each call wraps the same preferences file in a new object, so all instances share the stored
     * value.
     */
    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    public String getApiAuth() {
        // Returns the empty string when nothing was ever stored.
        return preferences.getString("api_auth", "");
    }

    public void setApiAuth(String apiAuth) {
        // apply saves in the background, but later reads already see the new value.
        preferences.edit().putString("api_auth", apiAuth).apply();
    }
}
