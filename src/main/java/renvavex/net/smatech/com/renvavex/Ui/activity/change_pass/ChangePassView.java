/*
 * View callbacks: show a server error together with the phone, or open login.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.change_pass;

import renvavex.net.smatech.com.renvavex.base.MvpView;

public interface ChangePassView extends MvpView
{
    void showErrorMessage(String message,String phone);
    void openLogin();
}
