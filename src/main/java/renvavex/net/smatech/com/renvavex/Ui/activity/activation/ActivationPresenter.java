/*
 * Presenter contract for account activation: submit a verification code, or ask for it again.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.activation;

import renvavex.net.smatech.com.renvavex.base.MvpPresenter;

public interface ActivationPresenter<V extends ActivationView> extends MvpPresenter<V> {

    void activate(String verficationCode);

    void resend();

}
