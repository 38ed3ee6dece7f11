/*
 * Holds one holiday line for a day's list: the day key, the title, the category number and a
 * separate date text for display.
 */
package com.bravalia.hindicalender.calendar;

/**
 * A holiday of a day (the day's holidays_list); category is its group: 0 hindu, 1 islamic,
 * 2 christian, 3 government. date is the day's key ("dd MMMM yyyy EEEE").
 */
public class HolidaysDaysBean {
    public String date;
    private String title;
    private int category;
    /**
     * The date as shown to the user, kept apart from the key in date.
     */
    private String displayDate;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public int getCategory() {
        return category;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    @Override
    public String toString() {
        // Gives two lines: the day key above the title.
        return date + "\n" + title;
    }
}
