/*
 * Checks the periods that the Chogadiya fragment lists for one day. The day to show is passed as a
 * Calendar under the argument key "ChogadiyaFragment", and the fragment is shown through Host.
 * Each test then reads the rows that the fragment adds to R.id.ly_items. The first test covers the
 * day list and the night list, reached by clicking R.id.tv_night. The second test checks that
 * exactly one row, the one for the current period, is marked as selected.
 */
package chogadiya;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.panchang.gujaraticalender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

import testsupport.Host;

@RunWith(RobolectricTestRunner.class)
public class ChogadiyaFragmentTest {

    /**
     * Returns the container of period rows, not the fragment, so callers only deal with the rows.
     * The argument key must match what the fragment reads, or it opens with no day.
     */
    private static ViewGroup open(Calendar day) {
        ChogadiyaFragment fragment = new ChogadiyaFragment();
        Bundle args = new Bundle();
        args.putSerializable("ChogadiyaFragment", day);
        fragment.setArguments(args);
        return Host.show(fragment).findViewById(R.id.ly_items);
    }

    /**
     * Joins a row's name and its time range with one space, as in "Udveg 06:00 - 07:30", so one
     * string checks both views.
     */
    private static String row(ViewGroup items, int index) {
        return ((TextView) items.getChildAt(index).findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) items.getChildAt(index).findViewById(R.id.tv_timings)).getText();
    }

    @Test
    public void theDaysAndTheNightsPeriods() {
        ViewGroup items = open(new GregorianCalendar(2024, Calendar.MARCH, 3));
        // There are eight periods of 90 minutes each, covering 06:00 to 18:00 (8 × 90 = 720
        // minutes). That gives 06:00–07:30 for row 0 and 16:30–18:00 for row 7.
        assertEquals(8, items.getChildCount());
        assertEquals("Udveg 06:00 - 07:30", row(items, 0));
        assertEquals("Udveg 16:30 - 18:00", row(items, 7));

        // Tapping the night tab refills the same container with the eight periods from 18:00 to
        // the next 06:00, so index 7 ends at 04:30–06:00.
        items.getRootView().findViewById(R.id.tv_night).performClick();
        assertEquals("Shubh 18:00 - 19:30", row(items, 0));
        assertEquals("Shubh 04:30 - 06:00", row(items, 7));
    }

    @Test
    public void onlyThePeriodOfNowIsMarked() {
        // Before 06:00 the period of now is the night of the day before.
        Calendar today = Calendar.getInstance();
        // Moving the clock back 360 minutes (six hours) makes the shown day and the current period
        // differ near midnight.
        today.add(Calendar.MINUTE, -360);
        // The expected item is taken from CalendarManager before the fragment opens. The test only
        // asserts that its first entry is the marked row.
        ChogadiyaItem now = app.ui.res.CalendarManager.getInstance().getChogadiya().get(0);
        ViewGroup items = open(today);
        // Counts the selected rows and checks each one, so a second marked row fails the final
        // count even if its text matches.
        int marked = 0;
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i).isSelected()) {
                marked++;
                assertEquals(now.getName() + " " + now.getTimings(), row(items, i));
            }
        }
        assertEquals(1, marked);
    }
}
