package renvavex.net.smatech.com.renvavex;

import renvavex.net.smatech.com.renvavex.Ui.activity.HomeActivity;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.MyReservationContainerFragment;
import renvavex.net.smatech.com.renvavex.network.AuthService;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.RequestService;
import renvavex.net.smatech.com.renvavex.network.model.login.User;
import renvavex.net.smatech.com.renvavex.utils.Constants;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Locale;
import java.util.Random;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in state and fresh preferences.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static BackendServer backend;
    protected static final String PASSWORD = "secret1";

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = new BackendServer(0);
        }
        backend.reset();
        // A language switch in one test must not leak into the next.
        Locale.setDefault(Locale.US);
        Constants.BASE_URL = backend.apiUrl();
        Constants.BASE_Image = backend.imageUrl();
        // PrefUtils keeps the first context's preferences for the whole process.
        Field instance = PrefUtils.class.getDeclaredField("prefUtils");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static PrefUtils prefs() {
        return PrefUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    protected static RequestService requests() {
        return NetworkClient.getClient().create(RequestService.class);
    }

    /** A new pending request of this client, made through the app's RequestService; answers its id. */
    protected static String request(User client, String body, String image) {
        requests().addService(body, client.getId(), image, "Olaya", "46.67", "24.71", "2", "150").blockingGet();
        return requests().loadCurrentRequests("0", null, client.getId()).blockingGet().getRequests().get(0).getId();
    }

    /** Runs the action while the backend can't be reached, then serves again on the same port. */
    protected static void withBackendStopped(Runnable action) throws Exception {
        int port = Integer.parseInt(backend.apiUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        backend.stop();
        try {
            action.run();
        } finally {
            backend = new BackendServer(port);
        }
    }

    protected static AuthService auth() {
        return NetworkClient.getClient().create(AuthService.class);
    }

    /** An activated account made through the app's own AuthService. */
    protected static User account(String name, String mobile, int role) {
        auth().register(name, mobile, PASSWORD, "1", String.valueOf(role), 46.7, 24.7, "Riyadh").blockingGet();
        auth().validateAccount(backend.lastCode(mobile)).blockingGet();
        return auth().loginUser(mobile, PASSWORD, "").blockingGet().getUser();
    }

    /** An activated account stored as the logged-in user. */
    protected static User loggedIn(String name, String mobile, int role) {
        User user = account(name, mobile, role);
        prefs().saveUserLoginData(user);
        prefs().setLogin(true);
        return user;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static Intent awaitStarted(Activity activity) {
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static Fragment content(HomeActivity home) {
        await(() -> true);
        return home.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The list of the current (0) or previous (1) tab of my requests. */
    protected static RecyclerView tab(HomeActivity home, int index) {
        MyReservationContainerFragment container = (MyReservationContainerFragment) content(home);
        return container.getChildFragmentManager().getFragments().get(index).getView().findViewById(R.id.city_events_list);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The list's row at this position, once the list has it, laid out as on a screen. */
    protected static View row(RecyclerView list, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A tap in the middle of a list's row, as a finger would give it. */
    protected static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * A photo-like picture (every pixel its own colour, so well above the app's 250 KB limit) as the
     * gallery hands it back: a content Uri whose _data column is the file.
     */
    protected static Uri pickedImage(int width, int height) throws IOException {
        File file = File.createTempFile("picked", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        int[] pixels = new int[width * height];
        Random random = new Random(width);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return picked(file);
    }

    /** The backend stored a smaller file under this name than the picked one, which was above the limit. */
    protected static void assertStoredSmaller(Uri picked, String image) throws IOException {
        long pickedSize = new File(picked.getLastPathSegment()).length();
        long storedSize = new URL(backend.imageUrl() + image).openConnection().getContentLengthLong();
        assertTrue(pickedSize > 250 * 1024);
        assertTrue(storedSize + " of " + pickedSize, storedSize > 0 && storedSize < pickedSize);
    }

    protected static Uri picked(File file) {
        Robolectric.buildContentProvider(Gallery.class).create("test.gallery");
        return Uri.parse("content://test.gallery/" + Uri.encode(file.getAbsolutePath()));
    }

    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.getLastPathSegment() == null) {
                return null;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
