/*
 * Helpers that let a test drive screens as a user would under Robolectric, each idling the main
 * looper so posted work runs before the test goes on. show and top host fragments. next follows a
 * started activity. expectRows, select, pickDate and shown read and change widgets. day formats
 * dates the way lists show them. freshFileProvider and workManager reset library singletons that
 * would otherwise carry state from one test to the next.
 */
package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Hosts screens for tests: fragments in an activity's container, as HomeActivity shows its overlays;
 * the screens they start, their lists' rows, spinners, date pickers, FileProvider and WorkManager.
 */
public final class Host {

    private Host() {
    }

    /** Shows a fragment in an activity's container, as HomeActivity shows its overlays. */
    public static AppCompatActivity show(Fragment fragment) {
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a resumed activity and its view is created right away.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The transaction needs a container id that can be found in the content view, so the bare
        // FrameLayout gets a generated id.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        // commitNow runs the transaction at once, so the fragment's views exist when show returns.
        // The idle then runs whatever the fragment posted while starting.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The fragment shown last, at the top of the back stack or alone. */
    public static Fragment top(AppCompatActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Fragments come back in the order they were added, so the last one is the newest. With
        // none shown, get(-1) throws IndexOutOfBoundsException.
        java.util.List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    /** Starts the activity that the last click on `from` asked for, with the intent it gave. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric hands back and removes the next started intent, so a second call sees the
        // one after it. If nothing was started, the intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the list shows these rows: each row's texts joined by " | ". */
    public static void expectRows(RecyclerView list, String... expected) {
        List<String> want = List.of(expected);
        List<String> rows = new ArrayList<>();
        try {
            Await.until("rows " + want, () -> {
                // Each pass also moves the clock 20 ms, so delayed posts such as item animations
                // can finish before the rows are read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                // Rows are rebuilt on every pass from the children currently laid out. For
                // example, a row showing the texts "Puja" and "05 Jan 2025" reads as "Puja | 05
                // Jan 2025".
                rows.clear();
                for (int i = 0; i < list.getChildCount(); i++) {
                    List<String> texts = new ArrayList<>();
                    texts(list.getChildAt(i), texts);
                    rows.add(String.join(" | ", texts));
                }
                return rows.equals(want);
            });
        } catch (AssertionError e) {
            // On timeout, the rows seen last are compared with the wanted ones, so the failure
            // shows both lists instead of only the timeout message.
            assertEquals(want, rows);
        }
    }

    /** Picks a day in the date picker that the screen has shown. */
    public static void pickDate(int year, int month, int day) {
        // Expects the latest dialog to be a DatePickerDialog; any other dialog fails with
        // ClassCastException. The month is zero-based, as in Calendar.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects the spinner's item with this text, as a user picks it. */
    public static void select(Spinner spinner, String item) {
        // The loop has no break, so with duplicate texts the last match is selected. If no item
        // matches, the selection stays as it was without any error.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The day as the organizer's lists show it, in the app's language. */
    public static String day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Only the date is set; the time of day stays as now. Month names follow the default
        // locale, so in English (2025, 0, 5) gives "05 Jan 2025".
        calendar.set(year, month, day);
        return DateFormat.format("dd MMM yyyy", calendar).toString();
    }

    /** Lets a frame pass, so that bound views follow their data, and tells whether the view shows. */
    public static boolean shown(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * A view that is INVISIBLE or GONE is skipped with all its children. Empty texts are dropped,
     * and texts are collected depth-first in child order.
     */
    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Empties FileProvider's static cache of each authority's roots, which keeps the files folder of
     * the first test that used it (each test has its own).
     */
    public static void freshFileProvider() {
        try {
            // The cache is a private static field, reached by reflection. If the field is not
            // found, the failure becomes an AssertionError.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A fresh WorkManager, as the app's start gives it, running work on background threads. */
    public static void workManager(Context context) {
        // setDelegate replaces the instance that WorkManager hands out, so work queued afterwards
        // runs with this default configuration on its executor's threads.
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }
}
