/*
 * Picks the shukla or krishna paksha icon for a date from the moon's mean age and passes it to the
 * callback. A null date sends an error to onFail instead.
 */
package com.bravalia.hindicalender.Utilis;

import com.panchang.gujaraticalender.R;

import java.util.Calendar;
import java.util.TimeZone;

import callbacks.IconCallback;

/** The panchang icon of a day: the moon's half of the lunar month (shukla or krishna paksha). */
public class PanchangUtils {
    private static final double SYNODIC_MONTH_DAYS = 29.530588853;
    /** A new moon: 6 January 2000, 18:14 UTC. */
    private static final long NEW_MOON_MILLIS = 947182440000L;

    public static void setPanchangIcon(Calendar calendar, IconCallback callback) {
        if (calendar == null) {
            callback.onFail(new IllegalArgumentException("no date"));
            return;
        }
        Calendar noon = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
        noon.clear();
        noon.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 12, 0);
        double days = (noon.getTimeInMillis() - NEW_MOON_MILLIS) / 86_400_000d;
        // Java's % keeps the dividend's sign, so dates before the reference new moon give negative
        // remainders. Adding one cycle and taking % again maps them into 0 to 29.53. Example: days
        // = -10 gives -10, then 19.53, which is past half a cycle (14.77), so the icon is krishna.
        double age = ((days % SYNODIC_MONTH_DAYS) + SYNODIC_MONTH_DAYS) % SYNODIC_MONTH_DAYS;
        callback.onIconLoaded(age < SYNODIC_MONTH_DAYS / 2 ? R.drawable.ic_paksha_shukla : R.drawable.ic_paksha_krishna);
    }
}
