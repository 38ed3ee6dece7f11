/*
 * Holds a chosen place as three plain strings with getters and setters. The coordinates stay as
 * text, so a caller that needs numbers must parse them.
 */
package com.bravalia.hindicalender.cityselection;

/** A picked place: its coordinates (as text) and its name. */
public class LatLong {

    /**
     * No format is checked; whatever text is set is returned unchanged.
     */
    private String latitude;
    private String longitude;
    private String city;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
