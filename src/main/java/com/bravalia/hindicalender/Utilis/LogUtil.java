/*
 * Passes debug and error lines straight to Android's Log with the caller's tag.
 */
package com.bravalia.hindicalender.Utilis;

import android.util.Log;

/** The app's log lines. */
public class LogUtil {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
