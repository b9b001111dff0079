/*
 * Login screen wired with findViewById, with a single click handler for the button and two links.
 * The presenter validates and calls back through LoginView: field errors land on the inputs, a
 * full login replaces the task with home, and an account not yet activated opens activation on top
 * of this screen.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.login;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.HomeActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.RegisterationTypeActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.activation.ActiviationActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword.ForgetPassActivity;
import renvavex.net.smatech.com.renvavex.base.BaseActivity;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Log in with mobile and password, with links to sign up and to the forgotten-password screen.
 */
public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener {

    EditText phoneTxt;
    EditText passwordTxt;
    LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneTxt = findViewById(R.id.login_phone);
        passwordTxt = findViewById(R.id.login_password);
        // All three views share onClick below, which switches on the view id.
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.login_forget_password).setOnClickListener(this);
        findViewById(R.id.login_register).setOnClickListener(this);
        presenter = new LoginPresenterImp<>(new CompositeDisposable(), PrefUtils.getInstance(this));
        presenter.onAttach(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // The phone is trimmed but the password is sent as typed, so spaces in it count.
                presenter.login(phoneTxt.getText().toString().trim(), passwordTxt.getText().toString());
                break;
            // Both links open their screen on top of login without finishing it, so Back returns
            // here.
            case R.id.login_forget_password:
                startActivity(new Intent(this, ForgetPassActivity.class));
                break;
            case R.id.login_register:
                startActivity(new Intent(this, RegisterationTypeActivity.class));
                break;
        }
    }

    @Override
    public void setErrorFoPhonerNumber() {
        // Empty and invalid numbers both set errors on phoneTxt; the later call's message wins.
        phoneTxt.setError(getString(R.string.field_required));
    }

    @Override
    public void setPhonerNumbeInvalid() {
        phoneTxt.setError(getString(R.string.invalid_mobile));
    }

    @Override
    public void setPasswordError() {
        passwordTxt.setError(getString(R.string.field_required));
    }

    @Override
    public void openMainActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Clearing the task removes login from history, so Back from home leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void openActivationActivity() {
        // Login stays in the stack here, so Back from activation shows the form again.
        startActivity(new Intent(this, ActiviationActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Detached to pair with onAttach in onCreate.
        presenter.onDetach();
        super.onDestroy();
    }
}
