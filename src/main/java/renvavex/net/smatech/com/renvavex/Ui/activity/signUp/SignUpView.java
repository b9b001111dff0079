/*
 * Callbacks the sign-up presenter uses to flag each invalid field, ask for the user's location and
 * open account activation.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.signUp;

import renvavex.net.smatech.com.renvavex.base.MvpView;

public interface SignUpView extends MvpView {
  void setUserNameError();

  void setPhonerNumberError();

  void setPhonerNumbeInvalid();

  void setPasswordError();

  void requestLocationFromSignUp();

  void openActivationActivity();
}
