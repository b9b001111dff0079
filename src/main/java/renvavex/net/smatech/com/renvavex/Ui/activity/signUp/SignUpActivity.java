/*
 * Sends name, phone, password and gender to the presenter once the agreement box is checked, along
 * with the last read location and whether one is required, which holds only when the intent's
 * "type" is 2. If the presenter calls requestLocationFromSignUp, a dialog leads to a permission
 * check or request. Once a last-known fix is found it is kept in userLocation and signUp runs
 * again, now carrying it. Activation replaces this screen when the presenter calls
 * openActivationActivity.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.signUp;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.activation.ActiviationActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.login.LoginActivity;
import renvavex.net.smatech.com.renvavex.Ui.adapter.SpinnerCairoAdapter;
import renvavex.net.smatech.com.renvavex.Ui.dialog.SignUpActionDialog;
import renvavex.net.smatech.com.renvavex.base.BaseActivity;
import renvavex.net.smatech.com.renvavex.utils.CommonUtils;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;

/**
 * Sign-up form for the account kind chosen before ("type" 1 user, 2 deliverer). Deliverers sign up
 * with the device's location, read when the presenter asks for it.
 */
public class SignUpActivity extends BaseActivity implements SignUpView, View.OnClickListener {
    /**
     * This request code is matched in onRequestPermissionsResult; results for other codes are
     * ignored there.
     */
    private static final int REQUEST_LOCATION = 300;

    @BindView(R.id.signup_agremmnet_rb)
    CheckBox agrrementRB;
    @BindView(R.id.user_signup_fullname)
    EditText fullNameTxt;
    @BindView(R.id.sign_up_accept_aggrment)
    TextView tvAcceptAggrement;
    @BindView(R.id.input_layout_fullname)
    TextInputLayout fullNameInput;
    @BindView(R.id.user_signup_login)
    TextView login;
    @BindView(R.id.user_register_phone)
    EditText phoneTxt;
    @BindView(R.id.user_register_password)
    EditText passwordTxt;
    @BindView(R.id.user_signup_register)
    Button signUpBtn;
    @BindView(R.id.user_signup_gender)
    Spinner sPGender;

    SignUpPresenter presenter;
    /**
     * Null until readLocation stores a fix; every sign-up call passes the current value, null
     * included.
     */
    private Location userLocation;
    private boolean locationEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
        presenter = new SignUpPresenterImp<>(new CompositeDisposable(), PrefUtils.getInstance(this));
        presenter.onAttach(this);
        Bundle extras = getIntent().getExtras();
        presenter.onViewPrepared(extras);
        // Extras must be present, as getExtras returns null without them; only type 2 turns the
        // location flag on.
        locationEnable = extras.getInt("type") == 2;
        // Order matters: signUp sends position + 1, so male is 1 and female is 2.
        sPGender.setAdapter(new SpinnerCairoAdapter(this, R.layout.spinner_item,
                Arrays.asList(getString(R.string.male), getString(R.string.female))));
        signUpBtn.setOnClickListener(this);
        login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_signup_register:
                signUp();
                break;
            case R.id.user_signup_login:
                startActivity(new Intent(this, LoginActivity.class));
                // Finishing makes login replace sign-up instead of stacking on top of it.
                finish();
                break;
        }
    }

    private void signUp() {
        // When the box is unchecked nothing reaches the presenter, so the other fields are not
        // validated either.
        if (!agrrementRB.isChecked()) {
            showMessage(R.string.must_accept_agreement);
            return;
        }
        // Name and phone are trimmed but the password is not; the last argument is null on every
        // call from this screen.
        presenter.signUp(fullNameTxt.getText().toString().trim(), phoneTxt.getText().toString().trim(),
                passwordTxt.getText().toString(), sPGender.getSelectedItemPosition() + 1,
                userLocation, locationEnable, null);
    }

    @Override
    public void setUserNameError() {
        // This error goes on the TextInputLayout, while the phone and password errors go on the
        // EditTexts.
        fullNameInput.setError(getString(R.string.field_required));
    }

    @Override
    public void setPhonerNumberError() {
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
    public void requestLocationFromSignUp() {
        new SignUpActionDialog(this, getString(R.string.location_needed_title), getString(R.string.location_needed),
                new SignUpActionDialog.ActionListner() {
                    @Override
                    public void onClickOk() {
                        // If permission is already granted, the location is read at once;
                        // otherwise the system prompt opens and its answer arrives in
                        // onRequestPermissionsResult.
                        if (ActivityCompat.checkSelfPermission(SignUpActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) {
                            readLocation();
                        } else {
                            ActivityCompat.requestPermissions(SignUpActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                        }
                    }

                    // Cancel does nothing, so the form stays unsent until register is tapped
                    // again.
                    @Override
                    public void onClickCancell() {
                    }
                }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for this code reads the location; a denial, or the empty result of an
        // interrupted prompt, ends silently.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            readLocation();
        }
    }

    /**
     * Takes the last known location (GPS first, then network) and signs up again with it.
     */
    private void readLocation() {
        Location location = CommonUtils.getLastKnownLocation(this);
        // Without a fix a message is shown and signUp is not repeated; CommonUtils chooses the
        // provider.
        if (location == null) {
            showMessage(R.string.location_unknown);
            return;
        }
        userLocation = location;
        // This repeat re-checks the agreement and now passes the stored location; if the presenter
        // asks again, the dialog reappears.
        signUp();
    }

    @Override
    public void openActivationActivity() {
        startActivity(new Intent(this, ActiviationActivity.class));
        // Finishing keeps Back from activation away from the filled form.
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
