/*
 * Stand-in for the Google Maps Android API (served only as AndroidX builds that need Google Play
 * services). It draws no map: each marker is a plain tappable row with its title; a tap shows the
 * info window that the adapter builds under it, and a tap on that window fires the info-window
 * listener. Only the members the app calls.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GoogleMap {
    private final LinearLayout markers;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private View shownInfoWindow;

    GoogleMap(LinearLayout markers) {
        this.markers = markers;
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options);
        TextView row = new TextView(markers.getContext());
        row.setText(options.getTitle() != null ? options.getTitle()
                : options.getPosition().latitude + ", " + options.getPosition().longitude);
        row.setPadding(32, 32, 32, 32);
        row.setOnClickListener(v -> showInfoWindow(marker, v));
        markers.addView(row);
        return marker;
    }

    private void showInfoWindow(final Marker marker, View row) {
        if (shownInfoWindow != null) {
            markers.removeView(shownInfoWindow);
        }
        View contents = null;
        if (infoWindowAdapter != null) {
            contents = infoWindowAdapter.getInfoWindow(marker);
            if (contents == null) {
                contents = infoWindowAdapter.getInfoContents(marker);
            }
        }
        Context context = markers.getContext();
        if (contents == null) {
            TextView title = new TextView(context);
            title.setText(marker.getTitle());
            contents = title;
        }
        // Like a real info window, the whole window is one tap target.
        FrameLayout window = new FrameLayout(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return true;
            }
        };
        window.setBackgroundColor(Color.WHITE);
        window.addView(contents);
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        markers.addView(window, markers.indexOfChild(row) + 1);
        shownInfoWindow = window;
    }

    public void clear() {
        markers.removeAllViews();
        shownInfoWindow = null;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }
}
