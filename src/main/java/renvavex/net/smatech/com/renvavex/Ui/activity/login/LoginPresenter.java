/*
 * Login presenter contract: one login(phone, password) call, for LoginView views.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.login;

import renvavex.net.smatech.com.renvavex.base.MvpPresenter;

public interface LoginPresenter<V extends LoginView> extends MvpPresenter<V> {

    void login(String phone, String password);
}
