/*
 * Shows the activation screen: a code entry, a confirm button, and a resend link gated by a
 * 59-second countdown. Taps go to the presenter, which calls back openMainActivity or
 * diasableResend. The presenter is attached before ButterKnife binds the views, and the countdown
 * starts at creation.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.activation;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.HomeActivity;
import renvavex.net.smatech.com.renvavex.base.BaseActivity;
import renvavex.net.smatech.com.renvavex.network.AuthService;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mukesh.OtpView;

import io.reactivex.disposables.CompositeDisposable;

public class ActiviationActivity extends BaseActivity implements ActivationView, View.OnClickListener {

    @BindView(R.id.code_activation_seconds)
    TextView secondsTxt;

    @BindView(R.id.code_activation_pinview)
    OtpView pinview;

    @BindView(R.id.code_activation_resend)
    TextView resendTxt;

    @BindView(R.id.code_activation_confirm_code)
    Button confirmCode;

    ActivationPresenter presenter;

    AuthService authService;

    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_2);
        changeStatusColor(R.color.white);
        // The presenter gets its own new CompositeDisposable along with
        // PrefUtils.getInstance(this).
        presenter = new ActivationPresenterImp(new CompositeDisposable(), PrefUtils.getInstance(this));
        presenter.onAttach(this);
        ButterKnife.bind(this);
        confirmCode.setOnClickListener(this);
        resendTxt.setOnClickListener(this);
        authService = NetworkClient.getClient().create(AuthService.class);
        countDown();
    }

    public void countDown() {

        secondsTxt.setText("59");

        resendTxt.setTextColor(getResources().getColor(R.color.font_light));
        // Counts down 59 seconds in one-second ticks. The whole seconds left are shown by integer
        // division, so 58999 ms remaining displays as 58.
        timer = new CountDownTimer(59000, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {
                secondsTxt.setText("" + millisUntilFinished / 1000);
            }

            // The resend link is enabled and given the primary color only when the wait ends.
            public void onFinish() {

                secondsTxt.setText("00");
                resendTxt.setEnabled(true);
                resendTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops later ticks from writing to this screen's views after it is
        // destroyed.
        timer.cancel();
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void diasableResend() {
        // A new countdown replaces the timer field. The link is then disabled and greyed until
        // that countdown's onFinish enables it.
        countDown();
        resendTxt.setEnabled(false);
        resendTxt.setTextColor(getResources().getColor(R.color.font_light));
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.code_activation_confirm_code:

                // The code is passed on as plain text, and the presenter decides whether it is
                // acceptable.
                presenter.activate(pinview.getText().toString());
                break;
            case R.id.code_activation_resend:

                presenter.resend();
                break;
        }
    }

    @Override
    public void openMainActivity() {

        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        // finish removes this screen, so Back does not return to activation.
        finish();
    }
}
