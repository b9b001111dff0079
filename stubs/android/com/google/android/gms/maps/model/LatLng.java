/*
 * Stand-in for the Google Maps Android API's LatLng (served only as AndroidX builds that need
 * Google Play services).
 */
package com.google.android.gms.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
