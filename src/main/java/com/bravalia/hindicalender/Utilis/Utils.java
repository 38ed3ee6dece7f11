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

    // ---- login and profile ----

    // ---- social events ----

    // ---- daily status ----

    // ---- music, store, promotions, push ----

    // ---- organizer ----

    // ---- home and its screens ----

    /**
     * Shows next over the screen that from is in (HomeActivity's overlay container, or any
     * other), with a back-stack entry named after its class, as HomeActivity.showFragment does.
     */
    public static void showOverlay(androidx.fragment.app.Fragment from, androidx.fragment.app.Fragment next) {
        String name = next.getClass().getName();
        from.getParentFragmentManager().beginTransaction()
                .add(((android.view.View) from.requireView().getParent()).getId(), next, name).addToBackStack(name).commit();
    }

    /**
     * The rate prompt: the user gives stars; four or five with Rate hand on to the listener (the
     * store's review), fewer are thanked for; Later closes it.
     */
    public static void rateLauncher(androidx.fragment.app.FragmentActivity activity, androidx.fragment.app.FragmentManager fragmentManager,
                                    rating.RateListener listener) {
        databinding.Rate5LayoutBinding binding = databinding.Rate5LayoutBinding.inflate(activity.getLayoutInflater());
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(activity).setView(binding.getRoot()).show();
        binding.btnLater.setOnClickListener(v -> dialog.dismiss());
        binding.btnRate.setOnClickListener(v -> {
            if (binding.ratingBar.getRating() >= 4) {
                listener.onRateClicked();
            } else if (binding.ratingBar.getRating() > 0) {
                android.widget.Toast.makeText(activity, com.panchang.gujaraticalender.R.string.screens_rate_thanks, android.widget.Toast.LENGTH_SHORT).show();
            } else {
                return;
            }
            dialog.dismiss();
        });
    }
}
