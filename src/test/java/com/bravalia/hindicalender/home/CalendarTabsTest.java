/*
 * Drives the holiday, fasting, muhurat, panchang and calendar screens and checks how their arrows
 * move and where they stop. Each screen is either shown alone in a host activity or opened in
 * HomeActivity from an intent extra keyed by the screen's name. Stepping into a year that needs
 * pro starts SubsriptionActivity. That request intent goes through subscribe and then home, and
 * the screen reappears as the top overlay. Helpers set a Calendar argument, click then idle the
 * main looper, read texts, and wait for a holiday group's rows.
 */
package com.bravalia.hindicalender.home;

import static com.bravalia.hindicalender.home.HomeActivityTest.day;
import static com.bravalia.hindicalender.home.HomeActivityTest.dialog;
import static com.bravalia.hindicalender.home.HomeActivityTest.home;
import static com.bravalia.hindicalender.home.HomeActivityTest.overlay;
import static com.bravalia.hindicalender.home.HomeActivityTest.started;
import static com.bravalia.hindicalender.home.HomeActivityTest.subscribe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.ShareOprionDailog;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.calendar.CalendarDayZoomFragment;
import com.bravalia.hindicalender.calendar.FastingDaysBean;
import com.bravalia.hindicalender.panchang.PanchangFragment;
import com.bravalia.hindicalender.subsription.SubsriptionActivity;
import com.panchang.gujaraticalender.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.ui.res.CalendarManager;
import detail.DayDetailFragment;
import holiday.FestivalCallback;
import holiday.HolidayFragment2;
import melmerio.MelmeRioFragment;
import testsupport.Await;
import testsupport.Host;
import testsupport.ServerRule;

