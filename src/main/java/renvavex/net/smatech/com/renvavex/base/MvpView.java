package renvavex.net.smatech.com.renvavex.base;

import android.support.annotation.StringRes;

/**
 * Base interface that all views should implements in any mvp design
 */
public interface MvpView {

  void showLoading();

  void hideLoading();

  void openActivityOnTokenExpire();

  void onError(@StringRes int resId);

  void onError(String message);

  void showMessage(String message);

  void showMessage(@StringRes int resId);

  boolean isNetworkConnected();

  void hideKeyboard();

  void changeStatusColor(int colorRes);

}
