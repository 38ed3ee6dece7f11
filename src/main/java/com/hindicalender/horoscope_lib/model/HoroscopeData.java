/*
 * Two public text fields of one dated rashi reading.
 */
package com.hindicalender.horoscope_lib.model;

/** One day's reading of a rashi, as the horoscope server sends it (date dd-MM-yyyy). */
public class HoroscopeData {
    public String date;
    public String rashiDescription;
}
