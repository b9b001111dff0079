/*
 * Sets a new password either for a recovered account or for a logged-in user, depending on a flag
 * in the screen's extras. onViewPrepared must run first: it stores the verification code, the
 * forget flag and, in forget mode, the phone number in fields that changePassword and its two
 * request helpers read. changePassword checks the inputs and then calls one of two auth service
 * endpoints on the IO scheduler, with results on the main thread. Each subscription is added to
 * the shared composite disposable.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword.change_pass;

import renvavex.net.smatech.com.renvavex.base.BasePresenter;
import renvavex.net.smatech.com.renvavex.network.AuthService;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class ChangePassPresenterImp<V extends ChangePassView> extends BasePresenter<V> implements ChangePassPresenter<V> {

    private AuthService authService = NetworkClient.getClient().create(AuthService.class);
    /**
     * phone stays null unless the extras mark the forget flow, and it is passed back to the view
     * only when the recovery request fails.
     */
    String phone;
    boolean forget;
    String verfication;

    public ChangePassPresenterImp(CompositeDisposable compositeDisposable) {
        super(compositeDisposable);
    }

    @Override
    public void onViewPrepared(Bundle bundle) {
        verfication = bundle.getString("verfication");
        // A missing flag defaults to false, which selects the logged-in path.
        forget = bundle.getBoolean("forget", false);
        if (forget) {
            phone = bundle.getString("phone");
        }
    }

    @Override
    public void changePassword(String password, String confirmPassword) {
        // An empty password is rejected first, so the mismatch message appears only for a
        // non-empty password that differs from its confirmation.
        if (password == null || TextUtils.isEmpty(password)) {
            if (getMvpView() != null) {
                getMvpView().showMessage("لايمكن ان تكون كلمة السر فارغة");
                return;
            }
        } else if (!confirmPassword.equals(password) && getMvpView() != null) {
            getMvpView().showMessage("كلمة السر والتاكيد غير متطابقتان");
            return;
        }
        // Example: extras with forget set to true send the password and the verification code to
        // the recovery endpoint; without the flag, the change-password endpoint is used.
        if (forget) {
            changePassForgetten(password);
        } else changePassLoginned(password);
    }

    private void changePassForgetten(String password) {
        getMvpView().showLoading();
        getCompositeDisposable().add(authService.forgetChangePassword(password, verfication)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {
                    @Override
                    public void onSuccess(BaseResponseAr response) {
                        if (response.getStatus()) {
                            getMvpView().openLogin();
                        } else {
                            // A failed recovery hands the server message and the stored phone to
                            // the view.
                            getMvpView().showErrorMessage(response.getMessage(), phone);
                        }
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            handleApiError(e);
                            getMvpView().hideLoading();
                        }

                    }
                }));
    }

    private void changePassLoginned(String password) {

        getMvpView().showLoading();
        // The first argument is passed as null; only the new password and the stored verification
        // code are sent.
        getCompositeDisposable().add(authService.changePassword(null, password, verfication)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {
                    @Override
                    public void onSuccess(BaseResponseAr response) {
                        if (response.getStatus()) {
                            getMvpView().openLogin();
                        } else {
                            getMvpView().showMessage(response.getMessage());
                        }
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            handleApiError(e);
                            getMvpView().hideLoading();
                        }

                    }
                }));
    }
}
