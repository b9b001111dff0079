package renvavex.net.smatech.com.renvavex.Ui.activity.login;

import renvavex.net.smatech.com.renvavex.base.MvpView;

public interface LoginView extends MvpView {
    void setErrorFoPhonerNumber();

    void setPhonerNumbeInvalid();

    void setPasswordError();

    void openMainActivity();

    /**
     * The account exists but has not been activated yet.
     */
    void openActivationActivity();
}
