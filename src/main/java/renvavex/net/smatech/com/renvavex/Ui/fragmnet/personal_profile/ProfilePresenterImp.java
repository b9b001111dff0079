/*
 * Loads the current user's profile for a ProfileView. onViewPrepared reads the saved login user
 * from PrefUtils and asks AuthService for fresh data by that user's id. The call runs on the IO
 * scheduler and reports back on the main thread. A successful reply is shown through showUserData
 * and written back to PrefUtils, so the stored copy follows the server. Failures go to showMessage
 * or handleApiError.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.personal_profile;

import renvavex.net.smatech.com.renvavex.base.BasePresenter;
import renvavex.net.smatech.com.renvavex.network.AuthService;
import renvavex.net.smatech.com.renvavex.network.LocationsService;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.model.login.LoginResponse;
import renvavex.net.smatech.com.renvavex.network.model.login.User;
import renvavex.net.smatech.com.renvavex.utils.CompressUtils;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class ProfilePresenterImp<V extends ProfileView> extends BasePresenter<V> implements ProfilePresenter<V> {
    private LocationsService locationsService;
    private AuthService authService;
    User user;
    PrefUtils prefUtils;
    CompressUtils compressUtils;

    public ProfilePresenterImp(CompositeDisposable compositeDisposable,CompressUtils compressUtils) {
        super(compositeDisposable);
          locationsService = NetworkClient.getClient().create(LocationsService.class);
          authService = NetworkClient.getClient().create(AuthService.class);
          this.compressUtils = compressUtils;
    }

    @Override
    public void onViewPrepared(PrefUtils prefUtils) {
        this.prefUtils = prefUtils;
        // user must be set before getUserData reads its id, and a saved login user must exist
        // because getId is called on it directly.
        user = prefUtils.getUserLoginData();
        getUserData();
    }
    private void getUserData() {
        getMvpView().showLoading();
        // The subscription is kept in the CompositeDisposable passed to the constructor, alongside
        // the presenter's other work.
        getCompositeDisposable().add(authService.loadUserData(user.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse userDataResponse) {
                        if (userDataResponse.getStatus()) {
                            getMvpView().showUserData(userDataResponse.getUser());
                            prefUtils.saveUserLoginData(userDataResponse.getUser());
                        } else {
                            // A failed status with no server message falls back to a fixed Arabic
                            // text.
                            if (userDataResponse.getMessage() != null)
                                getMvpView().showMessage(userDataResponse.getMessage());
                            else
                                getMvpView().showMessage("حدثت مشكلة في استرجاع بياناتك");

                        }
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may already be detached when an error arrives, so it is checked
                        // before calling handleApiError and hideLoading.
                        if (getMvpView() != null) {
                            handleApiError(e);
                            getMvpView().hideLoading();
                        }
                    }
                }));
    }
}
