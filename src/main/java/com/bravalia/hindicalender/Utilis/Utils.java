package com.bravalia.hindicalender.Utilis;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

import com.CalendarApplication;
import com.bravalia.hindicalender.account.rest.user.UserBeeen;
import com.bravalia.hindicalender.cityselection.LatLong;
import com.google.firebase.firestore.GeoPoint;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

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

    /** The app's language as the servers take it: 0 its code ("gu"), 1 its English name ("gujarati"). */
    public static String getLanguageForServer(int form) {
        String code = LocaleHelper.getPersistedData(com.CalendarApplication.getAppContext());
        if (form == 0) {
            return code;
        }
        switch (code) {
            case "hi": return "hindi";
            case "mr": return "marathi";
            case "en": return "english";
            default: return "gujarati";
        }
    }

    public interface ConfirmationDialogListner {
        void onclickYes();

        void onclickNo();
    }

    // ---- login and profile ----

    /** The logged-in user's profile (the "profileobj" preference); an empty one when there is none. */
    public static UserBeeen getUserBeen() {
        String json = PreferenceUtills.getInstance(CalendarApplication.getAppContext()).getStringPreference("profileobj");
        UserBeeen user = json == null ? null : new Gson().fromJson(json, UserBeeen.class);
        return user == null ? new UserBeeen() : user;
    }

    public static void setUserBeen(UserBeeen user) {
        PreferenceUtills.getInstance(CalendarApplication.getAppContext()).setStringPreference("profileobj", new Gson().toJson(user));
    }

    /** A date in the given pattern. */
    public static String getStringeByDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /** A calendar's date in the given pattern (English). */
    public static String getStringByCalendar(Calendar calendar, String pattern) {
        return getStringByCalendar(calendar, pattern, "en");
    }

    /**
     * The places the app knows (assets/cities.csv: district, taluk, town, latitude, longitude),
     * which the city pickers and the city's coordinates come from.
     */
    private static List<String[]> places(Context context) {
        List<String[]> rows = new ArrayList<>();
        for (String line : getDecodedStringFromFile("cities.csv", context).split("\n")) {
            String[] row = line.trim().split(",");
            if (row.length == 5 && !line.startsWith("district,")) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The coordinates of a town the app knows; 0, 0 for any other place. */
    public static GeoPoint getLocationFromAddress(String city) {
        for (String[] row : places(CalendarApplication.getAppContext())) {
            if (row[2].equalsIgnoreCase(city == null ? "" : city.trim())) {
                return new GeoPoint(Double.parseDouble(row[3]), Double.parseDouble(row[4]));
            }
        }
        return new GeoPoint(0, 0);
    }

    public static ArrayList<String> getDistrictStrings(Activity activity) {
        ArrayList<String> districts = new ArrayList<>();
        for (String[] row : places(activity)) {
            if (!districts.contains(row[0])) {
                districts.add(row[0]);
            }
        }
        return districts;
    }

    /** The towns of a district. */
    public static ArrayList<String> getCombinedTownStrings(Activity activity, String district) {
        ArrayList<String> towns = new ArrayList<>();
        for (String[] row : places(activity)) {
            if (row[0].equals(district)) {
                towns.add(row[2]);
            }
        }
        return towns;
    }

    /** A town's coordinates (and name) in its district, when the taluk (if given) matches; null when unknown. */
    public static LatLong getLatLong(Activity activity, String taluk, String district, String town) {
        for (String[] row : places(activity)) {
            if (row[0].equals(district) && row[2].equals(town) && (taluk == null || taluk.isEmpty() || row[1].equals(taluk))) {
                LatLong latLong = new LatLong();
                latLong.setLatitude(row[3]);
                latLong.setLongitude(row[4]);
                latLong.setCity(town);
                return latLong;
            }
        }
        return null;
    }

    public static String getTalukFromTown(Activity activity, String district, String town) {
        for (String[] row : places(activity)) {
            if (row[0].equals(district) && row[2].equals(town)) {
                return row[1];
            }
        }
        return null;
    }

    // ---- social events ----

    private static final String ISO_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /** A date in the given pattern, in India's time. */
    public static String getStringeByDateIst(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        return format.format(date);
    }

    /** A server date (ISO, UTC); null when it isn't one. */
    public static Date getDateByStringIst(String date) {
        SimpleDateFormat format = new SimpleDateFormat(ISO_DATE, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** The date text re-written from one pattern to another; the text as it is when it doesn't fit the first. */
    public static String getDateStringWithFormat(String inPattern, String outPattern, String date) {
        try {
            return new SimpleDateFormat(outPattern, Locale.ENGLISH).format(new SimpleDateFormat(inPattern, Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** Shares the text, with the picture when there is one, through the share sheet. */
    public static void shareLink(Context context, String text, Bitmap bitmap) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        if (bitmap != null) {
            String image = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "share", null);
            if (image != null) {
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(image));
            }
        }
        context.startActivity(Intent.createChooser(share, null));
    }

    /** Opens a mail to the address in the user's mail app. */
    public static void sendMailToContact(Context context, String email) {
        try {
            context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, email, Toast.LENGTH_SHORT).show();
        }
    }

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
