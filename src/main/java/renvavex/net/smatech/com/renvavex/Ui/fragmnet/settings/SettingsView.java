/*
 * Callbacks the settings presenter uses to show field errors, a success notice and the loaded
 * user's profile.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.settings;

import renvavex.net.smatech.com.renvavex.base.MvpView;
import renvavex.net.smatech.com.renvavex.network.model.login.User;

public interface SettingsView extends MvpView {

    void setUserNameError();
    void setPhonerNumberError();
    void setPhonerNumbeInvalid();
    void showSucess();
    void showUserData(User user);
}
