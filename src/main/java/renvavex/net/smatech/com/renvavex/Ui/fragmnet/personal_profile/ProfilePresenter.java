/*
 * Profile presenter contract: onViewPrepared receives the PrefUtils that holds the saved user and
 * starts loading that user.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.personal_profile;

import renvavex.net.smatech.com.renvavex.base.MvpPresenter;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

public interface ProfilePresenter<V extends ProfileView> extends MvpPresenter<V> {
    void onViewPrepared(PrefUtils prefUtils);
}
