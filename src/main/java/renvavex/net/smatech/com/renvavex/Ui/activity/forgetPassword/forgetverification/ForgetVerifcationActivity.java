/*
 * Shows the code-entry screen of the forgotten-password flow and wires it to its presenter. Its
 * steps, in order, are: load the layout, attach the presenter, bind the views, start a 59-second
 * countdown, and pass the launch extras to the presenter so it has the phone number. Clicks on the
 * confirm button send the typed code to the presenter, and clicks on the resend label ask for a
 * new code. The presenter calls back into diasableResend after a resend is accepted, or into
 * openChangeActivity after a code is accepted.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword.forgetverification;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword.change_pass.ChangePassActivity;
import renvavex.net.smatech.com.renvavex.base.BaseActivity;
import renvavex.net.smatech.com.renvavex.network.AuthService;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mukesh.OtpView;

import io.reactivex.disposables.CompositeDisposable;

public class ForgetVerifcationActivity extends BaseActivity implements ForgetVerifcationView, View.OnClickListener {
    ForgetVerifcationPresenter presenter;
    @BindView(R.id.code_activation_seconds)
    TextView secondsTxt;
    @BindView(R.id.code_activation_pinview)
    OtpView pinview;
    @BindView(R.id.code_activation_resend)
    TextView resendTxt;
    @BindView(R.id.code_activation_confirm_code)
    Button confirmCode;
    AuthService authService;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_2);
        changeStatusColor(R.color.white);

        // The presenter gets its own CompositeDisposable for its network subscriptions and is
        // attached before any click can reach it.
        presenter = new ForgetVerifcationPresenterImp<>(new CompositeDisposable(), PrefUtils.getInstance(this));
        presenter.onAttach(this);
        // Binding must come before the listener setup and countDown below, because those read the
        // bound fields and would hit null otherwise.
        ButterKnife.bind(this);
        confirmCode.setOnClickListener(this);
        resendTxt.setOnClickListener(this);
        authService = NetworkClient.getClient().create(AuthService.class);
        countDown();
        // Extras may be null; the presenter then keeps no phone number.
        presenter.onViewPrepared(getIntent().getExtras());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns false for every item, including after handling the home button.
        return false;
    }

    /**
     * Shows a countdown from 59 to 0 in secondsTxt with the resend label dimmed, then makes the
     * label clickable and primary-coloured when it ends. The timer ticks every second; each tick
     * shows whole seconds left, so 58999 ms displays as 58.
     */
    public void countDown() {
        secondsTxt.setText("59");
        resendTxt.setTextColor(getResources().getColor(R.color.font_light));

        timer = new CountDownTimer(59000, 1000) {

            public void onTick(long millisUntilFinished) {
                secondsTxt.setText(millisUntilFinished / 1000 + "");
            }

            public void onFinish() {
                secondsTxt.setText("00");
                resendTxt.setEnabled(true);
                resendTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its ticks no longer write to this screen's views, then detaches the
        // presenter.
        timer.cancel();
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void diasableResend() {
        countDown();
        resendTxt.setEnabled(false);
        resendTxt.setTextColor(getResources().getColor(R.color.font_light));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_activation_confirm_code:
                presenter.activate(pinview.getText().toString());
                break;
            case R.id.code_activation_resend:
                presenter.resend();
                break;
        }
    }

    @Override
    public void openChangeActivity(String verfication, String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("verfication", verfication);
        bundle.putBoolean("forget", true);
        bundle.putString("phone", phone);
        Intent intent = new Intent(this, ChangePassActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();

    }
}
