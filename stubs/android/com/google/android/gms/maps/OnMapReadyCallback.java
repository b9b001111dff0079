/*
 * Stand-in for the Google Maps Android API (served only as AndroidX builds that need Google Play
 * services); see GoogleMap.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
