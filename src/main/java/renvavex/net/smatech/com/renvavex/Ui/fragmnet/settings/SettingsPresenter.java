/*
 * Settings presenter contract: load the user from PrefUtils, and save image path, mobile, name and
 * gender code.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.settings;

import renvavex.net.smatech.com.renvavex.base.MvpPresenter;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

public interface SettingsPresenter <V extends SettingsView>extends MvpPresenter<V> {

    void updateProfile(String imagePath, String mobile, String name, int gender);

    void onViewPrepared(PrefUtils prefUtils);
}
