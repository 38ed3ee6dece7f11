/*
 * Holds a location point that is saved and passed along with the profile containing it.
 */
package com.bravalia.hindicalender.account.rest.user;

import java.io.Serializable;
import java.util.List;

/** A GeoJSON point: coordinates are [longitude, latitude]. */
public class Location implements Serializable {

    /**
     * Always "Point": the field has no setter.
     */
    private String type = "Point";
    /**
     * Two entries, longitude first: a point at 72.5 east and 23.0 north is stored as [72.5, 23.0].
     */
    private List<Double> coordinates;

    public List<Double> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<Double> coordinates) {
        this.coordinates = coordinates;
    }
}
