/*
 * Drives account activation by checking the entered code, sending it or a resend request through
 * AuthService off the main thread, and reporting back to the attached view. Both requests first
 * show loading, deliver results on the main thread, and add their subscription to the
 * CompositeDisposable held by the base presenter. A successful activation marks the stored user as
 * logged in when that user has an id, then opens the main screen. A successful resend tells the
 * view to restart its wait. A view must be attached before either method is called, since both use
 * it before any request starts.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.activation;

import renvavex.net.smatech.com.renvavex.base.BasePresenter;
import renvavex.net.smatech.com.renvavex.network.AuthService;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;
import renvavex.net.smatech.com.renvavex.network.model.login.User;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Class that represents the presenter of the account activation screen.
 *
 * @param <V> The View Type.
 */
public class ActivationPresenterImp<V extends ActivationView> extends BasePresenter
        <V> implements ActivationPresenter<V> {

    /**
     * Created once per presenter from the shared network client and used by both requests.
     */
    private AuthService authService;

    /**
     * Supplies the stored user, whose id the resend request needs, and records the logged-in flag.
     */
    private PrefUtils prefUtils;

    public ActivationPresenterImp(CompositeDisposable compositeDisposable, PrefUtils prefUtils) {
        super(compositeDisposable);
        authService = NetworkClient.getClient().create(AuthService.class);
        this.prefUtils = prefUtils;
    }

    @Override
    public void activate(String verfication) {

        // A null or empty code stops here with a message and no request, so loading is never shown
        // for it.
        if (verfication == null || TextUtils.isEmpty(verfication)) {

            getMvpView().showMessage("لابد من ادخال رقم التاكيد المكون من 4 ارقام");
            return;
        }
        getMvpView().showLoading();

        // Network work runs on the io scheduler and results come back on the main thread, where
        // the view may be touched.
        getCompositeDisposable().add(authService.validateAccount(verfication)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {
                    @Override
                    public void onSuccess(BaseResponseAr response) {

                        if (response.getStatus()) {
                            // The login flag is set only when the saved user has an id, but the
                            // main screen opens in either case.
                            if(prefUtils.getUserLoginData().getId() != null)
                            prefUtils.setLogin(true);
                            getMvpView().openMainActivity();
                        } else {
                            // On a failed status, getMessageAr is shown when it is set; otherwise
                            // a fixed fallback text is shown.
                            if (response.getMessageAr() != null)
                                getMvpView().showMessage(response.getMessageAr());
                            else
                                getMvpView().showMessage("لقد حدث خطا");
                        }
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to the base error handler, and loading is hidden, only while a
                        // view is attached.
                        if (getMvpView() != null) {
                            handleApiError(e);
                            getMvpView().hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void resend() {

        User user = prefUtils.getUserLoginData();

        // A missing user or user id ends the call with a message, and no request is made.
        if (user == null || user.getId() == null) {

            getMvpView().showMessage("حدثت مشكلة في تحديد هويتك رجاء محاولة تسجيل حساب مرة اخري");
            return;
        }
        getMvpView().showLoading();

        getCompositeDisposable().add(authService.resend(user.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {
                    @Override
                    public void onSuccess(BaseResponseAr response) {

                        if (response.getStatus()) {

                            // On success the view restarts its countdown and locks the resend link
                            // again.
                            getMvpView().diasableResend();
                        } else {
                            // Unlike activate, the failure text here comes from getMessage, not
                            // getMessageAr.
                            if (response.getMessage() != null)
                                getMvpView().showMessage(response.getMessage());
                            else
                                getMvpView().showMessage("لقد حدث خطا");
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
