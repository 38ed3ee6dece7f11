/*
 * Checks the month of days that CalendarViewModel builds for January 2025. A saved emoji marker is
 * seeded into preferences first. The month is then loaded through LiveData and awaited. The test
 * asserts one day's date, festivals, holidays, month and panchang data, the marker, every fasting
 * entry, a February event count, and the size of a February grid from CalendarGridProvider.
 */
package com.bravalia.hindicalender.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import calendar.CalendarGridProvider;
import model.DayInfo;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Await;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewModelTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theMonthGridOfDays() {
        // The JSON marks 26 January with emoji 7 and 26 February with emoji 8; both markers are
        // read back further down.
        PreferenceUtills.getInstance(RuntimeEnvironment.getApplication())
                .setCalendarEmojis("[{\"date\":\"26 January 2025 Sunday\",\"emoji\":7},{\"date\":\"26 February 2025 Wednesday\",\"emoji\":8}]");
        CalendarViewModel viewModel = new CalendarViewModel();
        Calendar january = new GregorianCalendar(2025, Calendar.JANUARY, 9);
        viewModel.setCurrentMonth(january);
        // A one-slot array lets the observer lambda store the value, since a captured local must
        // be effectively final.
        List<DayInfo>[] days = new List[1];
        // A clone is passed, so the load and setCurrentMonth never share one Calendar object.
        viewModel.loadMonthDays((Calendar) january.clone()).observeForever(value -> days[0] = value);
        Await.until("the days", () -> days[0] != null);

        assertEquals(31, days[0].size());
        // The list is zero-based with one entry per day, so index 13 is 14 January and index 25
        // below is 26 January, the day seeded with emoji 7.
        DayInfo sankranti = days[0].get(13);
        assertEquals("14 January 2025 Tuesday", sankranti.getDate());
        assertEquals(14, sankranti.getDayOfMonth());
        assertTrue(sankranti.getFestivals().contains("Makar Sankranti"));
        assertEquals("Makar Sankranti", sankranti.getHolidays().get(0).getTitle());
        assertEquals(2, sankranti.getMonthInfo().getChandramasa().size());
        assertEquals(1, sankranti.getPanchang().size());
        assertEquals(7, days[0].get(25).getEvents().get(0).getEmoji());
        // February holds only the one seeded marker, so exactly one event comes back for it.
        assertEquals(1, viewModel.getMonthEvents(RuntimeEnvironment.getApplication(), Calendar.FEBRUARY, 2025).size());
        int fastings = 0;
        for (DayInfo day : days[0]) {
            for (FastingDaysBean fasting : day.getFastings()) {
                // Every fasting entry must also be named among that same day's festivals and carry
                // a non-empty symbol; the count then proves January has at least one.
                assertTrue(day.getFestivals().contains(fasting.getTitle()) && !fasting.getSymbol().isEmpty());
                fastings++;
            }
        }
        assertTrue(fastings > 0);

        // February 2025 has 28 days, and the grid built for its first day has exactly 28 entries.
        assertEquals(28, new CalendarGridProvider(RuntimeEnvironment.getApplication())
                .loadCalendarGrid(new GregorianCalendar(2025, Calendar.FEBRUARY, 1)).size());
    }
}
