package com.google.firebase.firestore;

/** Stand-in for Cloud Firestore's GeoPoint (not served on Maven Central): a latitude and a longitude. */
public class GeoPoint {

    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        // No range check here; Firestore's GeoPoint throws IllegalArgumentException for latitude
        // beyond ±90 or longitude beyond ±180.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
