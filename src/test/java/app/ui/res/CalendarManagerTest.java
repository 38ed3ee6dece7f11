/*
 * Checks three things. CalendarManager returns empty results for a month without local data. Its
 * chogadiya window around the current time forms a continuous pair. UiUtils turns local digits
 * into ASCII ones. Fasting-day and holiday callbacks go into one list in arrival order after the
 * main looper is idled, so a missing, extra or failed callback changes the printed string.
 */
package app.ui.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravalia.hindicalender.Utilis.UiUtils;
import com.bravalia.hindicalender.calendar.FastingDaysBean;
import com.bravalia.hindicalender.calendar.HolidaysDaysBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import chogadiya.ChogadiyaItem;
import holiday.FestivalCallback;
import holiday.HolidayCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarManagerTest {

    @Test
    public void aMonthOf2024WithoutLocalDataHasEmptyLists() {
        List<Object> heard = new ArrayList<>();
        Calendar march = new GregorianCalendar(2024, Calendar.MARCH, 5);
        CalendarManager.getInstance().getFastingDays(march, new FestivalCallback() {
            @Override
            public void onSuccess(List<FastingDaysBean> fastingDays) {
                heard.add(fastingDays);
            }

            @Override
            public void onFail(Throwable throwable) {
                heard.add(throwable);
            }
        });
        CalendarManager.getInstance().getHolidays(march, new HolidayCallback() {
            @Override
            public void onSuccess(List<List<HolidaysDaysBean>> holidays) {
                heard.add(holidays);
            }

            @Override
            public void onFail(Throwable throwable) {
                heard.add(throwable);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // Fasting days print as one empty list and holidays as four empty inner lists; a Throwable
        // from onFail would print in its place.
        assertEquals("[[], [[], [], [], []]]", heard.toString());
        assertTrue(CalendarManager.getInstance().requsetCalendarGrid(march).isEmpty());
    }

    @Test
    public void theChogadiyaOfNowAndTheNextFollowEachOther() {
        List<ChogadiyaItem> items = CalendarManager.getInstance().getChogadiya();
        assertEquals(2, items.size());
        // The end of the current period must equal the start of the next, e.g. "10:30 - 12:00"
        // followed by "12:00 - 13:30".
        assertEquals(items.get(0).getTimings().split(" - ")[1], items.get(1).getTimings().split(" - ")[0]);
        // Two-digit hour, minutes 00 to 59, on both sides of " - ".
        assertTrue(items.get(0).getTimings().matches("\\d\\d:[0-5]\\d - \\d\\d:[0-5]\\d"));
    }

    @Test
    public void localDigitsAreReadAsEnglishDigits() {
        // Only the Gujarati digits change; the JSON key and punctuation stay as they were.
        assertEquals("{\"sunrise\": [\"06:42\"]}", UiUtils.changeLocalToEnglishNumber("{\"sunrise\": [\"૦૬:૪૨\"]}"));
    }
}
