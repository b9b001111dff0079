/*
 * Presenter contract for the points screen: onViewPrepared starts loading data for the given user.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.bunches;

import renvavex.net.smatech.com.renvavex.base.MvpPresenter;
import renvavex.net.smatech.com.renvavex.network.model.login.User;

public interface BunchPresenter <V extends BunchView> extends MvpPresenter<V> {

    void onViewPrepared(User user);


}
