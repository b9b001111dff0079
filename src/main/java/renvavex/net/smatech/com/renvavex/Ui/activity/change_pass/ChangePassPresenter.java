/*
 * Presenter contract for the change-password screen: read the launch extras first, then check and
 * submit a password change.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.change_pass;

import renvavex.net.smatech.com.renvavex.base.MvpPresenter;

import android.os.Bundle;

public interface ChangePassPresenter<V extends ChangePassView> extends MvpPresenter<V>
{
    void onViewPrepared(Bundle extras);
    void changePassword(String previousPass, String password, String confirmPassword);
}
