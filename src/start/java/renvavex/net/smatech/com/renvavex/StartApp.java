/*
 * Boots the app under Robolectric against a BackendServer whose URLs go into Constants before any
 * activity is built. It then follows the chain of started activities until one starts nothing. The
 * last screen's class and visible texts are printed, and its decor view is rendered into a 480 by
 * 800 PNG. The server is stopped in finally, even when a step throws.
 */
package renvavex.net.smatech.com.renvavex;

import renvavex.net.smatech.com.renvavex.utils.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does, on Robolectric: the backend stand-in on a free loopback
 * port, then the manifest's launcher activity and whatever it opens. Prints the screen that shows
 * (its class and visible texts) and saves its picture as target/start-screen.png.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take a free port; apiUrl and imageUrl then report the port it
        // chose.
        BackendServer backend = new BackendServer(0);
        Constants.BASE_URL = backend.apiUrl();
        Constants.BASE_Image = backend.imageUrl();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = null;
            // Each pass builds the activity that the current intent resolves to. If a splash
            // screen forwards to login, for example, there are two passes. The loop ends when an
            // activity starts nothing.
            while (intent != null) {
                ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
                // resolveActivity maps the intent to the manifest's activity class, which is
                // loaded by name and checked to be an Activity.
                Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, intent).setup().get();
                // Fifty rounds of idling the main looper, with 20 ms sleeps between them, give
                // answers from other threads about a second to be posted and run before the next
                // started activity is read.
                for (int i = 0; i < 50; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
                // getNextStartedActivity takes the intent off the shadow's queue, so each started
                // activity is followed only once.
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("Screen: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // Exact measure specs give the layout the same 480 by 800 size as the bitmap, so the
            // drawing fills it.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            File out = new File("target/start-screen.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        } finally {
            backend.stop();
        }
    }

    /**
     * Walks the view tree depth first and skips any view that isn't VISIBLE, together with its
     * whole subtree. A TextView prints its text, or its hint when the text is empty. A TextView
     * with neither prints nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
