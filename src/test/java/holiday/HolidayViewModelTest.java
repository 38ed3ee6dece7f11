/*
 * Loads one month of fasting days and holidays from HolidayViewModel under ServerRule and checks
 * both LiveData results. The fasting days arrive both through the FestivalCallback and through
 * fastingDaysData, and the test expects the two lists to be equal. The holidays arrive as a list
 * of groups, four for this month, two of them empty.
 */
package holiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravalia.hindicalender.calendar.FastingDaysBean;
import com.bravalia.hindicalender.calendar.HolidaysDaysBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Await;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class HolidayViewModelTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void festivalsFastingDaysAndHolidaysOfAMonth() {
        HolidayViewModel viewModel = new HolidayViewModel();
        List<List<FastingDaysBean>> heard = new ArrayList<>();
        // Any day in the month is passed; every fasting day returned must fall in that month and
        // year.
        viewModel.loadFastingDays(new GregorianCalendar(2025, Calendar.JANUARY, 20), new FestivalCallback() {
            @Override
            public void onSuccess(List<FastingDaysBean> fastingDays) {
                heard.add(fastingDays);
            }

            // The failure callback does nothing, so a failed load shows only as the wait below
            // never being met.
            @Override
            public void onFail(Throwable throwable) {
            }
        });
        viewModel.loadHolidayDays(new GregorianCalendar(2025, Calendar.JANUARY, 20));
        // Both loads run together, and the wait ends only when both LiveData values are set.
        Await.until("the month's lists", () -> viewModel.fastingDaysData.getValue() != null && viewModel.holidayDaysData.getValue() != null);

        List<FastingDaysBean> fastingDays = viewModel.fastingDaysData.getValue();
        // List equality compares elements in order, so the callback and the LiveData must deliver
        // equal lists.
        assertEquals(heard.get(0), fastingDays);
        List<String> titles = new ArrayList<>();
        for (FastingDaysBean day : fastingDays) {
            // The date text is the assertion message, so a day outside the month is named in the
            // failure output.
            assertTrue(day.getDate(), day.getDate().contains(" January 2025 "));
            titles.add(day.getTitle());
            // Only titles ending in Ekadashi are checked for the moon symbol; other days may carry
            // any symbol.
            if (day.getTitle().endsWith("Ekadashi")) {
                assertEquals("◐", day.getSymbol());
            }
        }
        // The title list is the failure message, and a title of NA must not appear among the days.
        assertTrue(titles.toString(), titles.contains("Makar Sankranti") && titles.contains("Shukla Ekadashi") && !titles.contains("NA"));

        List<List<HolidaysDaysBean>> groups = viewModel.holidayDaysData.getValue();
        // Four groups are expected, with the first and last filled and the two in between empty.
        assertEquals(4, groups.size());
        assertEquals("14 January 2025 Tuesday", groups.get(0).get(0).getDate());
        assertEquals("Makar Sankranti", groups.get(0).get(0).getTitle());
        assertTrue(groups.get(1).isEmpty() && groups.get(2).isEmpty());
        // A holiday's toString puts the date line and the title on separate lines.
        assertEquals("26 January 2025 Sunday\nRepublic Day", groups.get(3).get(0).toString());
    }
}
