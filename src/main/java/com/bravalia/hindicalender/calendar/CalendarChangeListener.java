/*
 * Callbacks for a changed month title and for a changed date range with its day count.
 */
package com.bravalia.hindicalender.calendar;

import java.util.Calendar;

public interface CalendarChangeListener {
    void onMonthTitleChanged(Calendar cal, String title);
    void onDateRangeChanged(Calendar startCalendar, Calendar endCalendar, int daysCount);
}
