/*
 * A request body whose fields are write-only: each value is set through its setter and never read
 * in this class.
 */
package com.dana.socialevent.beens;

/** Asks for the most attended events, near a point (distance in metres) when nearBy. */
public class RequestPopularEventsBeen {

    private double distance;
    private double lat;
    private double lng;
    private boolean nearBy;
    private String language;
    private String userId;

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * Named setLong, but stores lng, the longitude of the point.
     */
    public void setLong(double lng) {
        this.lng = lng;
    }

    public void setNearBy(boolean nearBy) {
        this.nearBy = nearBy;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
