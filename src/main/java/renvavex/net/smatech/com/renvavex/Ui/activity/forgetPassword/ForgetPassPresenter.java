/*
 * Contract for a presenter that starts password recovery by sending a verification for a phone
 * number.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword;

import renvavex.net.smatech.com.renvavex.base.MvpPresenter;

public interface ForgetPassPresenter<V extends ForgetPassView> extends MvpPresenter<V> {

    void sendVerification(String phonerNumber);
}
