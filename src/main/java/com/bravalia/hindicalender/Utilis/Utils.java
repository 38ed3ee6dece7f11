package com.bravalia.hindicalender.Utilis;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/** The app's shared helpers. */
public class Utils {

    /** Opens the app's store page, in the store app where there is one, else in the browser. */
    public static void openUpdate(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    // ---- ads, purchases and pro status ----

    // ---- calendar ----

    // ---- kundali ----

    /** Asks the message in the dialog with yes and no; the listener hears which. */
    public static void takeConfirmation(androidx.appcompat.app.AlertDialog dialog, String message, ConfirmationDialogListner listener) {
        Context context = dialog.getContext();
        dialog.setMessage(message);
        dialog.setButton(android.content.DialogInterface.BUTTON_POSITIVE, context.getString(com.panchang.gujaraticalender.R.string.lbl_yes), (d, w) -> listener.onclickYes());
        dialog.setButton(android.content.DialogInterface.BUTTON_NEGATIVE, context.getString(com.panchang.gujaraticalender.R.string.lbl_no), (d, w) -> listener.onclickNo());
        dialog.show();
    }

    public interface ConfirmationDialogListner {
        void onclickYes();

        void onclickNo();
    }

    // ---- login and profile ----

    // ---- social events ----

    // ---- daily status ----

    // ---- music, store, promotions, push ----

    // ---- organizer ----

    // ---- home and its screens ----
}
