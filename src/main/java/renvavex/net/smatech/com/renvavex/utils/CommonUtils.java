package renvavex.net.smatech.com.renvavex.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class CommonUtils {

    /**
     * 9 to 15 digits, optionally after a leading +.
     */
    public static boolean isValidMobile(String mobile) {
        return mobile != null && mobile.matches("\\+?[0-9]{9,15}");
    }

    /**
     * The device's last known location, GPS first, then network; null when neither knows one.
     * The caller holds the location permission.
     */
    @SuppressWarnings("MissingPermission")
    public static Location getLastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    public static int convertDpToPixels(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
