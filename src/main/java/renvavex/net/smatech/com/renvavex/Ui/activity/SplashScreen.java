/*
 * Chooses the first real screen from stored login state, starts it and finishes, without ever
 * setting a layout of its own.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity;

import renvavex.net.smatech.com.renvavex.Ui.activity.login.LoginActivity;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: opens home for a logged-in user with a stored id, login for anyone else.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefUtils prefUtils = PrefUtils.getInstance(this);
        if (prefUtils.isLogin() && prefUtils.getUserLoginData().getId() != null) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
