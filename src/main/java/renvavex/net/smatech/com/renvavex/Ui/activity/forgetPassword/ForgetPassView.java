/*
 * Recovery screen callbacks: errors for an empty or malformed phone, and opening verification for
 * a phone.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword;

import renvavex.net.smatech.com.renvavex.base.MvpView;

public interface ForgetPassView extends MvpView {

    void setErrorFoPhonerNumber();

    void setPhonerNumbeInvalid();

    void openForgetVerification(String phone);
}
