/*
 * Validates a phone number and asks the auth service to start password recovery for it, then
 * reports the outcome to the bound ForgetPassView. Each request is added to the composite
 * disposable passed in, so disposing that container cancels pending calls. The call runs on the IO
 * scheduler, and its result arrives on the Android main thread, where the view is updated.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.forgetPassword;

import renvavex.net.smatech.com.renvavex.base.BasePresenter;
import renvavex.net.smatech.com.renvavex.network.AuthService;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;
import renvavex.net.smatech.com.renvavex.utils.CommonUtils;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class ForgetPassPresenterImp<V extends ForgetPassView> extends BasePresenter<V> implements ForgetPassPresenter<V> {

    private AuthService authService = NetworkClient.getClient().create(AuthService.class);
    /**
     * Holds the stored language setting, which chooses the text of the server message that is
     * shown.
     */
    PrefUtils prefUtils;

    public ForgetPassPresenterImp(CompositeDisposable compositeDisposable, PrefUtils prefUtils) {
        super(compositeDisposable);
        this.prefUtils = prefUtils;
    }

    @Override
    public void sendVerification(String phonerNumber) {
        // The checks run in order, empty before format, so a blank number gets the missing-number
        // error rather than the invalid-format one.
        if ((phonerNumber == null || TextUtils.isEmpty(phonerNumber)) && getMvpView() != null) {
            getMvpView().setErrorFoPhonerNumber();
            return;

        }
        if (!CommonUtils.isValidMobile(phonerNumber) && getMvpView()!= null)
        {
            getMvpView().setPhonerNumbeInvalid();
            return;
        }

        // Loading is shown before subscribing, and both result callbacks hide it again.
        getMvpView().showLoading();
        getCompositeDisposable().add(authService.forgetPassword(phonerNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {
                    @Override
                    public void onSuccess(BaseResponseAr response) {
                        // On success the same number is passed on to the verification screen;
                        // otherwise the server's message is shown in the chosen language.
                        if (response.getStatus()) {
                            getMvpView().openForgetVerification(phonerNumber);
                        } else {
                            // language 0 shows the default message, otherwise the Arabic one
                            if(prefUtils.getLang() == PrefUtils.English){
                                getMvpView().showMessage(response.getMessage());
                            }else{
                                getMvpView().showMessage(response.getMessageAr());
                            }
                        }
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go through the base class handler only while a view is still
                        // attached.
                        if (getMvpView() != null) {
                            handleApiError(e);
                            getMvpView().hideLoading();
                        }

                    }
                }));
    }
}
