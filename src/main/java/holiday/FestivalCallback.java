/*
 * HolidayViewModel both implements this toward CalendarManager and relays the result to its own
 * caller.
 */
package holiday;

import com.bravalia.hindicalender.calendar.FastingDaysBean;

import java.util.List;

/** Receives a month's festivals and fasting days, or the failure of their load. */
public interface FestivalCallback {
    void onSuccess(List<FastingDaysBean> fastingDays);

    void onFail(Throwable throwable);
}