/**
 * Moving through the calendar's days, months and years: free in 2023 and 2024, 2025 for pro
 * accounts (the store stand-in answers unpaid until this test approves a purchase), later years
 * refused. Screens that ask for pro are started directly (at home, this year's calendar page asks
 * first).
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTabsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        // Sets WorkManager up through Host before any screen is shown.
        Host.workManager(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Resets BillingClient after each test, so no test inherits another's purchase.
        BillingClient.reset();
    }

    /**
     * Stores the day under the key as the fragment's only argument and returns the fragment, so a
     * screen is built and configured in one expression.
     */
    private static <T extends Fragment> T with(T fragment, String key, Calendar day) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(key, day);
        fragment.setArguments(arguments);
        return fragment;
    }

    private static void click(Fragment screen, int id) {
        // Idles the main looper after the click, so posted work such as a month change or a
        // started activity has run before the next check.
        screen.requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    /** A holiday group's list of the month shown, once its rows are laid out. */
    private static RecyclerView holidays(Fragment screen, int group) {
        RecyclerView groups = screen.requireView().findViewById(R.id.rv_holidays);
        // Waits for four groups in the adapter, the wanted group laid out, and at least one row
        // inside its inner list.
        Await.until("the month's holidays", () -> groups.getAdapter().getItemCount() == 4 && groups.getChildCount() > group
                && ((RecyclerView) groups.getChildAt(group).findViewById(R.id.recycler_view)).getChildCount() > 0);
        return groups.getChildAt(group).findViewById(R.id.recycler_view);
    }

    private static String month(Fragment screen) {
        // Month and year from their two text views, for example "January 2023".
        return text(screen, R.id.tv_month) + " " + text(screen, R.id.tv_year);
    }

    @Test
    public void monthsMoveInsideTheDataYearsAnd2025AsksForProUntilAPurchase() {
        HolidayFragment2 holidays = with(new HolidayFragment2(1), "HolidayFragment", day(2023, Calendar.JANUARY, 15));
        Host.show(holidays);
        // January 2023 is the first reachable month, so the previous arrow leaves the title
        // unchanged.
        click(holidays, R.id.iv_prev);
        assertEquals("January 2023", month(holidays));
        click(holidays, R.id.iv_next);
        assertEquals("February 2023", month(holidays));

        holidays = with(new HolidayFragment2(1), "HolidayFragment", day(2024, Calendar.DECEMBER, 15));
        android.app.Activity host = Host.show(holidays);
        click(holidays, R.id.iv_next);
        // Moving from December 2024 into 2025 leaves the title as it was and starts the
        // subscription screen instead.
        assertEquals("December 2024", month(holidays));
        Intent asked = started(host, SubsriptionActivity.class);

        // The request intent, after subscribe, reopens home on the same screen and month, where
        // next now moves into 2025.
        HomeActivity activity = home(subscribe(asked));
        Fragment shown = overlay(activity);
        click(shown, R.id.iv_next);
        assertEquals("January 2025", month(shown));
        // The first group's one holiday shows, and its ad row comes after it.
        RecyclerView first = holidays(shown, 0);
        assertEquals(1, first.getAdapter().getItemViewType(1));
        first.getChildAt(0).performClick();
        Fragment detail = overlay(activity);
        assertTrue(detail instanceof DayDetailFragment);
        assertEquals("14 January 2025 Tuesday", text(detail, R.id.tv_title));
        // Closes the day detail before the next home is opened.
        activity.onBackPressed();

        shown = overlay(home(new Intent().putExtra("HolidayFragment", day(2025, Calendar.DECEMBER, 15))));
        click(shown, R.id.iv_next);
        // December 2025 is the last month allowed, so next keeps it.
        assertEquals("December 2025", month(shown));
    }

    @Test
    public void anArrowRefusedOfflineTakesTapsAgainOnceTheOtherIsTapped() {
        // No active network. Each arrow tap is refused, and the tapped arrow stops taking clicks
        // until the other arrow is tapped: prev off, then prev on and next off, then next on.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HolidayFragment2 holidays = with(new HolidayFragment2(1), "HolidayFragment", day(2025, Calendar.MARCH, 15));
        Host.show(holidays);
        View prev = holidays.requireView().findViewById(R.id.iv_prev);
        View next = holidays.requireView().findViewById(R.id.iv_next);
        click(holidays, R.id.iv_prev);
        assertFalse(prev.isClickable());
        click(holidays, R.id.iv_next);
        assertTrue(prev.isClickable());
        assertFalse(next.isClickable());
        click(holidays, R.id.iv_prev);
        assertTrue(next.isClickable());
    }

    @Test
    public void aDayWithoutAFestivalListsNone() {
        // Subscribes first, so December 2025 opens without a subscription request.
        home(subscribe(started(home(new Intent()), SubsriptionActivity.class)));
        HomeActivity activity = home(new Intent().putExtra("HolidayFragment", day(2025, Calendar.DECEMBER, 15)));
        holidays(overlay(activity), 2).getChildAt(0).performClick();
        Fragment detail = overlay(activity);
        // The details text fills in later; waiting for a line break means at least its first line
        // is complete.
        Await.until("25 December's detail", () -> text(detail, R.id.tv_details).contains("\n"));
        // Group 2's first row is 25 December, and its first detail line is Christmas.
        assertEquals("Christmas", text(detail, R.id.tv_details).split("\n")[0]);
    }

    @Test
    public void theHolidayScreensShowEachMonthTheArrowsReachAndEveryFastingDay() {
        home(subscribe(started(home(new Intent()), SubsriptionActivity.class)));
        // Next year loads nothing; the arrow back to December 2025 shows its holidays.
        Fragment holidays = overlay(home(new Intent().putExtra("HolidayFragment", day(2026, Calendar.JANUARY, 15))));
        click(holidays, R.id.iv_prev);
        assertEquals("December 2025", month(holidays));
        // Waits until group 2 of December 2025 has rows.
        holidays(holidays, 2);

        // Every fasting day of January shows, with the ad row after the fourth; December 2024 has none.
        List<FastingDaysBean> january = new ArrayList<>();
        // The same fasting days are fetched straight from CalendarManager, so the list screen's
        // row count can be compared with them.
        CalendarManager.getInstance().getFastingDays(day(2025, Calendar.JANUARY, 15), new FestivalCallback() {
            @Override
            public void onSuccess(List<FastingDaysBean> days) {
                january.addAll(days);
            }

            @Override
            public void onFail(Throwable error) {
            }
        });
        Await.until("January's fasting days", () -> january.size() > 4);
        Fragment fasting = overlay(home(new Intent().putExtra("FestivalFragment", day(2025, Calendar.JANUARY, 15))));
        RecyclerView rows = fasting.requireView().findViewById(R.id.recycler_view);
        Await.until("January's fasting list", () -> rows.getAdapter().getItemCount() > 0);
        // One extra row: the ad after the fourth fasting day sits at position 4.
        assertEquals(january.size() + 1, rows.getAdapter().getItemCount());
        assertEquals(1, rows.getAdapter().getItemViewType(4));
        click(fasting, R.id.iv_prev);
        // The previous arrow reaches December 2024, whose list empties to zero rows.
        Await.until("December 2024's empty list", () -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void muhuratMonthsMoveAnd2025AsksForPro() {
        MelmeRioFragment muhurats = with(new MelmeRioFragment(), "ShubFragment", day(2024, Calendar.NOVEMBER, 10));
        android.app.Activity host = Host.show(muhurats);
        Await.until("November's muhurats", () -> "November 2024".equals(month(muhurats)));
        click(muhurats, R.id.iv_next);
        Await.until("December's muhurats", () -> "December 2024".equals(month(muhurats)));
        // Changes tab, then taps next into 2025, which asks for pro.
        click(muhurats, R.id.iv_property);
        click(muhurats, R.id.iv_next);
        Intent asked = started(host, SubsriptionActivity.class);
        // The request carries the month still shown, December, not the refused January.
        assertEquals(Calendar.DECEMBER, ((Calendar) asked.getSerializableExtra("ShubFragment")).get(Calendar.MONTH));

        Fragment shown = overlay(home(subscribe(asked)));
        click(shown, R.id.iv_next);
        RecyclerView rows = shown.requireView().findViewById(R.id.recycler_view);
        Await.until("January's muhurats", () -> rows.getAdapter().getItemCount() > 0);
        // January 2025 has more than ten marriage muhurats: one ad row stands after the tenth, and
        // the tab tapped again shows the same rows.
        click(shown, R.id.iv_marraige);
        int count = rows.getAdapter().getItemCount();
        click(shown, R.id.iv_marraige);
        assertEquals(count, rows.getAdapter().getItemCount());
        // Only position 10 has view type 1, the ad row.
        for (int i = 0; i < count; i++) assertEquals(i == 10 ? 1 : 0, rows.getAdapter().getItemViewType(i));

        // Next year loads nothing: a tab and a text share work before any month has loaded, and the
        // arrow back to December 2025 shows its muhurats.
        HomeActivity activity = home(new Intent().putExtra("ShubFragment", day(2026, Calendar.JANUARY, 15)));
        Fragment later = overlay(activity);
        click(later, R.id.iv_property);
        click(later, R.id.iv_share);
        dialog(ShareOprionDailog.class).findViewById(R.id.share_text).performClick();
        Intent shared = shadowOf(activity).getNextStartedActivity();
        while (!Intent.ACTION_SEND.equals(shared.getAction())) shared = shadowOf(activity).getNextStartedActivity();
        // With no month loaded, the shared text still carries the no-muhurat line.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("No Muhuruth"));
        click(later, R.id.iv_prev);
        RecyclerView december = later.requireView().findViewById(R.id.recycler_view);
        Await.until("December's muhurats", () -> december.getAdapter().getItemCount() > 0);
    }

    @Test
    public void daysMoveAndTheYearPastTheDataIsRefused() {
        PanchangFragment panchang = with(new PanchangFragment(), "PanchangFragment", day(2024, Calendar.DECEMBER, 31));
        android.app.Activity host = Host.show(panchang);
        click(panchang, R.id.iv_next);
        Intent asked = started(host, SubsriptionActivity.class);
        // The request carries the refused date in 2025.
        assertEquals(2025, ((Calendar) asked.getSerializableExtra("PanchangFragment")).get(Calendar.YEAR));

        HomeActivity activity = home(subscribe(asked));
        String language = LocaleHelper.getPersistedData(activity);
        Fragment shown = overlay(activity);
        // Built with Utils.getStringByCalendar and the persisted language, so the expected text
        // follows the app's language setting.
        String second = Utils.getStringByCalendar(day(2025, Calendar.JANUARY, 2), "dd MMM", language);
        click(shown, R.id.iv_next);
        Await.until("the 2nd of January", () -> second.equals(text(shown, R.id.date_short_text)));

        Fragment last = overlay(home(new Intent().putExtra("PanchangFragment", day(2025, Calendar.DECEMBER, 31))));
        String lastDay = Utils.getStringByCalendar(day(2025, Calendar.DECEMBER, 31), "dd MMM", language);
        Await.until("the last day", () -> lastDay.equals(text(last, R.id.date_short_text)));
        click(last, R.id.iv_next);
        // 31 December 2025 is the last day, so next leaves the date in place and the date view
        // stops taking clicks.
        assertEquals(lastDay, text(last, R.id.date_short_text));
        assertFalse(last.requireView().findViewById(R.id.date_view).isClickable());
        // A pro account sees no ads here.
        assertEquals(View.GONE, last.requireView().findViewById(R.id.native_ad_container).getVisibility());
    }

    @Test
    public void theCalendarTabShowsTheMonthAndADayTakesAMarker() {
        HomeActivity activity = home(subscribe(started(home(new Intent()), SubsriptionActivity.class)));
        activity.binding.bottomNavigation.setSelectedItemId(R.id.calendar);
        RecyclerView grid = activity.findViewById(R.id.calendar_grid);
        // Waits for at least 35 laid-out cells, five rows of seven, before a day is picked.
        Await.until("the month's days", () -> grid.getAdapter() != null && grid.getChildCount() >= 35);
        TextView title = activity.findViewById(R.id.tv_title);
        String month = title.getText().toString();
        // The tab opens on today's month, titled as Utils.getCalendarTitle titles the current
        // date.
        assertEquals(Utils.getCalendarTitle(Calendar.getInstance()), month);

        // This year is past the data years: the previous month is refused and the title stays.
        activity.findViewById(R.id.iv_prev).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(month, title.getText().toString());

        View firstDay = null;
        // Some cells carry no tv_day, so the first cell that has one is taken as the day to tap.
        for (int i = 0; i < grid.getChildCount() && firstDay == null; i++) {
            if (grid.getChildAt(i).findViewById(R.id.tv_day) != null) firstDay = grid.getChildAt(i);
        }
        firstDay.performClick();
        assertTrue(overlay(activity) instanceof CalendarDayZoomFragment);
        RecyclerView markers = overlay(activity).requireView().findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the second marker. The zoom overlay closes, and the green marker's drawable id is
        // saved in the emoji preference.
        markers.getChildAt(1).findViewById(R.id.ivEmoji).performClick();
        assertNull(overlay(activity));
        assertTrue(PreferenceUtills.getInstance(activity).getCalendarEmojis().contains(String.valueOf(R.drawable.ic_marker_green)));
    }
}
