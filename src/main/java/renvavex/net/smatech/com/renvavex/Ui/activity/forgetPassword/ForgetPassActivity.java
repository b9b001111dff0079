/*
 * First step of password recovery. The trimmed number goes to the presenter, which answers through
 * the view: either an error on the phone field, or openForgetVerification, which carries the
 * number on under the extra "phone" and closes this screen so Back from the code screen skips it.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword.forgetverification.ForgetVerifcationActivity;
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
 * Asks for the account's mobile, then sends a code to it and opens the code screen.
 */
public class ForgetPassActivity extends BaseActivity implements ForgetPassView {

    @BindView(R.id.forget_password_phone_num)
    EditText phoneNumber;
    @BindView(R.id.forget_password_send)
    Button sendBtn;

    ForgetPassPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        ButterKnife.bind(this);
        // Each screen instance gets a new CompositeDisposable, and PrefUtils for this context.
        presenter = new ForgetPassPresenterImp<>(new CompositeDisposable(), PrefUtils.getInstance(this));
        presenter.onAttach(this);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only surrounding spaces are removed; emptiness and format are left to the
                // presenter.
                presenter.sendVerification(phoneNumber.getText().toString().trim());
            }
        });
    }

    @Override
    public void setErrorFoPhonerNumber() {
        // Both phone errors use the same field, so the later call's message replaces the earlier
        // one.
        phoneNumber.setError(getString(R.string.field_required));
    }

    @Override
    public void setPhonerNumbeInvalid() {
        phoneNumber.setError(getString(R.string.invalid_mobile));
    }

    @Override
    public void openForgetVerification(String phone) {
        Intent intent = new Intent(this, ForgetVerifcationActivity.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detached in onDestroy to pair with the onAttach in onCreate.
        presenter.onDetach();
        super.onDestroy();
    }
}
