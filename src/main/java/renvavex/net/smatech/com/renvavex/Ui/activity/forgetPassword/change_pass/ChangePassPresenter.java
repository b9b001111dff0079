/*
 * Contract for setting a new password; the implementation expects onViewPrepared to read the
 * screen extras before changePassword is called.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword.change_pass;

import renvavex.net.smatech.com.renvavex.base.MvpPresenter;

import android.os.Bundle;

public interface ChangePassPresenter<V extends ChangePassView> extends MvpPresenter<V> {

    void changePassword(String password, String confirmPassword);

    void onViewPrepared(Bundle bundle);
}
