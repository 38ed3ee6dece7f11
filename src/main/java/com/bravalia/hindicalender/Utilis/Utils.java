/*
 * Static helpers shared across the app's screens, holding no state beyond two fixed lookup tables.
 * The date helpers send all text parsing through one private parser that returns null instead of
 * throwing. They format with English names or with the app language that LocaleHelper has
 * persisted. The place helpers each re-read one CSV asset through places and filter its rows. The
 * share helpers build a send intent, write any picture to a cache file exposed through
 * FileProvider, and hand off to startShare, which targets a named package or falls back to the
 * chooser.
 */
package com.bravalia.hindicalender.Utilis;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.CalendarApplication;
import com.bravalia.hindicalender.dailyshare.data.model.response.Data;
import com.bravalia.hindicalender.account.rest.user.UserBeeen;
import com.bravalia.hindicalender.cityselection.LatLong;
import com.google.firebase.firestore.GeoPoint;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** The app's shared helpers. */
public class Utils {

    /** Opens the app's store page, in the store app where there is one, else in the browser. */
    public static void openUpdate(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // Only a store app handles the market scheme, so with none installed startActivity
            // throws ActivityNotFoundException and the catch retries with the web page for the
            // same package.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network the result is false, and so is a
        // network that exists but isn't connected.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    // ---- ads, purchases and pro status ----

    // ---- calendar ----

    /** A date in the given pattern and language, in the calendar's time zone. */
    public static String getStringByCalendar(Calendar calendar, String pattern, String language) {
        // The locale is built from the bare language code, so month and day names follow it. The
        // formatter takes the calendar's own zone, so the printed fields match calendar.get rather
        // than the device zone.
        SimpleDateFormat format = new SimpleDateFormat(pattern, new Locale(language));
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /** The asset path of a month's day data (month 1 to 12) in the app's language. */
    public static String getDayViewFilePath(int year, int month) {
        // The month is joined without zero padding, so Gujarati, year Y and month 3 give
        // dayview/gu/Y_3. A caller starting from Calendar.MONTH must add one first, because that
        // field counts from 0.
        return "dayview/" + LocaleHelper.getPersistedData(CalendarApplication.getAppContext()) + "/" + year + "_" + month;
    }

    /** The text of an asset file as it stands; empty when there is no such file. */
    public static String getDecodedStringFromFile(String path, Context context) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until read reports no more bytes, then decodes all bytes at
            // once as UTF-8, so a multi-byte character split across two chunks still decodes
            // correctly.
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            return new String(text.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing asset and a failed read both give the empty string. places then finds no
            // five-field row in it and returns an empty list.
            return "";
        }
    }

    // ---- kundali ----

    /** Asks the message in the dialog with yes and no; the listener hears which. */
    public static void takeConfirmation(androidx.appcompat.app.AlertDialog dialog, String message, ConfirmationDialogListner listener) {
        Context context = dialog.getContext();
        dialog.setMessage(message);
        // Each button only calls the listener; AlertDialog dismisses itself after a button click,
        // so neither callback has to close it.
        dialog.setButton(android.content.DialogInterface.BUTTON_POSITIVE, context.getString(com.panchang.gujaraticalender.R.string.lbl_yes), (d, w) -> listener.onclickYes());
        dialog.setButton(android.content.DialogInterface.BUTTON_NEGATIVE, context.getString(com.panchang.gujaraticalender.R.string.lbl_no), (d, w) -> listener.onclickNo());
        dialog.show();
    }

    /** The app's language as the servers take it: 0 its code ("gu"), 1 its English name ("gujarati"). */
    public static String getLanguageForServer(int form) {
        String code = LocaleHelper.getPersistedData(com.CalendarApplication.getAppContext());
        // Any form other than 0 gives the English name. Codes not listed, gu among them, fall to
        // gujarati, so a language not handled here is sent as gujarati.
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

    /**
     * Callback for takeConfirmation; one of the two methods is called for each button press.
     */
    public interface ConfirmationDialogListner {
        void onclickYes();

        void onclickNo();
    }

    // ---- login and profile ----

    /** The logged-in user's profile (the "profileobj" preference); an empty one when there is none. */
    public static UserBeeen getUserBeen() {
        String json = PreferenceUtills.getInstance(CalendarApplication.getAppContext()).getStringPreference("profileobj");
        // The preference may be missing, and Gson returns null for empty JSON text; both fall
        // through to a fresh UserBeeen, so callers never get null.
        UserBeeen user = json == null ? null : new Gson().fromJson(json, UserBeeen.class);
        return user == null ? new UserBeeen() : user;
    }

    public static void setUserBeen(UserBeeen user) {
        // Serializes the whole object and overwrites the stored profile; getUserBeen reads the
        // same key back, so both must keep using profileobj.
        PreferenceUtills.getInstance(CalendarApplication.getAppContext()).setStringPreference("profileobj", new Gson().toJson(user));
    }

    /** A date in the given pattern. */
    public static String getStringeByDate(Date date, String pattern) {
        // English month and day names in the device's default zone, unlike getStringeByDateIst,
        // which fixes India's zone.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /** A calendar's date in the given pattern (English). */
    public static String getStringByCalendar(Calendar calendar, String pattern) {
        // Passes the fixed code en, so names are English whatever the app language; the calendar's
        // zone is still used.
        return getStringByCalendar(calendar, pattern, "en");
    }

    /**
     * The places the app knows (assets/cities.csv: district, taluk, town, latitude, longitude),
     * which the city pickers and the city's coordinates come from.
     */
    private static List<String[]> places(Context context) {
        List<String[]> rows = new ArrayList<>();
        // The asset is read and split again on every call, so each place lookup below parses the
        // whole file once.
        for (String line : getDecodedStringFromFile("cities.csv", context).split("\n")) {
            // Trimming drops a trailing carriage return before the comma split. A row whose field
            // holds a comma, or whose last field is empty, does not give five parts and is
            // dropped, as are blank lines and the header.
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
            // Only the town column is compared, case-insensitively against the trimmed name. The
            // first matching row wins, even if the same town name occurs in another district, and
            // a null city is compared as the empty string.
            if (row[2].equalsIgnoreCase(city == null ? "" : city.trim())) {
                return new GeoPoint(Double.parseDouble(row[3]), Double.parseDouble(row[4]));
            }
        }
        // Unknown places give 0, 0 rather than null, so callers must treat 0, 0 as no match.
        return new GeoPoint(0, 0);
    }

    public static ArrayList<String> getDistrictStrings(Activity activity) {
        ArrayList<String> districts = new ArrayList<>();
        for (String[] row : places(activity)) {
            // contains keeps each district once, in the order it first appears in the file.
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
            // The district match is exact and case-sensitive; a town listed under two taluks of
            // the district appears twice.
            if (row[0].equals(district)) {
                towns.add(row[2]);
            }
        }
        return towns;
    }

    /** A town's coordinates (and name) in its district, when the taluk (if given) matches; null when unknown. */
    public static LatLong getLatLong(Activity activity, String taluk, String district, String town) {
        for (String[] row : places(activity)) {
            // A null or empty taluk matches any taluk, so the first row with that district and
            // town is used; all names are compared exactly.
            if (row[0].equals(district) && row[2].equals(town) && (taluk == null || taluk.isEmpty() || row[1].equals(taluk))) {
                LatLong latLong = new LatLong();
                // The coordinates are kept as the file's text, not parsed, so LatLong gets them
                // exactly as written.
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
                // The taluk of the first row with this district and town; null when that pair
                // isn't in the file.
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
        // Formats in Asia/Kolkata whatever the device zone, so every user sees the same wall-clock
        // date for one instant.
        format.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        return format.format(date);
    }

    /** A server date (ISO, UTC); null when it isn't one. */
    public static Date getDateByStringIst(String date) {
        // Text ending T18:30:00.000Z is read as 18:30 UTC, which is 00:00 of the next day in India
        // when getStringeByDateIst prints it.
        return parse(date, ISO_DATE, TimeZone.getTimeZone("UTC"));
    }

    /** The date text re-written from one pattern to another; the text as it is when it doesn't fit the first. */
    public static String getDateStringWithFormat(String inPattern, String outPattern, String date) {
        try {
            // Both sides use English names. The parse takes a leading match and ignores trailing
            // text, and a ParseException hands the input back unchanged, so the caller always has
            // something to show.
            return new SimpleDateFormat(outPattern, Locale.ENGLISH).format(new SimpleDateFormat(inPattern, Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** Opens a mail to the address in the user's mail app. */
    public static void sendMailToContact(Context context, String email) {
        try {
            context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
        } catch (ActivityNotFoundException e) {
            // Without a mail app the address appears in a toast, so the user can still read it.
            Toast.makeText(context, email, Toast.LENGTH_SHORT).show();
        }
    }

    // ---- daily status ----

    /** Keeps the screen out of screenshots and recordings. */
    public static void preventCapture(Activity activity) {
        // With FLAG_SECURE, screenshots are blocked and the window shows blank in recordings and
        // the recent-apps list for as long as the flag stays set.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed, so
            // reaching the return means it is. On recent Android versions the package must also be
            // visible to this app through its manifest queries.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Shares a picture with a subject and text to the app named (Whatsapp, Facebook, Instagram, ...). */
    public static void shareToApps(Context context, Bitmap bitmap, String subject, String text, String app) {
        // The picture is first written to the cache by cacheImage and passed as a content address;
        // the read-grant flag lets the receiving app open it.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, cacheImage(context, bitmap))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The display name is looked up in SHARE_PACKAGES; a name not in the map, such as Others,
        // gives null, and startShare then opens the chooser.
        startShare(context, intent, SHARE_PACKAGES.get(app));
    }

    /** Shares a daily-status picture, with its category's name as the subject. */
    public static void shareToAppsDailyStatus(Context context, Bitmap bitmap, String text, String text2, String app, Data category) {
        // The two texts are joined with no separator, so any space or line break between them must
        // already be in one of them; a null category gives a null subject.
        shareToApps(context, bitmap, category == null ? null : category.getName(), text + text2, app);
    }

    public static void shareOnWhatsapp(Context context, String subject, String text, Uri image, int type) {
        // Goes through shareText with the package fixed, so a missing app gives the
        // share_app_missing toast.
        shareText(context, subject, text, image, "com.whatsapp");
    }

    public static void shareOnFacebook(Context context, String text, Uri image) {
        shareText(context, null, text, image, "com.facebook.katana");
    }

    /** Offers the text, and the picture when there is one, to any app that takes it. */
    public static void shareLink(Context context, String text, Bitmap bitmap) {
        // With no picture the text goes out as text/plain; with one, the picture is cached and
        // shared with the text. Both go to the chooser, because neither names a package.
        if (bitmap == null) {
            shareText(context, null, text, null, null);
        } else {
            shareToApps(context, bitmap, null, text, "Others");
        }
    }

    /**
     * Maps display names, matched exactly and case-sensitively, to the package each share targets;
     * the static block below fills it once, and afterwards it is only read.
     */
    private static final Map<String, String> SHARE_PACKAGES = new HashMap<>();

    static {
        SHARE_PACKAGES.put("Whatsapp", "com.whatsapp");
        SHARE_PACKAGES.put("Facebook", "com.facebook.katana");
        SHARE_PACKAGES.put("Instagram", "com.instagram.android");
        SHARE_PACKAGES.put("Telegram", "org.telegram.messenger");
        SHARE_PACKAGES.put("ShareChat", "in.mohalla.sharechat");
        SHARE_PACKAGES.put("Koo", "com.koo.app");
        SHARE_PACKAGES.put("Kutumb", "com.kutumb.android");
    }

    private static void shareText(Context context, String subject, String text, Uri image, String packageName) {
        // The MIME type follows whether an image is attached; the stream extra and read grant are
        // added only in that case, so a text share carries no stream.
        Intent intent = new Intent(Intent.ACTION_SEND).setType(image == null ? "text/plain" : "image/*")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text);
        if (image != null) {
            intent.putExtra(Intent.EXTRA_STREAM, image).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startShare(context, intent, packageName);
    }

    /** Opens the app asked for, or the chooser when none is named; a missing app is said in a toast. */
    private static void startShare(Context context, Intent intent, String packageName) {
        try {
            if (packageName == null) {
                // createChooser wraps the intent and the wrapper replaces it, so the flag added
                // below goes on the chooser, which is what gets started.
                intent = Intent.createChooser(intent, null);
            } else {
                intent.setPackage(packageName);
            }
            // Starting an activity from a non-activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The package name is formatted into the message so the user sees which app is
            // missing.
            Toast.makeText(context, context.getString(com.panchang.gujaraticalender.R.string.share_app_missing, packageName), Toast.LENGTH_SHORT).show();
        }
    }

    /** Saves the picture in the cache and returns its content address for other apps. */
    private static Uri cacheImage(Context context, Bitmap bitmap) {
        File dir = new File(context.getCacheDir(), "shared");
        dir.mkdirs();
        // The file name is fixed, so each share overwrites the previous picture and the folder
        // holds one at most.
        File file = new File(dir, "share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so compress ignores the quality value 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        // getUriForFile needs a FileProvider with the authority package name plus .fileprovider
        // whose paths cover the cache's shared folder; otherwise it throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    // ---- music, store, promotions, push ----

    public static boolean appInstalledOrNo(String packageName, Context context) {
        return isPackageInstalled(context, packageName);
    }

    /** A promoted app's package name as the store link takes it. */
    public static String formattingPromotionAppBundleId(String bundleId) {
        // Null becomes the empty string and surrounding spaces go, so the result can be appended
        // to the store link directly.
        return bundleId == null ? "" : bundleId.trim();
    }

    /** A promoted app's store link, to which its package name is appended. */
    public static String formattingPromotionAppUrl(String appUrl) {
        return appUrl == null ? "" : appUrl.trim();
    }

    /** The link with a scheme (https:// when it has none). */
    public static String getProperUrl(String url) {
        return url.contains("://") ? url : "https://" + url;
    }

    public static void gotoLink(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A non-activity context needs a new task to start an activity; an Activity opens the link
        // in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can open the link, the link itself is shown in a toast.
            Toast.makeText(context, url, Toast.LENGTH_SHORT).show();
        }
    }

    /** The app's entry, handed the screen to open (a notification's screen number, when there is one). */
    public static Intent getIntent(int screenNumber) {
        // CLEAR_TOP reuses a SplashActivity already in the task by clearing the screens above it;
        // NEW_TASK lets the intent start from the application context, as from a notification.
        Intent intent = new Intent(CalendarApplication.getAppContext(), com.bravalia.hindicalender.account.login.SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Only a positive number is added, and as a string, so the receiver has to read it as a
        // string extra; 0 or less opens the app with no screen chosen.
        if (screenNumber > 0) {
            intent.putExtra("screenNumber", String.valueOf(screenNumber));
        }
        return intent;
    }

    // ---- organizer ----

    // ---- home and its screens ----

    public static int dpToPx(int dp) {
        // Uses the system display density, rounded to the nearest pixel: at density 2.75, 16 dp
        // gives 44 px.
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    /** The calendar header: the month and year in the app's language. */
    public static String getCalendarTitle(Calendar calendar) {
        // Through getStringByCalendar, the month name follows the persisted app language and the
        // calendar's zone.
        return getStringByCalendar(calendar, "MMMM yyyy", LocaleHelper.getPersistedData(CalendarApplication.getAppContext()));
    }

    /** The column (Sunday 0 to Saturday 6) of the first day of the calendar's month. */
    public static int getFirstWeekDayOfMonth(Calendar calendar) {
        // Works on a clone, so the caller's calendar keeps its day.
        Calendar first = (Calendar) calendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so subtracting SUNDAY gives 0 to 6; a
        // month whose first falls on a Wednesday (4) gives column 3.
        return first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /**
     * Order matters: getMonthEndMalayalam takes the next entry and wraps from the last back to the
     * first.
     */
    private static final java.util.List<String> MALAYALAM_MONTHS = java.util.Arrays.asList("Chingam", "Kanni", "Thulam",
            "Vrischikam", "Dhanu", "Makaram", "Kumbham", "Meenam", "Medam", "Edavam", "Mithunam", "Karkidakam");

    /** The Malayalam month a month's days ("start-end") begin in. */
    public static String getMonthStartMalayalam(String monthDays) {
        // For Kanni-Thulam this gives Kanni. Text without a dash comes back whole and trimmed, and
        // null gives the empty string.
        return monthDays == null ? "" : monthDays.split("-")[0].trim();
    }

    /** The Malayalam month after start (the month a grid ends in). */
    public static String getMonthEndMalayalam(String start) {
        int index = MALAYALAM_MONTHS.indexOf(start);
        // Karkidakam (index 11) wraps to index 0, Chingam; a name not in the list, including a
        // spelling or case variant, comes back as given.
        return index < 0 ? start : MALAYALAM_MONTHS.get((index + 1) % MALAYALAM_MONTHS.size());
    }

    /** The date written in pattern (English names); null when it does not parse. */
    public static java.util.Date getDateByString(String date, String pattern) {
        // With no zone passed, the text is read in the device's default zone.
        return parse(date, pattern, null);
    }

    /** A holiday's day key ("dd MMMM yyyy EEEE") as the start of that day in UTC. */
    public static java.util.Date getDateByCalendarForHOlidays(String date) {
        // Parsed in UTC, so the same day key gives the same instant on every device whatever its
        // zone.
        return parse(date, "dd MMMM yyyy EEEE", TimeZone.getTimeZone("UTC"));
    }

    /** The date written in pattern (English names), in zone (the default one when null); null when it does not parse. */
    private static Date parse(String date, String pattern, TimeZone zone) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            if (zone != null) {
                format.setTimeZone(zone);
            }
            return format.parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** A discount date (yyyy-MM-dd, or ISO with time) as a Date; now when it does not parse. */
    public static java.util.Date getDateByCalendarNew(String date) {
        // The pattern with a time is tried first. SimpleDateFormat accepts a leading match, so
        // yyyy-MM-dd alone would also accept text with a time and drop that time.
        java.util.Date parsed = getDateByString(date, "yyyy-MM-dd'T'HH:mm:ss");
        if (parsed == null) parsed = getDateByString(date, "yyyy-MM-dd");
        // Text that fits neither pattern gives the current moment, so callers can't tell a bad
        // date from now.
        return parsed == null ? new java.util.Date() : parsed;
    }

    /** A shared screenshot with the app's name under it. */
    public static android.graphics.Bitmap createSingleImageFromMultipleImages(android.graphics.Bitmap screenshot) {
        Context context = CalendarApplication.getAppContext();
        // The new image is the screenshot with a 40 dp band below it; at density 2 the band is 80
        // px.
        int footer = dpToPx(40);
        android.graphics.Bitmap image = android.graphics.Bitmap.createBitmap(screenshot.getWidth(), screenshot.getHeight() + footer,
                android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(image);
        // The white fill shows only in the footer band, because the screenshot is drawn over the
        // rest.
        canvas.drawColor(android.graphics.Color.WHITE);
        canvas.drawBitmap(screenshot, 0, 0, null);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(dpToPx(16));
        // The text starts 12 dp from the left, with its baseline 65% down the band (52 px into an
        // 80 px band); the paint's default colour is black.
        canvas.drawText(context.getString(com.panchang.gujaraticalender.R.string.app_name), dpToPx(12), screenshot.getHeight() + footer * 0.65f, paint);
        return image;
    }

    /** Today's day of the month. */
    public static int getCurrentDay() {
        // Read from the current moment in the device's default zone.
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    /** A panchang's date as its share text names it. */
    public static String getCurrentDateString(Calendar calendar) {
        // Day, full month name and year, in the persisted app language.
        return getStringByCalendar(calendar, "dd MMMM yyyy", LocaleHelper.getPersistedData(CalendarApplication.getAppContext()));
    }

    /** The first day of the data years. */
    public static Calendar getMinCalendar() {
        Calendar calendar = Calendar.getInstance();
        // Setting year, month and day changes only the date, so the hour, minute and second stay
        // those of the moment the calendar was created.
        calendar.set(2023, Calendar.JANUARY, 1);
        return calendar;
    }

    /** The last day of the data years. */
    public static Calendar getMaxCalendar() {
        Calendar calendar = Calendar.getInstance();
        // As in getMinCalendar, only the date changes and the time of day stays the current one.
        calendar.set(2025, Calendar.DECEMBER, 31);
        return calendar;
    }

    /** Shares a panchang image with its text (and date) to one app. */
    public static void shareToAppsPanchang(Activity activity, android.graphics.Bitmap bitmap, String subject, String text, String app, String date) {
        // The date goes directly in front of the text with no separator, so it must carry its own
        // spacing.
        shareToApps(activity, bitmap, subject, date + text, app);
    }

    /** Shares a panchang slide with its text (and date) to one app. */
    public static void shareToAppsPanchangShare(Activity activity, android.graphics.Bitmap bitmap, String subject, String text, String app, String date) {
        // Joins the date and text the same way as shareToAppsPanchang.
        shareToApps(activity, bitmap, subject, date + text, app);
    }

    /** Scrolls so that the view (inside the scroll view) comes to the top. */
    public static void scrollToView(android.widget.ScrollView scrollView, android.view.View view) {
        int top = 0;
        // getTop is relative to the direct parent, so summing it up the chain gives the view's
        // offset within the scroll view's content. The walk stops at the scroll view, so the view
        // must lie inside it.
        for (android.view.View v = view; v != null && v != scrollView; v = (android.view.View) v.getParent()) {
            top += v.getTop();
        }
        scrollView.smoothScrollTo(0, top);
    }

    /** One of the purchases is of the product sku. */
    public static boolean isInPurchaseList(java.util.List<com.android.billingclient.api.Purchase> purchases, String sku) {
        if (purchases != null) {
            for (com.android.billingclient.api.Purchase purchase : purchases) {
                // A purchase can cover several products, so its product list is searched; a null
                // list counts as no purchase.
                if (purchase.getProducts().contains(sku)) return true;
            }
        }
        return false;
    }

    /** One of the (subscription) purchases is paid. */
    public static boolean isInSubscriptionPurchaseList(java.util.List<com.android.billingclient.api.Purchase> purchases) {
        // Any single paid purchase is enough, whatever its product; a null list gives false.
        if (purchases != null) {
            for (com.android.billingclient.api.Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1) return true; // PURCHASED
            }
        }
        return false;
    }

    /** Opens a banner's WhatsApp link in WhatsApp, or wherever it opens when WhatsApp is missing. */
    public static void shareViaWhatsApp(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The package is set only when WhatsApp is installed. Otherwise any app that handles the
        // link opens it, and when none does the failure is silently dropped.
        if (isPackageInstalled(activity, "com.whatsapp")) intent.setPackage("com.whatsapp");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void gotoLinks(Activity activity, String link) {
        gotoLink(link, activity);
    }

    /** Days since the app was first set up (instalDate); 0 before. */
    public static long numberOfInstalledDates() {
        java.util.Date installed = getDateByString(PreferenceUtills.getInstance(CalendarApplication.getAppContext()).getStringPreference("instalDate"), "yyyy-MM-dd");
        // Whole days by integer division of the elapsed milliseconds, so 36 hours after the stored
        // midnight gives 1. The stored date is read in the device zone, and a missing or
        // unparsable value gives 0.
        return installed == null ? 0 : (System.currentTimeMillis() - installed.getTime()) / 86_400_000L;
    }

    /** Shares the app's store link. */
    public static void shareApp(Context context) {
        // The text is the app name, a line break, then the store page address for this package.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getString(com.panchang.gujaraticalender.R.string.app_name)
                        + "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        // NEW_TASK is always added, so a non-activity context also works; the chooser has no
        // title.
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void redirectToInstagram(Activity activity, String url) {
        gotoLink(url, activity);
    }

    /** The festival notifications: every day from now on. */
    public static void setAlaram() {
        // Passes the application context, so the scheduling does not depend on any screen.
        com.bravalia.hindicalender.network.workmanager.WorkManagerSetNotification.Companion.startManager(CalendarApplication.getAppContext());
    }

    /** Today's festival notification, now. */
    public static void setAlaramToday() {
        // Each call enqueues a new one-time request with no constraints, not unique work, so two
        // calls run the worker twice.
        androidx.work.WorkManager.getInstance(CalendarApplication.getAppContext()).enqueue(
                new androidx.work.OneTimeWorkRequest.Builder(com.bravalia.hindicalender.network.workmanager.WorkManagerSetNotification.class).build());
    }

    /** Feedback by mail to the app's address. */
    public static void ContactsUs(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(com.panchang.gujaraticalender.R.string.home_feedback_mail)))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(com.panchang.gujaraticalender.R.string.app_name));
        try {
            // Without a mail app nothing happens; the exception is dropped.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Shows next over the screen that from is in (HomeActivity's overlay container, or any
     * other), with a back-stack entry named after its class, as HomeActivity.showFragment does.
     */
    public static void showOverlay(androidx.fragment.app.Fragment from, androidx.fragment.app.Fragment next) {
        String name = next.getClass().getName();
        // The container is the id of from's parent view, so from's view must sit directly in a
        // container with an id. add keeps from underneath, and naming the entry after next's class
        // lets popBackStack by that name remove it.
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
        // show builds and displays the dialog at once; the click handlers below close over the
        // returned dialog.
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(activity).setView(binding.getRoot()).show();
        binding.btnLater.setOnClickListener(v -> dialog.dismiss());
        binding.btnRate.setOnClickListener(v -> {
            // A rating of 4 or more goes to the listener, and 3.5 gets the thanks toast. With no
            // stars, Rate returns before the dismiss, so the dialog stays open.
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
