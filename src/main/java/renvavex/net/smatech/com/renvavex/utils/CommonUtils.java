package renvavex.net.smatech.com.renvavex.utils;

import android.content.Context;

public class CommonUtils {

    /**
     * 9 to 15 digits, optionally after a leading +.
     */
    public static boolean isValidMobile(String mobile) {
        return mobile != null && mobile.matches("\\+?[0-9]{9,15}");
    }

    public static int convertDpToPixels(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
