/*
 * Lets a logged-in user change the password through a presenter that is built in onCreate with
 * PrefUtils and released in onDestroy. Each button press sends the three fields' text, and the
 * presenter replies through showErrorMessage or openLogin; openLogin ends the session and restarts
 * the task at login.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.change_pass;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.login.LoginActivity;
import renvavex.net.smatech.com.renvavex.base.BaseActivity;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Changes the logged-in user's password; a changed password logs out and asks for login again.
 */
public class ChangePassActivity extends BaseActivity implements ChangePassView {

    @BindView(R.id.change_password_password)
    EditText passwordTxt;
    @BindView(R.id.change_password_confirm_password)
    EditText confirmPasswordTxt;
    @BindView(R.id.change_password_previous_password)
    EditText previousPasswordTxt;
    @BindView(R.id.change_password_confirm)
    Button changePasswordBtn;

    ChangePassPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        ButterKnife.bind(this);
        presenter = new ChangePassPresenterImp<>(new CompositeDisposable(), PrefUtils.getInstance(this));
        presenter.onAttach(this);
        presenter.onViewPrepared(getIntent().getExtras());
        changePasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raw, untrimmed text goes in the order previous, new, confirm; all checks are the
                // presenter's.
                presenter.changePassword(previousPasswordTxt.getText().toString(),
                        passwordTxt.getText().toString(), confirmPasswordTxt.getText().toString());
            }
        });
    }

    @Override
    public void openLogin() {
        // The stored login is dropped before leaving, so the old session does not outlive the
        // password change.
        PrefUtils.getInstance(this).removeLogin();
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK empties the back stack, so Back from login cannot reach this or
        // earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showErrorMessage(String message, String phone) {
        showMessage(message);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
