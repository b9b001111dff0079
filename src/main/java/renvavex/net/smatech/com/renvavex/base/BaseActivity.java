/*
 * Applies the stored language before each activity is created. It also implements the shared view
 * callbacks with platform tools: one ProgressDialog for loading, long toasts for messages and
 * errors, and the connectivity service for network checks. Fragments reach these callbacks through
 * BaseFragment.
 */
package renvavex.net.smatech.com.renvavex.base;

import renvavex.net.smatech.com.renvavex.Ui.activity.login.LoginActivity;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.Locale;

/**
 * Base of the app's screens: the MvpView callbacks shared by every activity and its fragments.
 */
public class BaseActivity extends AppCompatActivity implements MvpView {

    /**
     * At most one dialog exists at a time: showLoading dismisses the previous dialog before making
     * a new one.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stored language (0 English, 1 Arabic) holds for every screen; -1 keeps the device's.
        int lang = PrefUtils.getInstance(this).getLang();
        // Any value other than the two languages leaves the configuration untouched.
        if (lang == PrefUtils.English || lang == PrefUtils.Arabic) {
            Locale locale = new Locale(lang == PrefUtils.Arabic ? "ar" : "en");
            Locale.setDefault(locale);
            Configuration config = new Configuration(getResources().getConfiguration());
            config.locale = locale;
            // Taking the layout direction from the locale makes Arabic screens lay out right to
            // left.
            config.setLayoutDirection(locale);
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
        // The configuration is changed before super.onCreate so this screen's resources load in
        // the chosen language.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showLoading() {
        hideLoading();
        progressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled by the user, so it stays until hideLoading is called.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog was shown or it is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void openActivityOnTokenExpire() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back from the
        // login screen cannot return to a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onError(int resId) {
        // Both error forms end in a long toast, the same way showMessage does.
        onError(getString(resId));
    }

    @Override
    public void onError(String message) {
        showMessage(message);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(int resId) {
        showMessage(getString(resId));
    }

    @Override
    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, or no active network, counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void changeStatusColor(int colorRes) {
        // setStatusBarColor exists from Lollipop on; older devices keep their current color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }
}
