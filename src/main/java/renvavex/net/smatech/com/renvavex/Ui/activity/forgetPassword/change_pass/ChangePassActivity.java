/*
 * Last step of the recovery flow, which shares the change-password layout but hides its
 * previous-password field. Its presenter gets only a CompositeDisposable and no PrefUtils, and
 * this screen touches no stored login; the presenter answers a button press through
 * showErrorMessage or openLogin.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword.change_pass;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.login.LoginActivity;
import renvavex.net.smatech.com.renvavex.base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Last step of the forgotten-password flow: a new password, sent with the confirmed code.
 */
public class ChangePassActivity extends BaseActivity implements ChangePassView {

    @BindView(R.id.change_password_password)
    EditText passwordTxt;
    @BindView(R.id.change_password_confirm_password)
    EditText confirmPasswordTxt;
    @BindView(R.id.change_password_confirm)
    Button changePasswordBtn;

    ChangePassPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        ButterKnife.bind(this);
        // This flow has no previous password.
        findViewById(R.id.change_password_previous_password).setVisibility(View.GONE);
        presenter = new ChangePassPresenterImp<>(new CompositeDisposable());
        presenter.onAttach(this);
        // The extras from the previous step go straight to the presenter; this activity reads none
        // of them.
        presenter.onViewPrepared(getIntent().getExtras());
        changePasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two raw, untrimmed texts are sent: the new password, then its confirmation.
                presenter.changePassword(passwordTxt.getText().toString(), confirmPasswordTxt.getText().toString());
            }
        });
    }

    @Override
    public void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task drops the whole recovery flow, so Back from login does not reopen it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showErrorMessage(String message, String phone) {
        // The phone argument is not used.
        showMessage(message);
    }

    @Override
    protected void onDestroy() {
        // Detached to pair with onAttach in onCreate.
        presenter.onDetach();
        super.onDestroy();
    }
}
