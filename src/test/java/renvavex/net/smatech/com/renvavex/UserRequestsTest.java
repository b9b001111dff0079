/*
 * Robolectric tests of the client's request flow on HomeActivity: the home slider and the
 * full-screen viewer, asking for a request with a picture and a location, the server refusing a
 * second open request, the order of form checks, editing, deleting, and how UserRequestsAdapter
 * renders each status. Actions go through the real views and dialogs. Results are checked against
 * the backend through open(), which reads the user's current requests without the UI, so a stale
 * screen cannot pass for a server change. The last test drives the adapter alone from Gson-built
 * requests.
 */
package renvavex.net.smatech.com.renvavex;

import renvavex.net.smatech.com.renvavex.Ui.activity.FullScreenImageActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.HomeActivity;
import renvavex.net.smatech.com.renvavex.Ui.adapter.orders.UserRequestsAdapter;
import renvavex.net.smatech.com.renvavex.Ui.dialog.ActionDialog;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.ask_request.AskRequestFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.edit_request.EditRequestFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.MyReservationContainerFragment;
import renvavex.net.smatech.com.renvavex.network.model.login.User;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.schibstedspain.leku.LocationPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's native graphics mode is on for every test in the class, so bitmaps are really
 * decoded and drawn. The picture test relies on this.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserRequestsTest extends AppTestCase {

    /**
     * Loads the user's current requests straight from the backend, blocking until they arrive. The
     * tests call it again after each action instead of holding an old list.
     */
    private static List<Request> open(User user) {
        return requests().loadCurrentRequests("0", null, user.getId()).blockingGet().getRequests();
    }





    @Test
    public void theHomeSliderShowsTheServersSlidesAndOpensTheTappedOneFullScreen() {
        loggedIn("Sara", "0500000001", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager slider = home.findViewById(R.id.user_home_slider_viewpager);
        // The slider has no adapter until the slides arrive, so the test waits before counting the
        // three pages.
        await(() -> slider.getAdapter() != null);
        assertEquals(3, slider.getAdapter().getCount());

        // instantiateItem gives the page view for position 2 (the third slide). Clicking it must
        // start the viewer with all three slide names and the backend's image base URL.
        View slide = (View) slider.getAdapter().instantiateItem(slider, 2);
        slide.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Arrays.asList("slide1.png", "slide2.png", "slide3.png"), intent.getStringArrayListExtra("photourls"));
        assertEquals(backend.imageUrl(), intent.getStringExtra("baseUrl"));

        FullScreenImageActivity viewer = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        ViewPager pages = viewer.findViewById(R.id.full_screen_pager);
        assertEquals(3, pages.getAdapter().getCount());
        // The viewer opens on the tapped slide, index 2, not on the first.
        assertEquals(2, pages.getCurrentItem());
    }

    @Test
    public void aRequestWithAPictureAndALocationReachesTheBackendAndShowsInCurrent() throws Exception {
        User user = loggedIn("Sara", "0500000001", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.user_home_ask_request).performClick();
        assertTrue(content(home) instanceof AskRequestFragment);
        View form = home.findViewById(R.id.ask_request_container);
        // The form becomes visible only after the screen finishes its check, so typing waits for
        // it.
        await(() -> form.getVisibility() == View.VISIBLE);

        type(home, R.id.ask_request_details, "Carry a sofa to the third floor");
        type(home, R.id.ask_request_price, "150");
        type(home, R.id.ask_request_helpers_count, "2");

        // The picture: the chooser offers the camera (through the FileProvider) and the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A fake camera activity is registered for ACTION_IMAGE_CAPTURE, so the package manager
        // resolves the capture intent and the chooser can offer it.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        home.findViewById(R.id.ask_request_add_image).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The camera answers with an intent that has no URI: the photo is in the file handed to it.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertEquals("Image selected", text(home.getWindow().getDecorView(), R.id.ask_request_add_image_txt));
        home.findViewById(R.id.ask_request_add_image).performClick();
        chooser = shadowOf(home).getNextStartedActivity();
        // A second pick from the gallery with a 1600x1200 image replaces the camera result; this
        // picked image is the one later compared with the upload.
        Uri photo = pickedImage(1600, 1200);
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals("Image selected", text(home.getWindow().getDecorView(), R.id.ask_request_add_image_txt));

        home.findViewById(R.id.ask_request_choose_location).performClick();
        Intent pickerIntent = shadowOf(home).getNextStartedActivity();
        // The location picker is built from the exact intent the form started. Its root's first
        // child holds three text fields filled in order: latitude, longitude and address.
        LocationPickerActivity picker = Robolectric.buildActivity(LocationPickerActivity.class, pickerIntent).setup().get();
        FrameLayout root = picker.findViewById(android.R.id.content);
        android.view.ViewGroup fields = (android.view.ViewGroup) root.getChildAt(0);
        ((TextView) fields.getChildAt(0)).setText("24.7136");
        ((TextView) fields.getChildAt(1)).setText("46.6753");
        ((TextView) fields.getChildAt(2)).setText("Olaya Street");
        picker.onBackPressed();
        // Back press sets the picker's result, which is handed to HomeActivity by hand because
        // Robolectric does not deliver it between the two activities.
        shadowOf(home).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Olaya Street", text(home.getWindow().getDecorView(), R.id.ask_request_location));

        home.findViewById(R.id.ask_request_send).performClick();
        await(() -> content(home) instanceof MyReservationContainerFragment);
        // The new request is expected first among the user's current requests, and its fields are
        // checked against what was typed.
        Request sent = open(user).get(0);
        assertEquals("Carry a sofa to the third floor", sent.getBody());
        assertEquals("150", sent.getPrice());
        assertEquals("2", sent.getHelpers());
        // Latitude and longitude are compared as doubles with a 1e-9 tolerance.
        assertEquals(24.7136, sent.getLatitude(), 1e-9);
        assertEquals(46.6753, sent.getLongitude(), 1e-9);
        assertTrue(sent.getImage().startsWith("upload"));
        // The stored image name starts with "upload", and assertStoredSmaller compares that stored
        // file with the 1600x1200 picked photo.
        assertStoredSmaller(photo, sent.getImage());
        // The first tab of the orders screen shows the new request as "Request no." followed by
        // its server id.
        assertEquals("Request no. " + sent.getId(), text(row(tab(home, 0), 0), R.id.user_request_order_number));
    }

    /**
     * One open request already exists, so opening the form shows the server's refusal text in
     * place of the form.
     */
    @Test
    public void aSecondRequestIsRefusedWithTheServersMessage() {
        User user = loggedIn("Sara", "0500000001", 1);
        request(user, "Carry a sofa", null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.user_home_ask_request).performClick();
        // The return value is ignored; the call is kept only for its effect before the views are
        // looked up.
        content(home);
        View invalid = home.findViewById(R.id.ask_request_invalid_container);
        await(() -> invalid.getVisibility() == View.VISIBLE);
        assertEquals("لديك طلب لم ينته بعد", text(invalid, R.id.ask_request_invalid_text));
        assertEquals(View.GONE, home.findViewById(R.id.ask_request_container).getVisibility());
        // Clicking the refusal banner takes the user to the reservations container.
        invalid.performClick();
        assertTrue(content(home) instanceof MyReservationContainerFragment);
    }

    /**
     * Each send reports only the first missing field: details, then price, then location. Filling
     * them one by one moves the toast along that order.
     */
    @Test
    public void askingChecksTheDetailsThenThePriceThenTheLocation() {
        loggedIn("Sara", "0500000001", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.user_home_ask_request).performClick();
        content(home);
        View form = home.findViewById(R.id.ask_request_container);
        await(() -> form.getVisibility() == View.VISIBLE);
        home.findViewById(R.id.ask_request_send).performClick();
        assertEquals("Enter the request details", ShadowToast.getTextOfLatestToast());
        type(home, R.id.ask_request_details, "Carry a sofa");
        home.findViewById(R.id.ask_request_send).performClick();
        assertEquals("Enter the price", ShadowToast.getTextOfLatestToast());
        type(home, R.id.ask_request_price, "150");
        home.findViewById(R.id.ask_request_send).performClick();
        assertEquals("Choose the location", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Edit opens EditRequestFragment filled from the request, including the price "150".
     */
    @Test
    public void editingARequestChangesItsPriceAndTheListIsRedrawnFromItsCache() {
        User user = loggedIn("Sara", "0500000001", 1);
        request(user, "Carry a sofa", null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bottom_navigation_orders).performClick();
        RecyclerView list = tab(home, 0);
        row(list, 0).findViewById(R.id.user_request_edit).performClick();
        assertTrue(content(home) instanceof EditRequestFragment);
        assertEquals("Carry a sofa", text(home.getWindow().getDecorView(), R.id.ask_request_details));
        assertEquals("150", text(home.getWindow().getDecorView(), R.id.ask_request_price));

        // Back redraws the cached list, without asking the server again.
        String id = open(user).get(0).getId();
        // The request is deleted on the server before going back. The row still shown with the old
        // id proves the list was redrawn from memory, not reloaded.
        requests().deleteRequest(user.getId(), id).blockingGet();
        home.onBackPressed();
        RecyclerView cached = tab(home, 0);
        assertEquals("Request no. " + id, text(row(cached, 0), R.id.user_request_order_number));

        request(user, "Carry a sofa", null);
        home.findViewById(R.id.bottom_navigation_orders).performClick();
        row(tab(home, 0), 0).findViewById(R.id.user_request_edit).performClick();
        content(home);
        // An empty price is refused with the same toast as on asking. After "175" is sent, the
        // server's price changes, while the latitude 24.71, untouched in the form, stays the same.
        type(home, R.id.ask_request_price, "");
        home.findViewById(R.id.ask_request_send).performClick();
        assertEquals("Enter the price", ShadowToast.getTextOfLatestToast());
        type(home, R.id.ask_request_price, "175");
        home.findViewById(R.id.ask_request_send).performClick();
        await(() -> "175".equals(open(user).get(0).getPrice()));
        assertEquals(24.71, open(user).get(0).getLatitude(), 1e-9);
        assertTrue(content(home) instanceof MyReservationContainerFragment);
    }

    /**
     * Cancel in the ActionDialog leaves the request on the server. Only OK removes it, after which
     * the list empties and its parent shows contentEmpty.
     */
    @Test
    public void deletingARequestAsksFirstThenRemovesIt() {
        User user = loggedIn("Sara", "0500000001", 1);
        request(user, "Carry a sofa", null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bottom_navigation_orders).performClick();
        RecyclerView list = tab(home, 0);
        row(list, 0).findViewById(R.id.user_request_delete).performClick();
        ActionDialog dialog = (ActionDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.action_dialog_cancell).performClick();
        assertEquals(1, open(user).size());
        row(list, 0).findViewById(R.id.user_request_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_dialog_ok).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(open(user).isEmpty());
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.contentEmpty).getVisibility());
    }

    @Test
    public void theUsersRowsFollowTheRequestsStatus() {
        Gson gson = new Gson();
        List<Request> rows = Arrays.asList(
                gson.fromJson("{\"id\":\"7\",\"status\":0,\"helper\":\"2\",\"price\":\"90\",\"shop\":{}}", Request.class),
                gson.fromJson("{\"id\":\"8\",\"status\":1,\"shop_name\":\"Omar\",\"shop\":{\"mobile\":\"0500000002\"}}", Request.class),
                gson.fromJson("{\"id\":\"9\",\"status\":2,\"created\":\"2026-12-01 10:00:00\"}", Request.class));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // No row action is clicked in this test, so the adapter gets no callback.
        UserRequestsAdapter.UserRequestAction ignore = null;
        // The pending and accepted requests are shown with the flag false, and the finished one
        // below with true.
        list.setAdapter(new UserRequestsAdapter(RuntimeEnvironment.getApplication(), rows.subList(0, 2), 0, false, ignore));
        View pending = row(list, 0);
        assertEquals("Status: Pending", text(pending, R.id.user_request_status_text));
        // Status 0 has no helper yet, so placeholders are shown. Right swipe stays enabled, and
        // status 1 turns it off.
        assertEquals("Helper: Searching for a helper", text(pending, R.id.user_request_helper_name));
        assertEquals("Helper phone: Not available", text(pending, R.id.user_request_helper_phone));
        assertTrue(((SwipeLayout) pending.findViewById(R.id.container)).isRightSwipeEnabled());
        View accepted = row(list, 1);
        assertEquals("Status: Accepted", text(accepted, R.id.user_request_status_text));
        // For status 1, the helper name comes from shop_name and the phone from shop.mobile.
        assertEquals("Helper: Omar", text(accepted, R.id.user_request_helper_name));
        assertEquals("Helper phone: 0500000002", text(accepted, R.id.user_request_helper_phone));
        assertFalse(((SwipeLayout) accepted.findViewById(R.id.container)).isRightSwipeEnabled());
        // The accepted row's holder, bound again to the pending request, can be swiped again.
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(accepted), 0);
        assertTrue(((SwipeLayout) accepted.findViewById(R.id.container)).isRightSwipeEnabled());

        list.setAdapter(new UserRequestsAdapter(RuntimeEnvironment.getApplication(), rows.subList(2, 3), 0, true, ignore));
        View finished = row(list, 0);
        assertEquals("Status: Finished", text(finished, R.id.user_request_status_text));
        // With status 2 and the flag true, the phone field shows the created date instead, and
        // right swipe is off.
        assertEquals("Date: 2026-12-01 10:00:00", text(finished, R.id.user_request_helper_phone));
        assertFalse(((SwipeLayout) finished.findViewById(R.id.container)).isRightSwipeEnabled());
    }
}
