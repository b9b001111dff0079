/*
 * Drives the account screens through Robolectric against AppTestCase's BackendServer: start
 * routing, login, sign-up with a location, activation and resending of the code, forgotten and
 * changed passwords, and the handling of failed calls. Each test builds activities, types into
 * their fields and clicks. It then waits with awaitStarted or awaitToast, because network answers
 * are posted from other threads. Accounts come from AppTestCase's account and loggedIn helpers,
 * which register through AuthService and activate with the backend's last code. Several tests also
 * check backend.requestUris, asserting that no password appears in any request URL.
 */
package renvavex.net.smatech.com.renvavex;

import renvavex.net.smatech.com.renvavex.Ui.activity.HomeActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.RegisterationTypeActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.SplashScreen;
import renvavex.net.smatech.com.renvavex.Ui.activity.activation.ActiviationActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.change_pass.ChangePassActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword.ForgetPassActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword.forgetverification.ForgetVerifcationActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.login.LoginActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.login.LoginPresenterImp;
import renvavex.net.smatech.com.renvavex.Ui.activity.login.LoginView;
import renvavex.net.smatech.com.renvavex.Ui.activity.signUp.SignUpActivity;
import renvavex.net.smatech.com.renvavex.network.model.login.User;
import renvavex.net.smatech.com.renvavex.network.model.register.RegisterResponse;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestCase {

    /**
     * This number has ten digits, inside the 9 to 15 that CommonUtils.isValidMobile allows. Every
     * test can register under this same number because AppTestCase resets the backend before each
     * test.
     */
    private static final String MOBILE = "0500000001";

    /**
     * Compares only the class name of the intent's component, so it checks which screen was
     * started and ignores the extras.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Reads the error set on an EditText, where null means no error is shown. Converting it to a
     * String lets assertEquals compare it with a literal.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * The same splash screen is built twice: first with empty preferences, expecting login, and
     * then, after loggedIn has stored a user, expecting home. The preferences are not reset
     * between the two halves.
     */
    @Test
    public void startOpensLoginWithoutUserAndHomeForLoggedInUser() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertOpens(LoginActivity.class, shadowOf(splash).getNextStartedActivity());

        loggedIn("Sara", MOBILE, 1);
        splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertOpens(HomeActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void loginStoresTheActivatedUserAndOpensHome() {
        account("Sara", MOBILE, 1);
        prefs().setToken("push-token");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone, MOBILE);
        type(login, R.id.login_password, PASSWORD);
        login.findViewById(R.id.login_btn).performClick();

        // The wait is needed because the login answer arrives off the main thread, and home starts
        // only once that answer is posted.
        assertOpens(HomeActivity.class, awaitStarted(login));
        assertTrue(prefs().isLogin());
        assertEquals("Sara", prefs().getUserLoginData().getName());
        assertEquals(1, prefs().getUserLoginData().getRole());
        // Sign-up and login send the password in the request body, out of the URLs servers log.
        assertTrue(backend.requestUris().stream().noneMatch(uri -> uri.contains(PASSWORD)));
    }

    @Test
    public void loginOfAnAccountNotYetActivatedOpensActivation() {
        // The account is registered but never validated. Login therefore reaches the server, yet
        // it lands on activation and leaves isLogin false.
        auth().register("Sara", MOBILE, PASSWORD, "2", "1", null, null, null).blockingGet();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone, MOBILE);
        type(login, R.id.login_password, PASSWORD);
        login.findViewById(R.id.login_btn).performClick();

        assertOpens(ActiviationActivity.class, awaitStarted(login));
        assertFalse(prefs().isLogin());
    }

    @Test
    public void loginShowsEachErrorAndTheServersRefusal() {
        account("Sara", MOBILE, 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each click shows only the first failing check, in field order: empty phone, then a
        // malformed phone, then an empty password. Only a well-formed pair reaches the server.
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("This field is required", error(login, R.id.login_phone));

        type(login, R.id.login_phone, "12ab");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("Enter a valid mobile number", error(login, R.id.login_phone));

        type(login, R.id.login_phone, MOBILE);
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("This field is required", error(login, R.id.login_password));

        type(login, R.id.login_password, "wrong1");
        login.findViewById(R.id.login_btn).performClick();
        // The refusal arrives first in the default language. After setLang(0), the same refusal
        // comes in English, and in neither case is the user stored as logged in.
        awaitToast("رقم الجوال أو كلمة المرور غير صحيحة");
        prefs().setLang(0);
        login.findViewById(R.id.login_btn).performClick();
        awaitToast("Wrong mobile or password");
        assertFalse(prefs().isLogin());
    }

    @Test
    public void aDelivererSignsUpWithTheDeviceLocationActivatesAndLandsOnHome() {
        RegisterationTypeActivity types = Robolectric.buildActivity(RegisterationTypeActivity.class).setup().get();
        types.findViewById(R.id.register_service_deliver).performClick();
        // This intent from the registration type screen is reused to build SignUpActivity, so the
        // choice made there reaches sign-up; the role stored afterwards is 2.
        Intent signUpIntent = shadowOf(types).getNextStartedActivity();
        assertOpens(SignUpActivity.class, signUpIntent);

        Context app = RuntimeEnvironment.getApplication();
        // The permission and a GPS last-known fix at 24.71, 46.67 are set before the screen is
        // built, so a last-known-location lookup finds them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(24.71);
        location.setLongitude(46.67);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, signUpIntent).setup().get();
        type(signUp, R.id.user_signup_fullname, "Omar");
        type(signUp, R.id.user_register_phone, MOBILE);
        type(signUp, R.id.user_register_password, PASSWORD);
        ((CheckBox) signUp.findViewById(R.id.signup_agremmnet_rb)).setChecked(true);
        // The click only opens the location dialog; the registration goes on once its OK button is
        // pressed.
        signUp.findViewById(R.id.user_signup_register).performClick();
        // The deliverer is asked for the location first.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_dialog_ok).performClick();

        Intent activation = awaitStarted(signUp);
        assertOpens(ActiviationActivity.class, activation);
        assertEquals(2, prefs().getUserLoginData().getRole());

        ActiviationActivity activate = Robolectric.buildActivity(ActiviationActivity.class, activation).setup().get();
        // The code is read from the backend's record for this number, the code an SMS to this
        // number would carry.
        type(activate, R.id.code_activation_pinview, backend.lastCode(MOBILE));
        activate.findViewById(R.id.code_activation_confirm_code).performClick();
        assertOpens(HomeActivity.class, awaitStarted(activate));
        assertTrue(prefs().isLogin());
    }

    @Test
    public void signUpChecksItsFieldsInOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class).putExtra("type", 1);
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        signUp.findViewById(R.id.user_signup_register).performClick();
        // The terms check comes first: before any field is filled, the only complaint is the toast
        // about accepting the terms.
        assertEquals("You must accept the terms and conditions", ShadowToast.getTextOfLatestToast());

        ((CheckBox) signUp.findViewById(R.id.signup_agremmnet_rb)).setChecked(true);
        signUp.findViewById(R.id.user_signup_register).performClick();
        // The name error sits on the TextInputLayout, not on the EditText as the phone and
        // password errors do, so it is read from there.
        assertEquals("This field is required",
                ((TextInputLayout) signUp.findViewById(R.id.input_layout_fullname)).getError().toString());

        type(signUp, R.id.user_signup_fullname, "Sara");
        signUp.findViewById(R.id.user_signup_register).performClick();
        assertEquals("This field is required", error(signUp, R.id.user_register_phone));

        // "+12345678" has 8 digits after the plus, one below the 9-digit minimum, and is refused.
        // "+123456789" has 9 digits and passes.
        type(signUp, R.id.user_register_phone, "+12345678");
        signUp.findViewById(R.id.user_signup_register).performClick();
        assertEquals("Enter a valid mobile number", error(signUp, R.id.user_register_phone));

        type(signUp, R.id.user_register_phone, "+123456789");
        signUp.findViewById(R.id.user_signup_register).performClick();
        assertEquals("This field is required", error(signUp, R.id.user_register_password));

        // "12345" has 5 characters, one short of the 6 required, so only the length toast appears.
        type(signUp, R.id.user_register_password, "12345");
        signUp.findViewById(R.id.user_signup_register).performClick();
        assertEquals("The password must have at least 6 characters", ShadowToast.getTextOfLatestToast());

        // A user (type 1) signs up without a location.
        type(signUp, R.id.user_register_password, PASSWORD);
        signUp.findViewById(R.id.user_signup_register).performClick();
        assertOpens(ActiviationActivity.class, awaitStarted(signUp));
    }

    @Test
    public void activationRefusesAWrongCodeAndResendsANewOne() {
        RegisterResponse registered = auth().register("Sara", MOBILE, PASSWORD, "2", "1", null, null, null).blockingGet();
        // The registered but unactivated user is stored in preferences, and the activation screen
        // is then built with no intent extras.
        prefs().saveUserLoginData(registered.getUser());
        String first = backend.lastCode(MOBILE);
        ActiviationActivity activate = Robolectric.buildActivity(ActiviationActivity.class).setup().get();

        activate.findViewById(R.id.code_activation_confirm_code).performClick();
        assertEquals("لابد من ادخال رقم التاكيد المكون من 4 ارقام", ShadowToast.getTextOfLatestToast());

        // The typed code always differs from the real one: "4321" when the real code is "1234",
        // otherwise "1234". This makes the server refuse it.
        type(activate, R.id.code_activation_pinview, first.equals("1234") ? "4321" : "1234");
        activate.findViewById(R.id.code_activation_confirm_code).performClick();
        awaitToast("الرمز غير صحيح");

        TextView resend = activate.findViewById(R.id.code_activation_resend);
        resend.performClick();
        // The resend is confirmed first by the backend holding a new code. It is confirmed again
        // by the resend view turning disabled while the countdown label reads 59.
        await(() -> !first.equals(backend.lastCode(MOBILE)));
        await(() -> !resend.isEnabled() && "59".equals(((TextView) activate.findViewById(R.id.code_activation_seconds)).getText().toString()));

        // Only the newest code is typed, so activation succeeds with the resent code and opens
        // home.
        type(activate, R.id.code_activation_pinview, backend.lastCode(MOBILE));
        activate.findViewById(R.id.code_activation_confirm_code).performClick();
        assertOpens(HomeActivity.class, awaitStarted(activate));
        assertTrue(prefs().isLogin());
    }

    @Test
    public void forgottenPasswordIsReplacedThroughTheSmsCode() {
        account("Sara", MOBILE, 1);
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        forget.findViewById(R.id.forget_password_send).performClick();
        assertEquals("This field is required", error(forget, R.id.forget_password_phone_num));
        // "05" has only two digits, so it gets the format error and not the required-field error.
        type(forget, R.id.forget_password_phone_num, "05");
        forget.findViewById(R.id.forget_password_send).performClick();
        assertEquals("Enter a valid mobile number", error(forget, R.id.forget_password_phone_num));
        type(forget, R.id.forget_password_phone_num, MOBILE);
        forget.findViewById(R.id.forget_password_send).performClick();
        Intent verification = awaitStarted(forget);
        assertOpens(ForgetVerifcationActivity.class, verification);

        ForgetVerifcationActivity verify = Robolectric.buildActivity(ForgetVerifcationActivity.class, verification).setup().get();
        type(verify, R.id.code_activation_pinview, backend.lastCode(MOBILE));
        verify.findViewById(R.id.code_activation_confirm_code).performClick();
        Intent change = awaitStarted(verify);
        // This ChangePassActivity is the forgotten-password one from another package. It is named
        // in full because the drawer's ChangePassActivity is imported under the same simple name.
        assertOpens(renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword.change_pass.ChangePassActivity.class, change);

        Activity changePass = Robolectric.buildActivity(
                renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword.change_pass.ChangePassActivity.class, change).setup().get();
        type(changePass, R.id.change_password_password, "newpass1");
        // The mismatching confirmation is refused with a toast that is read at once, without
        // waiting for any answer.
        type(changePass, R.id.change_password_confirm_password, "newpass2");
        changePass.findViewById(R.id.change_password_confirm).performClick();
        assertEquals("كلمة السر والتاكيد غير متطابقتان", ShadowToast.getTextOfLatestToast());
        type(changePass, R.id.change_password_confirm_password, "newpass1");
        changePass.findViewById(R.id.change_password_confirm).performClick();
        assertOpens(LoginActivity.class, awaitStarted(changePass));

        // Logging in directly through AuthService shows that the new password works and the old
        // one no longer does. No request URL contains the new password.
        assertTrue(auth().loginUser(MOBILE, "newpass1", "").blockingGet().getStatus());
        assertFalse(auth().loginUser(MOBILE, PASSWORD, "").blockingGet().getStatus());
        assertTrue(backend.requestUris().stream().noneMatch(uri -> uri.contains("newpass1")));
    }

    @Test
    public void passwordIsChangedFromTheDrawerAndTheUserLogsInAgain() {
        User user = loggedIn("Sara", MOBILE, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Row 3 of the drawer menu opens ChangePassActivity, which receives the user's id under
        // the "verfication" extra.
        tapRow((RecyclerView) home.findViewById(R.id.recycleMainMenu), 3);
        Intent intent = awaitStarted(home);
        assertOpens(ChangePassActivity.class, intent);
        assertEquals(user.getId(), intent.getStringExtra("verfication"));

        ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class, intent).setup().get();
        // The checks run in order: previous password, new password, then a matching confirmation.
        // Each toast replaces the one before it.
        change.findViewById(R.id.change_password_confirm).performClick();
        assertEquals("Enter the previous password", ShadowToast.getTextOfLatestToast());
        type(change, R.id.change_password_previous_password, "wrong1");
        change.findViewById(R.id.change_password_confirm).performClick();
        assertEquals("Enter the new password", ShadowToast.getTextOfLatestToast());
        type(change, R.id.change_password_password, "newpass1");
        type(change, R.id.change_password_confirm_password, "newpass2");
        change.findViewById(R.id.change_password_confirm).performClick();
        assertEquals("The password confirmation does not match", ShadowToast.getTextOfLatestToast());

        type(change, R.id.change_password_confirm_password, "newpass1");
        change.findViewById(R.id.change_password_confirm).performClick();
        // Only the call with a wrong previous password reaches the server, whose refusal is
        // awaited as a toast.
        awaitToast("كلمة المرور السابقة غير صحيحة");

        type(change, R.id.change_password_previous_password, PASSWORD);
        change.findViewById(R.id.change_password_confirm).performClick();
        // A successful change logs the user out: isLogin turns false, the stored user's id is
        // cleared, and login opens.
        assertOpens(LoginActivity.class, awaitStarted(change));
        assertFalse(prefs().isLogin());
        assertNull(prefs().getUserLoginData().getId());
        assertTrue(auth().loginUser(MOBILE, "newpass1", "").blockingGet().getStatus());
        assertTrue(backend.requestUris().stream().noneMatch(uri -> uri.contains(PASSWORD) || uri.contains("newpass1")));
    }

    @Test
    public void failedCallsTellTheScreenWhatWentWrong() throws Exception {
        account("Sara", MOBILE, 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone, MOBILE);
        type(login, R.id.login_password, PASSWORD);
        // While the backend is stopped, the click can't connect and the no-connection toast
        // appears. withBackendStopped then serves again on the same port.
        withBackendStopped(() -> {
            login.findViewById(R.id.login_btn).performClick();
            awaitToast("No internet connection");
        });

        // A presenter attached to the login screen is fed errors directly to check each mapping: a
        // timeout, an HTTP 500 whose message becomes the toast, and a 401.
        LoginPresenterImp<LoginView> presenter = new LoginPresenterImp<>(new CompositeDisposable(), prefs());
        presenter.onAttach(login);
        presenter.handleApiError(new java.net.SocketTimeoutException());
        assertEquals("The server took too long to answer", ShadowToast.getTextOfLatestToast());
        // This raw okhttp response carries the 500 code and the "Server down" message that
        // handleApiError is expected to show.
        okhttp3.Response serverError = new okhttp3.Response.Builder().code(500).message("Server down")
                .protocol(Protocol.HTTP_1_1).request(new okhttp3.Request.Builder().url(backend.apiUrl()).build()).build();
        presenter.handleApiError(new HttpException(Response.error(ResponseBody.create(null, ""), serverError)));
        assertEquals("Server down", ShadowToast.getTextOfLatestToast());

        // An expired session goes back to login as a new task.
        presenter.handleApiError(new HttpException(Response.error(401, ResponseBody.create(null, ""))));
        // Besides starting login with FLAG_ACTIVITY_CLEAR_TASK, the 401 finishes the current
        // screen.
        Intent relogin = shadowOf(login).getNextStartedActivity();
        assertOpens(LoginActivity.class, relogin);
        assertTrue((relogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(login.isFinishing());
    }
}
