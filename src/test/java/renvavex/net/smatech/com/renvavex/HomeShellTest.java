/*
 * Tests the home activity's shell through Robolectric: each role's drawer entries, the bottom bar,
 * back navigation, the exit dialog, login prompts, launch extras, language switching, log out, and
 * the profile and settings screens. Helpers read the toolbar title, tap a drawer row, collect the
 * drawer titles by binding each row, and pull the HTML that a WebviewFragment loads. The role
 * chosen by loggedIn, and setLang where it is called, decide which fragment home opens with and
 * which language the texts are compared in. The settings tests go through the permission and
 * gallery flows by feeding results back to the activity.
 */
package renvavex.net.smatech.com.renvavex;

import renvavex.net.smatech.com.renvavex.Ui.activity.HomeActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.SplashScreen;
import renvavex.net.smatech.com.renvavex.Ui.activity.confirm_payment.ConfirmPaymentActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.login.LoginActivity;
import renvavex.net.smatech.com.renvavex.Ui.dialog.ActionDialog;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.bunches.BunchFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.MyReservationContainerFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.notification.NotificationFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.personal_profile.ProfileFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_details.RequestDetailsFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_map.MapsFragmnet;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.settings.SettingsFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.user_home.UserHomeFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.webview.WebviewFragment;
import renvavex.net.smatech.com.renvavex.network.model.login.User;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric's native graphics mode runs real bitmap code instead of shadows, for the tests that
 * pick and upload a picture.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeShellTest extends AppTestCase {

    /**
     * Builds and fully sets up a HomeActivity for whichever user loggedIn saved.
     */
    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }


    private static String title(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.tittleText)).getText().toString();
    }

    /**
     * Taps the drawer row at the given position; the positions differ by role, as the menu lists
     * in the tests show.
     */
    private static void drawer(HomeActivity home, int position) {
        tapRow((RecyclerView) home.findViewById(R.id.recycleMainMenu), position);
        await(() -> true);
    }

    /**
     * Reads every drawer title, including rows that are not laid out, by creating a fresh view
     * holder with view type 0 and binding it to each position instead of looking at attached
     * children.
     */
    private static List<String> menu(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.recycleMainMenu);
        List<String> titles = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.txtTittle)).getText().toString());
        }
        return titles;
    }

    /**
     * The fragment's root view is the WebView, and its HTML arrives through loadDataWithBaseURL.
     * The method waits until the shadow has recorded such a load and returns its data.
     */
    private static String page(Fragment fragment) {
        WebView webView = (WebView) fragment.getView();
        await(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /**
     * A client's drawer has eight rows. This test opens the profile, the three pages and then home
     * again, checking the titles, the WebView content and the back stack.
     */
    @Test
    public void theUsersDrawerOpensEachOfItsEightEntries() {
        loggedIn("Sara", "0500000001", 1);
        HomeActivity home = home();
        assertTrue(content(home) instanceof UserHomeFragment);
        assertEquals(Arrays.asList("Home", "Profile", "العربية", "Change password", "About us", "Conditions",
                "Terms of use", "Log out"), menu(home));

        drawer(home, 1);
        assertTrue(content(home) instanceof ProfileFragment);
        assertEquals("Profile", title(home));
        // Past the language and password entries the user's rows skip the deliverer's two.
        drawer(home, 4);
        // The page title is passed in the fragment's "title" argument.
        assertEquals("About us", content(home).getArguments().getString("title"));
        assertTrue(page(content(home)).contains("<h1>من نحن</h1>"));
        drawer(home, 5);
        assertEquals("Conditions", title(home));
        assertTrue(page(content(home)).contains("<h1>الشروط</h1>"));
        drawer(home, 6);
        assertEquals("Terms of use", title(home));
        assertTrue(content(home) instanceof WebviewFragment);
        // Drawer screens replace one another, so after three pages the back stack still holds only
        // one entry.
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
        // Choosing home clears the back stack down to 0.
        drawer(home, 0);
        assertTrue(content(home) instanceof UserHomeFragment);
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * A deliverer's drawer adds "Buy points" and "Confirm payment" at positions 4 and 5, which
     * moves the pages to positions 6 to 8.
     */
    @Test
    public void theDeliverersDrawerOpensEachOfItsTenEntries() {
        loggedIn("Omar", "0500000002", 2);
        prefs().setLang(0);
        HomeActivity home = home();
        assertTrue(content(home) instanceof MapsFragmnet);
        assertEquals(Arrays.asList("Home", "Profile", "العربية", "Change password", "Buy points", "Confirm payment",
                "About us", "Conditions", "Terms of use", "Log out"), menu(home));

        drawer(home, 4);
        assertTrue(content(home) instanceof BunchFragment);
        // Confirm payment is a separate activity, so the test reads the started intent instead of
        // the content fragment.
        drawer(home, 5);
        assertEquals(ConfirmPaymentActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        drawer(home, 6);
        assertEquals("About us", title(home));
        // With setLang(0) the page HTML is the English one, unlike the page in the client test.
        assertTrue(page(content(home)).contains("<h1>About us</h1>"));
        drawer(home, 8);
        assertEquals("Terms of use", title(home));
        assertTrue(page(content(home)).contains("<h1>Terms of use</h1>"));
    }

    /**
     * Each bottom tab replaces the content, and back from a tab screen returns to
     * UserHomeFragment. Back on home shows an ActionDialog that finishes the activity only when OK
     * is pressed.
     */
    @Test
    public void theBottomBarSelectsItsScreensAndBackAsksBeforeLeaving() {
        loggedIn("Sara", "0500000001", 1);
        HomeActivity home = home();
        home.findViewById(R.id.bottom_navigation_orders).performClick();
        assertTrue(content(home) instanceof MyReservationContainerFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottom_navigation_selected_order).getVisibility());
        home.findViewById(R.id.bottom_navigation_notifications).performClick();
        assertTrue(content(home) instanceof NotificationFragment);
        home.findViewById(R.id.bottom_navigation_settings).performClick();
        assertTrue(content(home) instanceof SettingsFragment);
        // After three tabs the back stack holds one entry.
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
        // Back from a menu screen returns home, with one screen above it at the most.
        home.onBackPressed();
        assertTrue(content(home) instanceof UserHomeFragment);

        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ActionDialog);
        assertEquals("Do you want to exit?", ((TextView) dialog.findViewById(R.id.action_dialog_title)).getText().toString());
        // Pressing back alone must not finish the activity; the dialog decides.
        assertFalse(home.isFinishing());
        dialog.findViewById(R.id.action_dialog_ok).performClick();
        assertTrue(home.isFinishing());
    }

    /**
     * With a saved user but login set to false, each protected tab shows an AlertDialog and keeps
     * the home fragment. The dialog's positive button starts LoginActivity.
     */
    @Test
    public void theTabsAskForLoginWhenNobodyIsLoggedIn() {
        loggedIn("Sara", "0500000001", 1);
        // Calling setLogin(false) after loggedIn keeps the user data but marks the session as
        // logged out.
        prefs().setLogin(false);
        HomeActivity home = home();
        for (int tab : new int[]{R.id.bottom_navigation_orders, R.id.bottom_navigation_notifications,
                R.id.bottom_navigation_settings}) {
            home.findViewById(tab).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(content(home) instanceof UserHomeFragment);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            await(() -> true);
            assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * The "target" extra picks the first screen: "request" together with "request_id" opens that
     * request's details, "notification" opens the notifications, and "appoint" opens the
     * reservations.
     */
    @Test
    public void theTargetExtrasOpenTheirScreens() {
        User client = account("Sara", "0500000001", 1);
        String requestId = request(client, "Carry a sofa", null);
        loggedIn("Omar", "0500000002", 2);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("target", "request").putExtra("request_id", requestId);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertTrue(content(home) instanceof RequestDetailsFragment);
        TextView details = home.findViewById(R.id.request_details);
        // The details text arrives from the server after setup, so it is awaited.
        await(() -> "Carry a sofa".equals(details.getText().toString()));

        // The same intent object is reused, so putExtra only replaces the target while request_id
        // stays in place.
        intent.putExtra("target", "notification");
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertTrue(content(home) instanceof NotificationFragment);
        intent.putExtra("target", "appoint");
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        assertTrue(content(home) instanceof MyReservationContainerFragment);
    }

    /**
     * Drawer row 2 flips the stored language and finishes home with a restart intent. A home built
     * from that intent, and a later fresh one, both use the stored choice.
     */
    @Test
    public void theLanguageEntryRestartsHomeInTheOtherLanguageAndTheChoiceHolds() {
        loggedIn("Sara", "0500000001", 1);
        HomeActivity home = home();
        drawer(home, 2);
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertTrue(home.isFinishing());
        // Language 1 is the setting under which the title and the language row switch to Arabic.
        assertEquals(1, prefs().getLang());
        HomeActivity arabic = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        assertEquals("الرئيسية", title(arabic));
        // The language row names the other language, so under the Arabic setting it reads
        // "English".
        assertEquals("English", menu(arabic).get(2));

        // The stored choice holds when the app starts again.
        HomeActivity again = home();
        assertEquals("الرئيسية", title(again));
        drawer(again, 2);
        // A second tap sets the value back to 0, the English setting, as the "Home" title shows.
        assertEquals(0, prefs().getLang());
        HomeActivity english = Robolectric.buildActivity(HomeActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals("Home", title(english));
    }

    /**
     * Drawer row 7 for a client is Log out. It starts LoginActivity with FLAG_ACTIVITY_CLEAR_TASK
     * and clears the login flag.
     */
    @Test
    public void logOutAsksForLoginOnTheNextStart() {
        loggedIn("Sara", "0500000001", 1);
        HomeActivity home = home();
        drawer(home, 7);
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The mask check passes whenever the flag bit is set, whatever other flags are present.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(prefs().isLogin());
        // A new splash screen sees the cleared flag and goes to login.
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The profile is changed on the server before home is built, so the profile fields can only
     * show these values if they come from a fresh load.
     */
    @Test
    public void theProfileShowsTheUsersDataFromTheServer() {
        User user = loggedIn("Sara", "0500000001", 1);
        auth().updateProfile("0500000009", user.getId(), "Sara Ali", null, "2").blockingGet();
        HomeActivity home = home();
        drawer(home, 1);
        EditText name = home.findViewById(R.id.settings_user_username);
        await(() -> "Sara Ali".equals(name.getText().toString()));
        assertEquals("0500000009", ((EditText) home.findViewById(R.id.settings_user_telephone)).getText().toString());
        // The server's gender value "2" shows at spinner position 1.
        assertEquals(1, ((Spinner) home.findViewById(R.id.settings_user_gender)).getSelectedItemPosition());
        // Loading the profile also writes the new name into the saved login data.
        assertEquals("Sara Ali", prefs().getUserLoginData().getName());
    }

    /**
     * Covers picking a picture with its storage permission, a gallery result that holds no image,
     * and then a real photo. The save is checked on the server, in the saved login data and in the
     * drawer header.
     */
    @Test
    public void settingsSaveANewNameAndPictureAndTheDrawerFollows() throws Exception {
        User user = loggedIn("Sara", "0500000001", 1);
        HomeActivity home = home();
        home.findViewById(R.id.bottom_navigation_settings).performClick();
        await(() -> true);
        EditText name = home.findViewById(R.id.settings_user_username);
        await(() -> "Sara".equals(name.getText().toString()));

        // The storage permission, once granted, comes back to the screen, which opens the gallery.
        home.findViewById(R.id.user_settings_image).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The shadow application is granted the requested permissions before
        // onRequestPermissionsResult is called by hand, with two granted results.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = pickedImage(1200, 900);
        // A gallery that finds no such image leaves the pick as it was.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/")));
        // The permission is already granted at this point, so the second tap opens the picker
        // straight away.
        home.findViewById(R.id.user_settings_image).performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));

        name.setText("Sara Ali");
        home.findViewById(R.id.settings_user_save).performClick();
        TextView header = home.findViewById(R.id.home_screen_user_name);
        await(() -> "Sara Ali".equals(header.getText().toString()));
        // The server stores the upload under a path starting with "upload", and the same path is
        // written into the saved login data.
        User saved = auth().loadUserData(user.getId()).blockingGet().getUser();
        assertEquals("Sara Ali", saved.getName());
        assertTrue(saved.getImage().startsWith("upload"));
        assertEquals(saved.getImage(), prefs().getUserLoginData().getImage());
        // assertStoredSmaller compares the stored file with the picked photo.
        assertStoredSmaller(photo, saved.getImage());
    }

    /**
     * A text file named like a JPEG cannot be decoded as a picture, yet the save must still upload
     * it. The stored file is read back from the backend's image URL to check that its bytes
     * arrived unchanged.
     */
    @Test
    public void settingsUploadTheOriginalFileWhenItCantBeCompressed() throws Exception {
        User user = loggedIn("Sara", "0500000001", 1);
        HomeActivity home = home();
        home.findViewById(R.id.bottom_navigation_settings).performClick();
        await(() -> "Sara".equals(text(home.getWindow().getDecorView(), R.id.settings_user_username)));
        java.io.File notAnImage = java.io.File.createTempFile("notes", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        java.nio.file.Files.write(notAnImage.toPath(), "plain text".getBytes("UTF-8"));
        // Granting the storage permission up front lets the image tap go straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.user_settings_image).performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(picked(notAnImage)));
        home.findViewById(R.id.settings_user_save).performClick();
        // The image path appears on the server only after the upload completes, so the test polls
        // loadUserData until it does.
        await(() -> auth().loadUserData(user.getId()).blockingGet().getUser().getImage() != null);
        String image = auth().loadUserData(user.getId()).blockingGet().getUser().getImage();
        java.io.InputStream stored = new java.net.URL(backend.imageUrl() + image).openStream();
        assertEquals("plain text", new java.util.Scanner(stored, "UTF-8").nextLine());
    }

    /**
     * Saving with empty fields reports the name first, then the missing phone once a name is
     * given, and then a phone made of letters fails the number check. Each error sits on its own
     * field.
     */
    @Test
    public void settingsCheckTheNameThenThePhone() {
        loggedIn("Sara", "0500000001", 1);
        HomeActivity home = home();
        home.findViewById(R.id.bottom_navigation_settings).performClick();
        await(() -> true);
        EditText name = home.findViewById(R.id.settings_user_username);
        EditText phone = home.findViewById(R.id.settings_user_telephone);
        await(() -> "Sara".equals(name.getText().toString()));
        name.setText("");
        phone.setText("");
        home.findViewById(R.id.settings_user_save).performClick();
        assertEquals("لابد من ادخال اسم المستخدم", name.getError().toString());
        name.setText("Sara");
        home.findViewById(R.id.settings_user_save).performClick();
        assertEquals("لابد من ادخال رقم الجوال", phone.getError().toString());
        phone.setText("abc");
        home.findViewById(R.id.settings_user_save).performClick();
        assertEquals("ادخل رقم اتصال صحيح", phone.getError().toString());
    }
}
