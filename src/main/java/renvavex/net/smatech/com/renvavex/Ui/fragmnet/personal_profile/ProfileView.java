/*
 * View contract for the profile screen: the presenter calls showUserData with the user loaded from
 * the server.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.personal_profile;

import renvavex.net.smatech.com.renvavex.base.MvpView;
import renvavex.net.smatech.com.renvavex.network.model.login.User;

public interface ProfileView extends MvpView {
    void showUserData(User user);
}
