/*
 * Contract for the sign-up presenter: onViewPrepared receives the screen's start-up bundle, and
 * signUp takes the form values, location and address to register.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.signUp;

import renvavex.net.smatech.com.renvavex.base.MvpPresenter;

import android.location.Location;
import android.os.Bundle;

public interface SignUpPresenter<V extends SignUpView> extends MvpPresenter<V> {


  void onViewPrepared(Bundle bundle);

  void signUp(String username, String phone, String password, int gender, Location userLocation, boolean locationEnable, String address);
}
