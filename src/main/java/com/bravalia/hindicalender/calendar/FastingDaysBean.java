/*
 * Holds one festival or fasting day for a month's list: the day key, its title, its fasting symbol
 * and a separate date text for display.
 */
package com.bravalia.hindicalender.calendar;

/** A festival or fasting day of a month; date is the day's key ("dd MMMM yyyy EEEE"). */
public class FastingDaysBean {
    /**
     * Public as well as behind its getter and setter, so callers may read and write it either way.
     */
    public String date;
    private String title;
    private String symbol;
    /**
     * The date as shown to the user, kept apart from the matching key in date.
     */
    private String displatDate;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The fasting symbol from FastingDaySymbols, empty for a festival without a fast. */
    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getDisplatDate() {
        return displatDate;
    }

    public void setDisplatDate(String displatDate) {
        this.displatDate = displatDate;
    }

    @Override
    public String toString() {
        // Gives two lines: the day key above the title.
        return date + "\n" + title;
    }
}
