/*
 * A plain holder for one grid cell, filled by whoever builds the month. The lists start empty and
 * are final, and their getters hand out the lists themselves, so callers add entries straight into
 * the cell. The counts are separate fields changed only through setters, and nothing here ties
 * them to the list sizes, so a builder that fills a list must set its count as well. The position
 * fields are plain ints, zero until set.
 */
package model;

import com.bravalia.hindicalender.calendar.FastingDaysBean;
import com.bravalia.hindicalender.calendar.HolidaysDaysBean;
import com.bravalia.hindicalender.emoji.EmojiBean;
import com.bravalia.hindicalender.shubmuhurath.MelmeRioBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One cell of the month grid: a day with its festivals, fasting days, holidays, tithi, the user's
 * markers and muhurats, and its place in the grid. A cell made with no day is a blank.
 */
public class DayInfo {
    private String date;
    private final List<String> festivals = new ArrayList<>();
    private final List<FastingDaysBean> fastings = new ArrayList<>();
    private final List<HolidaysDaysBean> holidays = new ArrayList<>();
    private final List<String> panchang = new ArrayList<>();
    private final List<EmojiBean> events = new ArrayList<>();
    private final List<MelmeRioBean> muhurats = new ArrayList<>();
    /**
     * The no-argument constructor keeps this MonthInfo made of two nulls, so getMonthInfo is
     * non-null for such a cell; the two-argument constructor replaces it with whatever it is
     * given, null included.
     */
    private MonthInfo monthInfo = new MonthInfo(null, null);
    /**
     * Each count starts at 0 and can differ from its list's size if only one of the two is
     * updated.
     */
    private int festivalCount, fastingCount, holidayCount, panchangCount, eventCount, muhuratCount;
    private int weekdayIndex, dayOfMonth, weekRow;
    private boolean leadingPadding;

    /**
     * Leaves date null, which marks the cell as a blank.
     */
    public DayInfo() {
    }

    public DayInfo(String date, MonthInfo monthInfo) {
        this.date = date;
        this.monthInfo = monthInfo;
    }

    /** The day's key ("dd MMMM yyyy EEEE"); null for a blank cell. */
    public String getDate() {
        return date;
    }

    /**
     * Returns the live list rather than a copy, so adding to it changes the cell.
     */
    public List<String> getFestivals() {
        return festivals;
    }

    public List<FastingDaysBean> getFastings() {
        return fastings;
    }

    public List<HolidaysDaysBean> getHolidays() {
        return holidays;
    }

    /** The day's tithi. */
    public List<String> getPanchang() {
        return panchang;
    }

    public List<EmojiBean> getEvents() {
        return events;
    }

    public List<MelmeRioBean> getMuhurats() {
        return muhurats;
    }

    public MonthInfo getMonthInfo() {
        return monthInfo;
    }

    public int getFestivalCount() {
        return festivalCount;
    }

    public void setFestivalCount(int festivalCount) {
        this.festivalCount = festivalCount;
    }

    public int getFastingCount() {
        return fastingCount;
    }

    public void setFastingCount(int fastingCount) {
        this.fastingCount = fastingCount;
    }

    public int getHolidayCount() {
        return holidayCount;
    }

    public void setHolidayCount(int holidayCount) {
        this.holidayCount = holidayCount;
    }

    public int getPanchangCount() {
        return panchangCount;
    }

    public void setPanchangCount(int panchangCount) {
        this.panchangCount = panchangCount;
    }

    public int getEventCount() {
        return eventCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    public int getMuhuratCount() {
        return muhuratCount;
    }

    public void setMuhuratCount(int muhuratCount) {
        this.muhuratCount = muhuratCount;
    }

    /** The grid column, 0 for Sunday. */
    public int getWeekdayIndex() {
        return weekdayIndex;
    }

    public void setWeekdayIndex(int weekdayIndex) {
        this.weekdayIndex = weekdayIndex;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    /**
     * Stored as given and not derived from date, so a caller must keep the two consistent.
     */
    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    /** The grid row, from 1. */
    public int getWeekRow() {
        return weekRow;
    }

    public void setWeekRow(int weekRow) {
        this.weekRow = weekRow;
    }

    public boolean isLeadingPadding() {
        return leadingPadding;
    }

    /**
     * Starts false and changes only through this setter.
     */
    public void setLeadingPadding(boolean leadingPadding) {
        this.leadingPadding = leadingPadding;
    }
}
