/*
 * Validates the sign-up form one field at a time and reports the first failure to the view. It
 * then sends a register request through AuthService on an IO thread and handles the reply on the
 * main thread. onViewPrepared must set the registration type to 1 or 2 before signUp is called, or
 * the request is refused with a message. On success the returned user is saved through PrefUtils
 * and the activation screen opens. Otherwise the server message is shown in the current language.
 * The request's Disposable joins the CompositeDisposable held by BasePresenter.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.signUp;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.base.BasePresenter;
import renvavex.net.smatech.com.renvavex.network.AuthService;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.model.register.RegisterResponse;
import renvavex.net.smatech.com.renvavex.utils.CommonUtils;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class SignUpPresenterImp<V extends SignUpView> extends BasePresenter<V>
    implements SignUpPresenter<V> {
  /**
   * Registration type read from the start-up bundle; it stays 0 until onViewPrepared runs, and 0
   * makes signUp stop with a message.
   */
  private int type;
  private AuthService authService = NetworkClient.getClient().create(AuthService.class);
  private PrefUtils prefUtils;

  public SignUpPresenterImp(CompositeDisposable compositeDisposable, PrefUtils prefUtils) {
    super(compositeDisposable);
    this.prefUtils = prefUtils;
  }


  @Override
  public void signUp(String username, String phone, String password, int gender, Location userLocation, boolean locationEnable, String address) {
    // Checks run in this order and only the first failing one is reported; an empty name together
    // with an invalid phone shows just the name error.
    if ((username == null || TextUtils.isEmpty(username)) && getMvpView() != null) {
      getMvpView().setUserNameError();
    } else if ((phone == null || TextUtils.isEmpty(phone)) && getMvpView() != null) {
      getMvpView().setPhonerNumberError();
    } else if (!CommonUtils.isValidMobile(phone) && getMvpView() != null) {
      getMvpView().setPhonerNumbeInvalid();
    } else if ((password == null || TextUtils.isEmpty(password)) && getMvpView() != null) {
      getMvpView().setPasswordError();
    } else if (password.length()<6 &&getMvpView() != null) {
      getMvpView().showMessage(R.string.passsword_lenth);
    }else if (locationEnable && userLocation == null && getMvpView() != null) {
      getMvpView().requestLocationFromSignUp();
    } else {
      getMvpView().showLoading();
      String strType = "";
      // Only types 1 and 2 map to the strings sent to the server; any other value hides the loader
      // and stops.
      if (type == 1) {
        strType = "1";
      } else if (type == 2) {
        strType = "2";
      } else {
        getMvpView().hideLoading();
        getMvpView().showMessage("لا بد من تحديد نوع التسجيل");
        return;
      }
      // Gender is sent as its decimal string, for example 2 becomes "2". Longitude and latitude
      // are sent only when a location exists; otherwise both are null.
      getCompositeDisposable().add(authService.register(username, phone, password, gender + "", strType,
          userLocation != null ? userLocation.getLongitude() : null, userLocation != null ? userLocation.getLatitude() : null, address)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeWith(new DisposableSingleObserver<RegisterResponse>() {
            @Override
            public void onSuccess(RegisterResponse registerResponse) {
              // A false status means the server refused the registration, so its message is shown
              // and no activation screen opens.
              if (registerResponse.getStatus()) {
                if (registerResponse.getUser() != null) {
                  prefUtils.saveUserLoginData(registerResponse.getUser());
                }
                getMvpView().openActivationActivity();
              } else {
                // The language stored in PrefUtils picks the English or the Arabic message field.
                if (prefUtils.getLang() == PrefUtils.English)
                  getMvpView().showMessage(registerResponse.getMessage());
                else
                  getMvpView().showMessage(registerResponse.getMessageAr());
              }
              getMvpView().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
              // The view may detach while the request runs, so errors are handled only while it is
              // still attached.
              if (getMvpView() != null) {
                  handleApiError(e);
                  getMvpView().hideLoading();
              }
            }
          }));
    }
  }

  @Override
  public void onViewPrepared(Bundle bundle) {
    // getInt returns 0 when the "type" key is absent, and signUp then refuses the request.
    type = bundle.getInt("type");
  }
}
