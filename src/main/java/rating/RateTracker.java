/*
 * Stores the first start time and a start count in preferences, and judges from both whether the
 * rate request is due.
 */
package rating;

import android.content.Context;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;

/** Counts the app's starts, so the rate prompt comes only after some days and some starts. */
public final class RateTracker {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private RateTracker() {
    }

    /** One more start; the first one is remembered. */
    public static void onStart(Context context) {
        PreferenceUtills preferences = PreferenceUtills.getInstance(context);
        // Zero means no start has been recorded yet, so only the very first call stores the time.
        if (preferences.getRateFirstStart() == 0) {
            preferences.setRateFirstStart(System.currentTimeMillis());
        }
        preferences.setRateStarts(preferences.getRateStarts() + 1);
    }

    /** At least days full days since the first start, and at least starts starts. */
    public static boolean shouldShowRateRequest(Context context, int days, int starts) {
        PreferenceUtills preferences = PreferenceUtills.getInstance(context);
        long first = preferences.getRateFirstStart();
        // DAY_MS widens days to long; for example, days 3 needs 259,200,000 ms since the first
        // start. With no recorded start, the answer is always false.
        return first != 0 && System.currentTimeMillis() - first >= days * DAY_MS && preferences.getRateStarts() >= starts;
    }
}
