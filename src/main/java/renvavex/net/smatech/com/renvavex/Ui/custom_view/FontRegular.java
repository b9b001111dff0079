/*
 * Loads the regular font from the app's assets on the first getInstance call and returns the same
 * stored Typeface afterwards. Locking on the class stops concurrent first calls from loading
 * twice. Later calls ignore the context they pass.
 */
package renvavex.net.smatech.com.renvavex.Ui.custom_view;

import android.content.Context;
import android.graphics.Typeface;

public class FontRegular {
    private static FontRegular instance = null;
    private static Typeface typeface;

    public static FontRegular getInstance(final Context context) {
        synchronized (FontRegular.class) {
            if (instance == null) {
                instance = new FontRegular();
                typeface = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/bein_ar_normal.ttf");
            }
            return instance;
        }
    }

    public Typeface getTypeFace() {
        return typeface;
    }
}
