/*
 * Holds one day's key and its list of auspicious times, and prints them as the key followed by one
 * time per line.
 */
package com.bravalia.hindicalender.shubmuhurath;

import android.text.TextUtils;

import java.util.List;

/** One auspicious time (muhurat) of a day; date is the day's key ("dd MMMM yyyy EEEE"). */
public class MelmeRioBean {
    private String date;
    private List<String> muhurat;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getMuhurat() {
        return muhurat;
    }

    @Override
    public String toString() {
        // A null date prints as an empty string, whatever the list holds.
        return date == null ? "" : date + "\n" + TextUtils.join("\n", muhurat);
    }
}
