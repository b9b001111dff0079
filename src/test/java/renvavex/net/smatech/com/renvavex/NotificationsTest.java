/*
 * Robolectric tests of notifications: the list on HomeActivity's notifications tab, how
 * NotificationAdapter renders each notification type, and push messages that
 * MyFirebaseMessagingService turns into tray notifications. Server state is built through
 * AppTestCase helpers, then checked both in the UI and straight through NotificationService, so a
 * UI action is matched against what the backend holds. The push tests pass extras as key/value
 * pairs to a new service instance. They read the tray sorted by notification id, then fire a
 * notification's content intent to see which activity it starts and with which "target" extra.
 */
package renvavex.net.smatech.com.renvavex;

import renvavex.net.smatech.com.renvavex.Ui.activity.HomeActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.SplashScreen;
import renvavex.net.smatech.com.renvavex.Ui.activity.login.LoginActivity;
import renvavex.net.smatech.com.renvavex.Ui.adapter.NotificationAdapter;
import renvavex.net.smatech.com.renvavex.Ui.dialog.RatingDialog;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_details.RequestDetailsFragment;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.NotificationService;
import renvavex.net.smatech.com.renvavex.network.model.login.User;
import renvavex.net.smatech.com.renvavex.network.model.notification.Notification;
import renvavex.net.smatech.com.renvavex.services.MyFirebaseMessagingService;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsTest extends AppTestCase {

    /**
     * Creates a request for the client, then accepts and finishes it with the deliverer's id, in
     * that order. It blocks on each call, so the request is finished before any activity is built.
     * Returns the request id that the assertions put into expected texts.
     */
    private static String finishedRequest(User client, User deliverer) {
        String id = request(client, "Carry a sofa", null);
        requests().acceptRequest(deliverer.getId(), id, client.getId()).blockingGet();
        requests().finishRequest(deliverer.getId(), id, client.getId()).blockingGet();
        return id;
    }



    /**
     * The list is looked up only after the wait succeeds, so a test does not get a null list while
     * the tab is still being shown.
     */
    private static RecyclerView notificationsOf(HomeActivity home) {
        home.findViewById(R.id.bottom_navigation_notifications).performClick();
        await(() -> home.findViewById(R.id.notifications_list) != null);
        return home.findViewById(R.id.notifications_list);
    }

    /**
     * Client side: the finished notification has a rate button that hides after rating. Removing
     * both rows one by one shows the empty view.
     */
    @Test
    public void aFinishedRequestsNotificationIsRatedLosesItsButtonAndIsDeleted() {
        User deliverer = account("Omar", "0500000002", 2);
        User client = loggedIn("Sara", "0500000001", 1);
        String id = finishedRequest(client, deliverer);
        // Language 0 is set before HomeActivity is built, and with it the rows render the English
        // texts asserted below.
        prefs().setLang(0);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = notificationsOf(home);
        View finished = row(list, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Request finished", text(finished, R.id.notification_title));
        assertEquals("Request " + id + " was finished, please rate the service", text(finished, R.id.notification_content));
        assertEquals(View.VISIBLE, finished.findViewById(R.id.notification_evaluate).getVisibility());
        // Only the finished-request row offers the rate button; the other row has it gone.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.notification_evaluate).getVisibility());

        finished.findViewById(R.id.notification_evaluate).performClick();
        // Clicking the rate button opens a RatingDialog, which is taken from Robolectric's record
        // of the most recent dialog.
        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_service_rating_bar)).setRating(4);
        rating.findViewById(R.id.rating_service_confirm).performClick();
        assertFalse(rating.isShowing());
        // The button hides only after the rating call returns, so the test polls for it instead of
        // asserting at once.
        await(() -> row(list, 0).findViewById(R.id.notification_evaluate).getVisibility() == View.GONE);
        // Reads the first notification directly from the backend for the "client" role, not from
        // the view, to check the rate stored on its request.
        assertEquals(1, NetworkClient.getClient().create(NotificationService.class)
                .loadNotifiactions(client.getId(), "client").blockingGet().getNotifications().get(0).getRequest().getUserRate());

        row(list, 0).findViewById(R.id.right).performClick();
        // Clicking R.id.right removes the row: the adapter count drops from 2 to 1. The next
        // assertion checks that the server list is also down to one.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, NetworkClient.getClient().create(NotificationService.class)
                .loadNotifiactions(client.getId(), "client").blockingGet().getNotifications().size());
        row(list, 0).findViewById(R.id.right).performClick();
        // With the last row removed, the screen's contentEmpty view is shown instead of the list.
        await(() -> home.findViewById(R.id.contentEmpty).getVisibility() == View.VISIBLE);
    }

    /**
     * The same finished request, seen by the logged-in deliverer, yields the deliverer's wording:
     * the finished row at index 0 and the accepted row at index 1.
     */
    @Test
    public void theDelivererSeesItsOwnNotifications() {
        User client = account("Sara", "0500000001", 1);
        User deliverer = loggedIn("Omar", "0500000002", 2);
        String id = finishedRequest(client, deliverer);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = notificationsOf(home);
        assertEquals("Request " + id + " was finished successfully", text(row(list, 0), R.id.notification_content));
        assertEquals("You accepted request " + id + " successfully", text(row(list, 1), R.id.notification_content));
        // No language is set in this test, unlike the one above, and the title is expected in
        // Arabic.
        assertEquals("تم إنهاء الطلب", text(row(list, 0), R.id.notification_title));
    }

    /**
     * The adapter is built by hand from Gson-parsed notifications, with no backend, so each type's
     * rendering can be checked in isolation.
     */
    @Test
    public void theRowsFollowTheTypeTheRoleAndTheTime() {
        Gson gson = new Gson();
        // Four types: a gift with user_id "0", an accepted and a refused payment, and a text
        // message with body, body_ar and a created value of "bad". The adapter must still bind a
        // row whose time cannot be parsed.
        List<Notification> items = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"type\":\"gift\",\"title\":\"20\",\"user_id\":\"0\",\"created\":\"2026-12-01 14:05:00\"}", Notification.class),
                gson.fromJson("{\"type\":\"accept_payment\",\"title\":\"300\",\"user_id\":\"4\",\"created\":\"2026-12-01 09:30:00\"}", Notification.class),
                gson.fromJson("{\"type\":\"reject_payment\",\"user_id\":\"4\",\"created\":\"2026-12-01 09:30:00\"}", Notification.class),
                gson.fromJson("{\"type\":\"text\",\"body\":\"Hello\",\"body_ar\":\"مرحبا\",\"user_id\":\"4\",\"created\":\"bad\"}", Notification.class)));
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new NotificationAdapter(context, items, null, 1, 2, null));
        View gift = row(list, 0);
        assertEquals("Gift points", text(gift, R.id.notification_title));
        assertEquals("We have added 20 points to your account", text(gift, R.id.notification_content));
        // The created time 14:05:00 is shown in 12-hour form as "02:05 PM".
        assertEquals("02:05 PM", text(gift, R.id.notification_time));
        // Left swipe is off on the gift row (user_id "0") but on for the text row (user_id "4"),
        // as asserted below.
        assertFalse(((com.daimajia.swipe.SwipeLayout) gift.findViewById(R.id.container)).isLeftSwipeEnabled());
        assertEquals("Transfer confirmed", text(row(list, 1), R.id.notification_title));
        assertEquals("Your payment request was refused", text(row(list, 2), R.id.notification_content));
        // The row shows body_ar, not body.
        assertEquals("مرحبا", text(row(list, 3), R.id.notification_content));
        assertTrue(((com.daimajia.swipe.SwipeLayout) row(list, 3).findViewById(R.id.container)).isLeftSwipeEnabled());

        // For a user (role 1) a gift has no text of its own.
        list.setAdapter(new NotificationAdapter(context, items.subList(0, 1), null, 0, 1, null));
        // With the arguments 0, 1, the same gift shows its raw title "20" and an empty content,
        // instead of "Gift points" and the 20-points sentence.
        assertEquals("", text(row(list, 0), R.id.notification_content));
        assertEquals("20", text(row(list, 0), R.id.notification_title));
    }

    /** Delivers a push message to a new instance of the messaging service. */
    private static void push(String... data) {
        Intent message = new Intent(RuntimeEnvironment.getApplication(), MyFirebaseMessagingService.class);
        // The varargs alternate key then value. An odd count throws ArrayIndexOutOfBoundsException
        // on data[i + 1].
        for (int i = 0; i < data.length; i += 2) {
            message.putExtra(data[i], data[i + 1]);
        }
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    /** The posted notifications, oldest first. */
    private static StatusBarNotification[] tray() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] posted = manager.getActiveNotifications();
        // The order of getActiveNotifications is not relied on; sorting by id gives a fixed order
        // for indexing.
        Arrays.sort(posted, Comparator.comparingInt(StatusBarNotification::getId));
        return posted;
    }

    /** Taps a posted notification; answers what the tap opens. */
    private static Intent tap(StatusBarNotification posted) throws Exception {
        // Sending the PendingIntent starts its activity. Robolectric records that start, and
        // getNextStartedActivity takes it from the queue, or gives null if nothing was started.
        posted.getNotification().contentIntent.send();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Delivers a push message and taps the notification it posts; answers what the tap opens. */
    private static Intent deliver(String... data) throws Exception {
        push(data);
        StatusBarNotification[] tray = tray();
        // After the sort, the last entry has the highest id, and it is taken as the notification
        // this push just posted.
        return tap(tray[tray.length - 1]);
    }

    @Test
    public void aPushForARequestPostsANotificationThatOpensHomeOnIt() throws Exception {
        User client = account("Sara", "0500000001", 1);
        String id = request(client, "Carry a sofa", null);
        loggedIn("Omar", "0500000002", 2);

        // Two messages before any tap: both stay in the tray, and each tap opens its own message's screen.
        push("title", "New request", "body", "Near you", "targetScreen", "request", "request_id", id);
        push("targetScreen", "notification");
        StatusBarNotification[] tray = tray();
        assertEquals(2, tray.length);
        // Tapping the second notification first, then the first, checks that each keeps its own
        // extras. The first still opens "request", not the later "notification" target.
        assertEquals("notification", tap(tray[1]).getStringExtra("target"));
        Intent open = tap(tray[0]);
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("request", open.getStringExtra("target"));
        // The intent captured from the tap is fed back into a new HomeActivity. It must open
        // RequestDetailsFragment and load the request's body by its id.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, open).setup().get();
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof RequestDetailsFragment);
        TextView details = home.findViewById(R.id.request_details);
        await(() -> "Carry a sofa".equals(details.getText().toString()));
    }

    @Test
    public void eachTargetScreenIsRoutedAndLogoutAndNewTokensAreHandled() throws Exception {
        loggedIn("Omar", "0500000002", 2);
        // Both offer screens, update_offer and complete_offer, route to "appoint". A message with
        // no targetScreen falls back to "notification", the same as an explicit "notification".
        assertEquals("appoint", deliver("targetScreen", "update_offer", "request_id", "1").getStringExtra("target"));
        assertEquals("appoint", deliver("targetScreen", "complete_offer").getStringExtra("target"));
        assertEquals("notification", deliver("targetScreen", "notification").getStringExtra("target"));
        assertEquals("notification", deliver("title", "Hi").getStringExtra("target"));

        // A logout message logs out and opens login at once; its notification opens login too.
        Intent afterLogout = deliver("targetScreen", "logout");
        assertEquals(LoginActivity.class.getName(), afterLogout.getComponent().getClassName());
        assertFalse(prefs().isLogin());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Logged out, a push opens the splash screen.
        assertEquals(SplashScreen.class.getName(), deliver("targetScreen", "request").getComponent().getClassName());

        // A NEW_TOKEN action with a "token" extra is sent to the service. The token must end up
        // where prefs().getApiKey() reads it.
        Intent token = new Intent(FirebaseMessagingService.NEW_TOKEN).putExtra("token", "token-2");
        Robolectric.buildService(MyFirebaseMessagingService.class, token).create().startCommand(0, 1);
        assertEquals("token-2", prefs().getApiKey());
    }
}
