/*
 * Checks the change-password input and sends it to the auth service along one of two paths, then
 * reports back through ChangePassView. onViewPrepared must run first: it stores the verification
 * value, the forget flag and, on the forgotten-password path, the phone, and changePassword and
 * both helpers read these later. Both requests run on the io scheduler, deliver on the main thread
 * and are kept in the base presenter's CompositeDisposable. Failure messages from the server are
 * shown in English or Arabic according to the saved language.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.change_pass;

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

public class ChangePassPresenterImp<V extends ChangePassView>  extends BasePresenter<V> implements ChangePassPresenter<V>
{
    /**
     * Service proxy made from the shared network client when the presenter is constructed.
     */
    private AuthService authService = NetworkClient.getClient().create(AuthService.class);
    private PrefUtils prefUtils;
    /**
     * Set by onViewPrepared and sent with both password requests.
     */
    String verfication;
    /**
     * Picks the request in changePassword: true sends the forgotten-password request and false
     * sends the logged-in one. It is false when the extra is absent.
     */
    boolean forget;
    String phone;

    public ChangePassPresenterImp(CompositeDisposable compositeDisposable, PrefUtils prefUtils)
    {
        super(compositeDisposable);
        this.prefUtils = prefUtils;
    }

    @Override
    public void onViewPrepared(Bundle extras)
    {
        // The extras bundle is read directly, so a missing key leaves verfication null.
        verfication = extras.getString("verfication");
        forget = extras.getBoolean("forget",false);
        if (forget)
        {
            // The phone is stored only on the forgotten-password path, where it goes out with
            // error messages.
            phone = extras.getString("phone");
        }

    }


    @Override
    public void changePassword(String previousPass, String password, String confirmPassword)
    {
        // The checks run in order: previous password, new password, then whether the confirmation
        // matches. Each one that fails while a view is attached shows its message and returns. For
        // example, previous "a", new "b" and confirm "c" shows the wrong-confirmation message and
        // sends nothing.
        if((previousPass == null || TextUtils.isEmpty(previousPass)) && getMvpView() != null)
        {
            getMvpView().showMessage(R.string.enter_previous_password);
            return;
        }
        if (password == null ||TextUtils.isEmpty(password))
        {
            if (getMvpView()!=null)
            {
                getMvpView().showMessage(R.string.enter_new_password);

                return;

            }
        }
        else if (!confirmPassword.equals(password))
        {
            if (getMvpView()!=null)
            {
                getMvpView().showMessage(R.string.incorrect_password_confirmation);
                return;
            }
        }

        // The forget flag stored by onViewPrepared decides which endpoint is called.
        if (forget) {
            changePassForgetten(password);
        }
        else
        {
            changePassLoginned(password,previousPass);
        }

    }

    /**
     * Sends the new password with the stored verification value. On success the view opens login.
     * Otherwise the server message is shown together with the stored phone.
     */
    private void changePassForgetten(String password)
    {
        getMvpView().showLoading();
        getCompositeDisposable().add(authService.forgetChangePassword(password,verfication )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {
                    @Override
                    public void onSuccess(BaseResponseAr response) {
                        // A true status means the server accepted the change.
                        if (response.getStatus()) {
                           getMvpView().openLogin();
                        } else {
                            // Any language setting other than English uses the Arabic message.
                            if (prefUtils.getLang() == PrefUtils.English)
                            {
                                getMvpView().showErrorMessage(response.getMessage(),phone);
                            }
                            else
                                {
                                getMvpView().showErrorMessage(response.getMessageAr(),phone);
                            }

                        }
                        // Loading is hidden whether the status is true or false; failed requests
                        // hide it in onError.
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error goes to handleApiError only while a view is still attached.
                        if (getMvpView() != null) {
                            handleApiError(e);
                            getMvpView().hideLoading();
                        }
                    }
                }));

    }


    /**
     * Logged-in path: on failure it shows a plain localized message without the phone.
     */
    private void changePassLoginned(String password,String oldPassword)
    {
        getMvpView().showLoading();
        // The service takes the old password first, then the new one, then the verification value.
        // This is the reverse of this method's own parameter order.
        getCompositeDisposable().add(authService.changePassword(oldPassword,password,verfication)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {
                    @Override
                    public void onSuccess(BaseResponseAr response) {
                        if (response.getStatus()) {
                            getMvpView().openLogin();

                        } else {
                            if (prefUtils.getLang() == PrefUtils.English)
                            {

                                getMvpView().showMessage(response.getMessage());
                            }
                            else
                                {

                                getMvpView().showMessage(response.getMessageAr());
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

    }



}
