/*
 * Presenter for the forgotten-password code check. It keeps the phone number taken from the
 * screen's extras and uses it for resend requests through AuthService.forgetPassword, while
 * activate sends the typed code to AuthService.validateAccount. Both requests run on the io
 * scheduler and deliver on the main thread. Their subscriptions go into the shared
 * CompositeDisposable. When the server returns a true status, the view is told to restart the
 * resend countdown or to open the change-password screen; otherwise the server message or a fixed
 * fallback is shown.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword.forgetverification;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.base.BasePresenter;
import renvavex.net.smatech.com.renvavex.network.AuthService;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class ForgetVerifcationPresenterImp<V extends ForgetVerifcationView> extends BasePresenter<V> implements ForgetVerifcationPresenter<V> {
    private AuthService authService = NetworkClient.getClient().create(AuthService.class);
    /**
     * Set only by onViewPrepared; stays null if the screen was started without extras, and is sent
     * as is on resend.
     */
    String phone;
    PrefUtils prefUtils;

    public ForgetVerifcationPresenterImp(CompositeDisposable compositeDisposable, PrefUtils prefUtils) {
        super(compositeDisposable);
        this.prefUtils = prefUtils;
    }

    @Override
    public void onViewPrepared(Bundle bundle) {
        if (bundle != null) {

            phone = bundle.getString("phone");

        }
    }

    @Override
    public void resend() {
        // Loading is shown before the request and hidden in both callbacks, after a success or a
        // failure.
        getMvpView().showLoading();
        getCompositeDisposable().add(authService.forgetPassword(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {
                    @Override
                    public void onSuccess(BaseResponseAr baseResponseAr) {
                        // A false status shows the server's message, or a fixed fallback text when
                        // the message is null.
                        if (baseResponseAr.getStatus()) {
                            getMvpView().diasableResend();

                        } else {
                            if(baseResponseAr.getMessage()!=null){
                                getMvpView().showMessage(baseResponseAr.getMessage());
                            }else {
                                getMvpView().showMessage("لقد حدث خطا");
                            }
                        }
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may already be detached when an error arrives, so both calls
                        // are skipped then.
                        if (getMvpView() != null) {
                            handleApiError(e);
                            getMvpView().hideLoading();
                        }

                    }
                }));
    }

    @Override
    public void activate(final String verfication) {
        // A code that is neither null nor empty, for example 1234, is sent to the server. Because
        // && binds tighter than ||, the whole test reads as (code present) || (no view attached).
        if (verfication != null && !TextUtils.isEmpty(verfication) || getMvpView() == null) {
            getMvpView().showLoading();
            getCompositeDisposable().add(authService.validateAccount(verfication)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {
                        @Override
                        public void onSuccess(BaseResponseAr baseResponseAr) {
                            if (baseResponseAr.getStatus()) {
                                    getMvpView().openChangeActivity(verfication, phone);

                            } else {
                                if (baseResponseAr.getMessage() != null) {
                                    // Whether getMessage is null decides between the server text
                                    // and the generic some_error string. That text is taken from
                                    // getMessage under the English setting and from getMessageAr
                                    // under any other language.
                                    if(prefUtils.getLang() == PrefUtils.English){
                                        getMvpView().showMessage(baseResponseAr.getMessage());
                                    }else {
                                        getMvpView().showMessage(baseResponseAr.getMessageAr());

                                    }
                                } else {
                                    getMvpView().showMessage(R.string.some_error);
                                }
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
        } else {
            // An empty or null code shows a fixed prompt and sends no request.
            getMvpView().showMessage("لابد من ادخال رقم التاكيد المكون من 4 ارقام");
        }
    }

}
