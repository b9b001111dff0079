/*
 * Validates the form and stops at the first failure. It then sends phone, password and
 * prefUtils.getApiKey() to the login service on an IO thread and handles the reply on the main
 * thread. The subscription joins the CompositeDisposable given by the activity. A refused reply
 * shows the server's message in the current language, and an accepted one stores the user and
 * routes by activation.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.login;

import renvavex.net.smatech.com.renvavex.base.BasePresenter;
import renvavex.net.smatech.com.renvavex.network.AuthService;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.model.login.LoginResponse;
import renvavex.net.smatech.com.renvavex.utils.CommonUtils;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Checks the form, logs in with the stored push token and stores the user; only an activated
 * account is marked as logged in.
 */
public class LoginPresenterImp<V extends LoginView> extends BasePresenter<V> implements LoginPresenter<V> {

    /**
     * Created from NetworkClient.getClient() once per presenter, at construction.
     */
    private AuthService authService = NetworkClient.getClient().create(AuthService.class);
    private PrefUtils prefUtils;

    public LoginPresenterImp(CompositeDisposable compositeDisposable, PrefUtils prefUtils) {
        super(compositeDisposable);
        this.prefUtils = prefUtils;
    }

    @Override
    public void login(String phone, String password) {
        // The order is empty phone, phone format, then empty password; e.g. with both fields empty
        // only the phone error is reported and nothing is sent.
        if (phone == null || TextUtils.isEmpty(phone)) {
            getMvpView().setErrorFoPhonerNumber();
            return;
        }
        if (!CommonUtils.isValidMobile(phone)) {
            getMvpView().setPhonerNumbeInvalid();
            return;
        }
        // Any non-empty password passes; it is neither trimmed nor length-checked.
        if (password == null || TextUtils.isEmpty(password)) {
            getMvpView().setPasswordError();
            return;
        }
        // Loading shows only once validation passes; both reply paths hide it.
        getMvpView().showLoading();
        getCompositeDisposable().add(authService.loginUser(phone, password, prefUtils.getApiKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        if (response.getStatus()) {
                            // The user is saved before the activation check, so an inactive
                            // account still leaves its data stored, just without the login flag.
                            prefUtils.saveUserLoginData(response.getUser());
                            // Boolean.TRUE.equals treats a null activation value as not activated
                            // instead of failing on unboxing.
                            if (Boolean.TRUE.equals(response.getActivated())) {
                                prefUtils.setLogin(true);
                                getMvpView().openMainActivity();
                            } else {
                                getMvpView().openActivationActivity();
                            }
                        } else {
                            // Any language other than PrefUtils.English gets getMessageAr().
                            if (prefUtils.getLang() == PrefUtils.English) {
                                getMvpView().showMessage(response.getMessage());
                            } else {
                                getMvpView().showMessage(response.getMessageAr());
                            }
                        }
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that arrive after the view is gone are dropped; handleApiError is
                        // inherited from BasePresenter.
                        if (getMvpView() != null) {
                            handleApiError(e);
                            getMvpView().hideLoading();
                        }
                    }
                }));
    }
}
