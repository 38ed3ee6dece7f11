/*
 * An AlertDialog that sets its title, message and two buttons and then shows itself from the
 * constructor, so constructing one is all a caller does. Each button calls its own listener
 * method, and AlertDialog then closes the dialog by default.
 */
package com.bravalia.hindicalender.home;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.panchang.gujaraticalender.R;

/**
 * Asks, before the system's request, for access to the phone's calendar; it shows itself. No
 * and Allow access tell the listener, which makes the system request.
 */
public class CalendarPermissionDialog extends AlertDialog {

    public interface PermissionListener {
        void onNoClicked();

        void onAccessClicked();
    }

    public CalendarPermissionDialog(Activity activity, PermissionListener listener) {
        super(activity);
        setTitle(R.string.screens_permission_title);
        setMessage(activity.getString(R.string.screens_permission_message));
        // The listener is called without a null check, so it must not be null.
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.screens_no), (dialog, which) -> listener.onNoClicked());
        setButton(BUTTON_POSITIVE, activity.getString(R.string.screens_allow_access), (dialog, which) -> listener.onAccessClicked());
        show();
    }
}
