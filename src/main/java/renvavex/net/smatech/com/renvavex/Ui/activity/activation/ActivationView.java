/*
 * Activation screen callbacks: open the main screen on success, or restart the resend wait.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.activation;

import renvavex.net.smatech.com.renvavex.base.MvpView;

public interface ActivationView extends MvpView {

    void openMainActivity();

    void diasableResend();
}
