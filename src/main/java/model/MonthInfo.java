/*
 * Carries one day's lunar month names and its date key, both fixed at construction.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/** The lunar month of a day: chandramasa (purnimanta name, amanta name) and the day's key. */
public class MonthInfo {
    private final List<String> chandramasa;
    private final String monthDays;

    public MonthInfo(List<String> chandramasa, String monthDays) {
        // A null list is swapped for an empty one, so getChandramasa never returns null; a
        // non-null list is kept as passed, not copied.
        this.chandramasa = chandramasa == null ? new ArrayList<>() : chandramasa;
        this.monthDays = monthDays;
    }

    public List<String> getChandramasa() {
        return chandramasa;
    }

    /** The day's key ("dd MMMM yyyy EEEE"), from which the solar month names are found. */
    public String getMonthDays() {
        return monthDays;
    }
}
