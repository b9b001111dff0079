/*
 * Callbacks after a password change: open login, or show an error together with the phone.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword.change_pass;

import renvavex.net.smatech.com.renvavex.base.MvpView;

public interface ChangePassView extends MvpView {

     void openLogin();

    void showErrorMessage(String message, String phone);
}
