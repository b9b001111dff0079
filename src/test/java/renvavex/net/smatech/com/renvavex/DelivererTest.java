/*
 * Drives the deliverer side of the app end to end through Robolectric, against the backend that
 * AppTestCase provides. A client account posts a request, and the deliverer sees it as a map
 * marker, accepts it from a dialog or from the details screen, and finishes it from the orders
 * tabs. Other tests cover the point packages, the bank accounts, the payment form and the sending
 * of the deliverer's location. Each test seeds accounts and requests first, then logs in the role
 * whose screen it builds, so the order of the account, request and loggedIn calls decides which
 * user HomeActivity opens for.
 */
package renvavex.net.smatech.com.renvavex;

import renvavex.net.smatech.com.renvavex.Ui.activity.FullScreenImageActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.HomeActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.confirm_payment.ConfirmPaymentActivity;
import renvavex.net.smatech.com.renvavex.Ui.adapter.orders.DeliverRequestsAdapter;
import renvavex.net.smatech.com.renvavex.Ui.dialog.AcceptRequestDialog;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.bank_accounts.BankAccountFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.bunches.BunchFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.MyReservationContainerFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_details.RequestDetailsFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_map.MapsFragmnet;
import renvavex.net.smatech.com.renvavex.network.model.login.User;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DelivererTest extends AppTestCase {

    /**
     * Long enough that the accept dialog cuts it short and adds a "... more" link, while the
     * details screen shows it in full.
     */
    private static final String LONG_BODY = "Carry a sofa, two chairs and a table from the truck to the third floor; "
            + "the stairs are narrow and there is no lift in the building";



    /**
     * Returns the group that holds the markers, which is the map container's first child's first
     * child. A marker is a TextView with the client's name; once it is tapped, the view at index 1
     * carries the request's title.
     */
    private static ViewGroup markers(HomeActivity home) {
        ViewGroup container = home.findViewById(R.id.deliver_map_container);
        return (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
    }




    /**
     * Waits for at least one marker, taps the first one, then taps the view at index 1, which
     * brings up the AcceptRequestDialog that is returned. The cast relies on that dialog being the
     * latest one shown.
     */
    private static AcceptRequestDialog openDialogOfFirstMarker(HomeActivity home) {
        ViewGroup markers = markers(home);
        await(() -> markers.getChildCount() > 0);
        markers.getChildAt(0).performClick();
        markers.getChildAt(1).performClick();
        return (AcceptRequestDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * A client's open request shows as one marker labelled with the client's name. Accepting it
     * switches the deliverer to the reservations screen with the job in the first tab. The client,
     * logged in afterwards, sees the same job as accepted, with the deliverer's name and a dial
     * intent to the deliverer's phone.
     */
    @Test
    public void aNewRequestIsAMarkerAndAcceptingItMovesItToBothCurrentLists() {
        // The last argument picks the role: 1 makes a client, who opens the user home, and 2 makes
        // a deliverer, who opens the map.
        User client = account("Sara", "0500000001", 1);
        String id = request(client, "Carry a sofa", null);
        loggedIn("Omar", "0500000002", 2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(content(home) instanceof MapsFragmnet);
        ViewGroup markers = markers(home);
        // The marker count is awaited because the markers only appear after the requests load, not
        // during setup.
        await(() -> markers.getChildCount() == 1);
        assertEquals("Sara", ((TextView) markers.getChildAt(0)).getText().toString());
        markers.getChildAt(0).performClick();
        assertEquals("150", text(markers.getChildAt(1), R.id.activity_map_title));

        markers.getChildAt(1).performClick();
        AcceptRequestDialog dialog = (AcceptRequestDialog) ShadowDialog.getLatestDialog();
        assertEquals("Customer: Sara", text(dialog.getWindow().getDecorView(), R.id.request_dialog_customer_name));
        dialog.findViewById(R.id.request_dialog_accept_request).performClick();
        // The toast is matched by its literal text as the app shows it, not through a string
        // resource.
        awaitToast("تم قبول الطلب");
        assertTrue(content(home) instanceof MyReservationContainerFragment);
        View accepted = row(tab(home, 0), 0);
        assertEquals("Request no. " + id, text(accepted, R.id.deliver_request_number));
        assertEquals("Status: Accepted", text(accepted, R.id.deliver_request_status_name));
        assertEquals("Client phone: 0500000001", text(accepted, R.id.deliver_request_user_phone));

        // The user sees it accepted, with the helper's phone to call.
        prefs().saveUserLoginData(client);
        // The test changes user by saving different login data and building a new HomeActivity;
        // the deliverer's activity is left as it was.
        HomeActivity userHome = Robolectric.buildActivity(HomeActivity.class).setup().get();
        userHome.findViewById(R.id.bottom_navigation_orders).performClick();
        View mine = row(tab(userHome, 0), 0);
        assertEquals("Status: Accepted", text(mine, R.id.user_request_status_text));
        assertEquals("Helper: Omar", text(mine, R.id.user_request_helper_name));
        mine.findViewById(R.id.user_request_helper_phone).performClick();
        // The shadow hands back the intent that the phone row fired, without starting anything, so
        // its action and tel: URI can be compared.
        Intent dial = shadowOf(userHome).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0500000002", dial.getData().toString());
    }

    /**
     * Accepts the request through the API rather than through the map, so the deliverer's orders
     * screen opens with one current job and an empty previous tab.
     */
    @Test
    public void finishingAJobMovesItToThePreviousTab() {
        User client = account("Sara", "0500000001", 1);
        String id = request(client, "Carry a sofa", null);
        User deliverer = loggedIn("Omar", "0500000002", 2);
        requests().acceptRequest(deliverer.getId(), id, client.getId()).blockingGet();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bottom_navigation_orders).performClick();
        RecyclerView current = tab(home, 0);
        RecyclerView previous = tab(home, 1);
        // The previous tab's adapter is only set once its load completes, so the await checks both
        // that the adapter exists and that it holds no rows.
        await(() -> previous.getAdapter() != null && previous.getAdapter().getItemCount() == 0);

        View job = row(current, 0);
        job.findViewById(R.id.deliver_request_user_phone).performClick();
        assertEquals("tel:0500000001", shadowOf(home).getNextStartedActivity().getData().toString());
        job.findViewById(R.id.deliver_request_user_location).performClick();
        // The location row opens a Google Maps directions link that uses the request's latitude
        // and longitude as the destination.
        assertEquals("http://maps.google.com/maps?daddr=24.71,46.67", shadowOf(home).getNextStartedActivity().getData().toString());

        // Finishing asks for confirmation in a dialog. Only its OK button sends the change, and
        // after that the job leaves the current tab.
        job.findViewById(R.id.deliver_request_finish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_dialog_ok).performClick();
        await(() -> current.getAdapter().getItemCount() == 0);
        View finished = row(previous, 0);
        assertEquals("Request no. " + id, text(finished, R.id.deliver_request_number));
        assertEquals("Status: Finished", text(finished, R.id.deliver_request_status_name));
        // A finished row shows a date in the phone field, so only the "Date: 20" prefix is
        // checked.
        assertTrue(text(finished, R.id.deliver_request_user_phone).startsWith("Date: 20"));
        // Status 2 is the finished state, read back from the server through the client's finished
        // requests.
        assertEquals(2, requests().loadFinishedRequests(null, client.getId()).blockingGet().getRequests().get(0).getStatus());

        // Outside history mode, a holder that showed a finished job is swiped again for an accepted one.
        List<Request> jobs = Arrays.asList(
                new Gson().fromJson("{\"id\":\"8\",\"status\":2,\"user\":{\"mobile\":\"0500000001\"}}", Request.class),
                new Gson().fromJson("{\"id\":\"9\",\"status\":1,\"user\":{\"mobile\":\"0500000001\"}}", Request.class));
        // The adapter is built directly on two parsed requests: the first is finished (status 2)
        // and the second is accepted (status 1). The other arguments are as shown.
        current.setAdapter(new DeliverRequestsAdapter(home, jobs, 0, false, null));
        View reused = row(current, 0);
        assertFalse(((SwipeLayout) reused.findViewById(R.id.container)).isRightSwipeEnabled());
        ((RecyclerView.Adapter) current.getAdapter()).bindViewHolder(current.getChildViewHolder(reused), 1);
        assertTrue(((SwipeLayout) reused.findViewById(R.id.container)).isRightSwipeEnabled());
    }

    /**
     * The request carries an image and the long body, so the dialog offers both the full-screen
     * picture and a shortened text with a link.
     */
    @Test
    public void theDialogOpensTheDetailsAndTheImage() throws Exception {
        User client = account("Sara", "0500000001", 1);
        request(client, LONG_BODY, "slide1.png");
        loggedIn("Omar", "0500000002", 2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AcceptRequestDialog dialog = openDialogOfFirstMarker(home);

        dialog.findViewById(R.id.request_dialog_image).performClick();
        Intent image = shadowOf(home).getNextStartedActivity();
        assertEquals(FullScreenImageActivity.class.getName(), image.getComponent().getClassName());
        // FullScreenImageActivity receives the image names in the "photourls" string list extra;
        // here the one file name is expected at index 0.
        assertEquals("slide1.png", image.getStringArrayListExtra("photourls").get(0));

        TextView details = dialog.findViewById(R.id.request_dialog_request_details);
        assertTrue(details.getText().toString().endsWith("... more"));
        Spanned shown = (Spanned) details.getText();
        // The "... more" link is a ClickableSpan inside the Spanned text, and calling its onClick
        // fires it the way a tap on the span would.
        shown.getSpans(0, shown.length(), ClickableSpan.class)[0].onClick(details);
        assertTrue(content(home) instanceof RequestDetailsFragment);
        assertEquals(LONG_BODY, text(home.getWindow().getDecorView(), R.id.request_details));
        // Opening the details also closes the dialog.
        assertTrue(!dialog.isShowing());

        // Accepted from the details, the request moves to my jobs.
        home.findViewById(R.id.request_accept_request).performClick();
        // The accept button on the details screen asks for confirmation in a framework
        // AlertDialog, so the test waits until that dialog is showing before pressing its positive
        // button.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> content(home) instanceof MyReservationContainerFragment);
        // Status 1 is the accepted state, which the server now reports among the client's current
        // requests.
        assertEquals(1, requests().loadCurrentRequests("0", null, client.getId()).blockingGet().getRequests().get(0).getStatus());
    }

    /**
     * An accepted job opened from the current tab shows its details without the accept button, and
     * its location button fires an ACTION_VIEW maps intent.
     */
    @Test
    public void theDetailsOfACurrentJobOpenItsLocationAndHideAccept() {
        User client = account("Sara", "0500000001", 1);
        String id = request(client, "Carry a sofa", null);
        User deliverer = loggedIn("Omar", "0500000002", 2);
        requests().acceptRequest(deliverer.getId(), id, client.getId()).blockingGet();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bottom_navigation_orders).performClick();
        row(tab(home, 0), 0).findViewById(R.id.deliver_request_details).performClick();
        assertTrue(content(home) instanceof RequestDetailsFragment);
        assertEquals(View.GONE, home.findViewById(R.id.request_accept_request).getVisibility());
        home.findViewById(R.id.request_show_location).performClick();
        Intent maps = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("http://maps.google.com/maps?daddr=24.71,46.67", maps.getData().toString());
    }

    /**
     * Position 4 in the deliverer's drawer is the points entry. Its screen shows the balance and
     * three packages, and a package's buy button leads to the bank account list.
     */
    @Test
    public void thePointPackagesLeadToTheBankAccountsAndShowAgainOnBack() {
        loggedIn("Omar", "0500000002", 2);
        // setLang(0) keeps the English texts that the assertions compare against.
        prefs().setLang(0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tapRow((RecyclerView) home.findViewById(R.id.recycleMainMenu), 4);
        assertTrue(content(home) instanceof BunchFragment);
        TextView points = home.findViewById(R.id.buy_user_points);
        // The balance text fills in only after the points load, which is why it is awaited.
        await(() -> "Your points: 0".equals(points.getText().toString()));
        RecyclerView packages = home.findViewById(R.id.buy_points_list);
        View starter = row(packages, 0);
        assertEquals("Starter", text(starter, R.id.points_bunch_name));
        assertEquals(3, packages.getAdapter().getItemCount());

        starter.findViewById(R.id.points_bunch_buy).performClick();
        assertTrue(content(home) instanceof BankAccountFragment);
        assertEquals("Bank accounts", ((TextView) home.findViewById(R.id.tittleText)).getText().toString());
        RecyclerView banks = home.findViewById(R.id.bank_accounts_list);
        assertEquals("National Bank", text(row(banks, 0), R.id.bank_account_bank_name));
        assertEquals(3, banks.getAdapter().getItemCount());

        // Back: the kept presenter loads the packages again into the new view.
        home.onBackPressed();
        assertTrue(content(home) instanceof BunchFragment);
        TextView pointsAgain = home.findViewById(R.id.buy_user_points);
        await(() -> "Your points: 0".equals(pointsAgain.getText().toString()));
        assertEquals("Starter", text(row((RecyclerView) home.findViewById(R.id.buy_points_list), 0), R.id.points_bunch_name));
    }

    /**
     * Walks through the payment form's checks in order (amount, then transfer date, then name),
     * each shown as an error on its own field. A complete form is then sent and the fields are
     * cleared.
     */
    @Test
    public void aPaymentIsConfirmedOnceTheFormIsComplete() {
        loggedIn("Omar", "0500000002", 2);
        prefs().setLang(0);
        ConfirmPaymentActivity pay = Robolectric.buildActivity(ConfirmPaymentActivity.class).setup().get();
        Spinner banks = pay.findViewById(R.id.confirm_payment_bank_spinner);
        Spinner packages = pay.findViewById(R.id.confirm_payment_bunches_spinner);
        // Both spinners get adapters once the bank and package lists arrive; only then can items 1
        // and 2 be read and selected.
        await(() -> banks.getAdapter() != null && packages.getAdapter() != null);
        assertEquals("Rajhi Bank", banks.getAdapter().getItem(1));
        assertEquals("Premium", packages.getAdapter().getItem(2));
        banks.setSelection(1);
        packages.setSelection(2);

        EditText amount = pay.findViewById(R.id.confirm_payment_money_amount);
        TextView date = pay.findViewById(R.id.confirm_payment_transfer_date);
        EditText name = pay.findViewById(R.id.confirm_payment_user_name);
        View send = pay.findViewById(R.id.add_averisment_addbtn);
        send.performClick();
        assertEquals("This field is required", amount.getError().toString());
        amount.setText("100");
        send.performClick();
        assertEquals("This field is required", date.getError().toString());
        pay.findViewById(R.id.confirm_payment_transfer_date_container).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month index 11 shows as 12 in the field, which
        // writes the day, month and year joined by dashes.
        picker.updateDate(2026, 11, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        await(() -> true);
        assertEquals("5-12-2026", date.getText().toString());
        send.performClick();
        assertEquals("This field is required", name.getError().toString());

        name.setText("Omar Saleh");
        send.performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        android.app.AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sent successfully", shadowOf(done).getMessage().toString());
        done.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> true);
        // Confirming the success dialog empties the typed fields.
        assertEquals("", amount.getText().toString());
        assertEquals("", name.getText().toString());

        // A user gets no packages; the deposit still goes out, without one, and the server refuses it.
        loggedIn("Sara", "0500000001", 1);
        ConfirmPaymentActivity userPay = Robolectric.buildActivity(ConfirmPaymentActivity.class).setup().get();
        await(() -> ((Spinner) userPay.findViewById(R.id.confirm_payment_bank_spinner)).getAdapter() != null);
        type(userPay, R.id.confirm_payment_money_amount, "100");
        // The date is typed as text rather than picked, in the same day-month-year form that the
        // picker writes.
        type(userPay, R.id.confirm_payment_transfer_date, "5-12-2026");
        type(userPay, R.id.confirm_payment_user_name, "Sara Ali");
        userPay.findViewById(R.id.add_averisment_addbtn).performClick();
        awaitToast("Unknown package");
    }

    /**
     * Reads a user directly from the backend's get_user endpoint, bypassing the app's client, and
     * returns the "user" object from the JSON reply. The reader is closed by try-with-resources.
     */
    private static JsonObject rawUser(String id) throws Exception {
        URL url = new URL(backend.apiUrl() + "get_user?id=" + id);
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("user");
        }
    }

    /**
     * With the location permission granted and a last known GPS fix set, opening the map sends the
     * deliverer's position once. Returning to the map later sends nothing new, and a stopped
     * backend shows the retry view until a retry succeeds.
     */
    @Test
    public void theTokenAndLocationAreSentOnceAndTheEmptyAndErrorStatesShow() throws Exception {
        User deliverer = loggedIn("Omar", "0500000002", 2);
        Context app = RuntimeEnvironment.getApplication();
        // The fine location permission is granted before any screen is built, so that the fix set
        // below can be read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.5);
        here.setLongitude(39.2);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View empty = home.findViewById(R.id.contentEmpty);
        // With no requests on the server, the map shows the empty view.
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No new requests", text(empty, R.id.contentEmpty_text));
        // The latitude is read back from the server until it equals the fixed 21.5, which shows
        // that the position was sent.
        await(() -> rawUserLatitude(deliverer) == 21.5);

        // The map screen comes back, with the same presenter: nothing is sent again.
        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(22.0);
        moved.setLongitude(39.0);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, moved);
        // Row 1 opens the profile, leaving the map so that back brings the map up again.
        tapRow((RecyclerView) home.findViewById(R.id.recycleMainMenu), 1);
        await(() -> true);
        home.onBackPressed();
        assertTrue(content(home) instanceof MapsFragmnet);
        await(() -> home.findViewById(R.id.contentEmpty).getVisibility() == View.VISIBLE);
        // The server still holds 21.5 rather than the moved 22.0, so returning to the map sent no
        // second update. The delta is 0 because the value has to match exactly.
        assertEquals(21.5, rawUserLatitude(deliverer), 0);

        // While the backend is stopped, reloading the home tab fails and the retry view appears.
        withBackendStopped(() -> {
            home.findViewById(R.id.bottom_navigation_home).performClick();
            content(home);
            View retry = home.findViewById(R.id.network_error_tryagain_content);
            await(() -> retry.getVisibility() == View.VISIBLE);
        });
        account("Sara", "0500000001", 1);
        // Once the backend answers again, the retry reloads and hides the error view.
        home.findViewById(R.id.network_error_tryagain_content).performClick();
        await(() -> home.findViewById(R.id.network_error_tryagain_content).getVisibility() == View.GONE);
    }

    /**
     * Returns the user's stored latitude from the server, or 0 when the field is absent. Any
     * failure becomes an AssertionError, so the method can be called from lambdas without a throws
     * clause.
     */
    private static double rawUserLatitude(User user) {
        try {
            JsonObject raw = rawUser(user.getId());
            return raw.has("latitude") ? raw.get("latitude").getAsDouble() : 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
