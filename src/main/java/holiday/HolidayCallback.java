/*
 * The outer list holds one inner list per group, and HolidayViewModel posts it unchanged to
 * holidayDaysData.
 */
package holiday;

import com.bravalia.hindicalender.calendar.HolidaysDaysBean;

import java.util.List;

/** Receives a month's holidays in four groups: hindu, islamic, christian, government. */
public interface HolidayCallback {
    void onSuccess(List<List<HolidaysDaysBean>> holidays);

    void onFail(Throwable throwable);
}
