package com.bravalia.hindicalender.Utilis;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.CalendarApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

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

    /** A date in the given pattern and language, in the calendar's time zone. */
    public static String getStringByCalendar(Calendar calendar, String pattern, String language) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, new Locale(language));
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /** The asset path of a month's day data (month 1 to 12) in the app's language. */
    public static String getDayViewFilePath(int year, int month) {
        return "dayview/" + LocaleHelper.getPersistedData(CalendarApplication.getAppContext()) + "/" + year + "_" + month;
    }

    /** The text of an asset file as it stands; empty when there is no such file. */
    public static String getDecodedStringFromFile(String path, Context context) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            return new String(text.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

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
