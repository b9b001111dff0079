/*
 * Home-screen presenter contract; onViewPrepared starts filling the slider.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.user_home;

import renvavex.net.smatech.com.renvavex.base.MvpPresenter;

public interface UserHomePresenter<V extends UserHomeView> extends MvpPresenter<V> {


    void onViewPrepared();
}
