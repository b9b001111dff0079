/*
 * Stand-in for the Google Maps Android API's Marker (served only as AndroidX builds that need
 * Google Play services).
 */
package com.google.android.gms.maps.model;

public class Marker {
    private final MarkerOptions options;
    private Object tag;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
