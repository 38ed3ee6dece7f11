/*
 * Shows a list dialog of three attendance choices and hands the tapped label to the listener. The
 * labels are read from string resources each time show runs, so the listener gets text in the
 * current language rather than a fixed code. Tapping a list item also dismisses the dialog.
 */
package com.bravalia.hindicalender.Utilis;

import android.app.Activity;
import android.app.AlertDialog;

import com.panchang.gujaraticalender.R;

/** Asks whether the user attends an event; the answer ("attending", "may be attending", "not attending") goes to the listener. */
public class DialogEventAttendingStatus {

    public interface StatusListener {
        void onStatusSelected(String status);
    }

    private final Activity activity;
    private final StatusListener listener;

    public DialogEventAttendingStatus(Activity activity, StatusListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        String[] statuses = {activity.getString(R.string.attending), activity.getString(R.string.may_be_attending),
                activity.getString(R.string.not_attending)};
        new AlertDialog.Builder(activity).setTitle(R.string.set_attending)
                .setItems(statuses, (dialog, which) -> listener.onStatusSelected(statuses[which])).show();
    }
}
