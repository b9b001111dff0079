/*
 * Loads the bold font from the app's assets once and hands the stored Typeface to every caller.
 * The class lock keeps two threads from both loading it. Only the first call's context is used;
 * later calls ignore their argument.
 */
package renvavex.net.smatech.com.renvavex.Ui.custom_view;

import android.content.Context;
import android.graphics.Typeface;

public class FontBold {
    private static FontBold instance = null;
    private static Typeface typeface;

    public static FontBold getInstance(final Context context) {
        synchronized (FontBold.class) {
            if (instance == null) {
                instance = new FontBold();
                typeface = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/bein_ar_bold.ttf");
            }
            return instance;
        }
    }

    public Typeface getTypeFace() {
        return typeface;
    }
}
