/*
 * Declares the actions the verification screen asks of its presenter: read the launch extras,
 * check a code, and resend one.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword.forgetverification;

import renvavex.net.smatech.com.renvavex.base.MvpPresenter;

import android.os.Bundle;

public interface ForgetVerifcationPresenter<V extends ForgetVerifcationView> extends MvpPresenter<V> {
    void activate(String verfication);

    void onViewPrepared(Bundle extras);

    void resend();
}
