/*
 * Holds one day's panchang, read by Gson from the month data. It carries the date, the sun, moon
 * and tithi text lists, festivals, holidays, and the muhurat lists for vehicle, property, griha
 * pravesh and vivah. Apart from setDate there are only getters, so Gson fills the fields by
 * reflection.
 */
package com.bravalia.hindicalender.panchang;

import com.bravalia.hindicalender.calendar.HolidaysDaysBean;
import com.bravalia.hindicalender.shubmuhurath.MelmeRioBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One day's panchang, as element 0 of the day's array in the month data (Gson reads the field
 * names). Text entries are lists: a name and, where there is one, its time.
 */
public class PanchangBeen {
    /**
     * Field names must match the JSON keys, so renaming one, such as holidays_list, leaves it
     * unfilled.
     */
    private String date;
    /**
     * These text lists, and those on the next line, stay null when the JSON lacks them, so code
     * reading them must check for null.
     */
    private List<String> sunrise, sunset, tithi, paksha, nakshatra, yoga, karana, chandramasa, moonsign;
    private List<String> rahuKalam, gulikaiKalam, tarabalam, chandrabalam, panchaka, lagna;
    /**
     * These lists start empty. Gson uses the no-argument constructor, so a key missing from the
     * JSON leaves the empty list in place.
     */
    private ArrayList<String> festivals = new ArrayList<>();
    private List<HolidaysDaysBean> holidays_list = new ArrayList<>();
    private List<MelmeRioBean> vehicle = new ArrayList<>(), property = new ArrayList<>(),
            grihaPravesh = new ArrayList<>(), vivah = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getSunrise() {
        return sunrise;
    }

    public List<String> getSunset() {
        return sunset;
    }

    public List<String> getTithi() {
        return tithi;
    }

    public List<String> getPaksha() {
        return paksha;
    }

    public List<String> getNakshatra() {
        return nakshatra;
    }

    public List<String> getYoga() {
        return yoga;
    }

    public List<String> getKarana() {
        return karana;
    }

    public List<String> getChandramasa() {
        return chandramasa;
    }

    public List<String> getMoonsign() {
        return moonsign;
    }

    public List<String> getRahuKalam() {
        return rahuKalam;
    }

    public List<String> getGulikaiKalam() {
        return gulikaiKalam;
    }

    public List<String> getTarabalam() {
        return tarabalam;
    }

    public List<String> getChandrabalam() {
        return chandrabalam;
    }

    public List<String> getPanchaka() {
        return panchaka;
    }

    public List<String> getLagna() {
        return lagna;
    }

    public ArrayList<String> getFestivals() {
        return festivals;
    }

    public List<HolidaysDaysBean> getHolidays_list() {
        return holidays_list;
    }

    public List<MelmeRioBean> getVehicle() {
        return vehicle;
    }

    public List<MelmeRioBean> getProperty() {
        return property;
    }

    public List<MelmeRioBean> getGrihaPravesh() {
        return grihaPravesh;
    }

    public List<MelmeRioBean> getVivah() {
        return vivah;
    }
}
