package renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword.forgetverification;

import renvavex.net.smatech.com.renvavex.base.MvpView;

/**
 * Callbacks the presenter uses to move the verification screen forward.
 */
public interface ForgetVerifcationView extends MvpView {
    void openChangeActivity(String verfication, String phone);

    void diasableResend();
}
