/*
 * Loads new requests into the delivery map view for a role-2 user, accepts a request on the
 * server, and sends the device token with its coordinates once. onViewPrepared stores the user
 * whose id the later calls send, so it must run before acceptRequest or updateToken. Each network
 * call is a Single subscribed on the io scheduler, observed on the main thread and added to the
 * CompositeDisposable.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_map;

import renvavex.net.smatech.com.renvavex.base.BasePresenter;
import renvavex.net.smatech.com.renvavex.network.AuthService;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.RequestService;
import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;
import renvavex.net.smatech.com.renvavex.network.model.login.LoginResponse;
import renvavex.net.smatech.com.renvavex.network.model.login.User;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;
import renvavex.net.smatech.com.renvavex.network.model.requests.RequestResponse;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DeliverMapPresenterImp <V extends DeliverMapView>
        extends BasePresenter<V> implements DeliverMapPresenter<V> {
    private RequestService requestService;
    private AuthService authService;
    private List<Request> requests;
    private User user;
    private PrefUtils prefUtils;
    /**
     * Set before the first token request goes out, so updateToken sends at most once per presenter
     * instance, even if that request fails.
     */
    boolean tokenSent;

    public DeliverMapPresenterImp(CompositeDisposable compositeDisposable, PrefUtils prefUtils) {
        super(compositeDisposable);
        this.prefUtils=prefUtils;
        this.requestService= NetworkClient.getClient()
                .create(RequestService.class);
        this.authService= NetworkClient.getClient()
                .create(AuthService.class);
    }


    @Override
    public void acceptRequest(Request request) {
        // Shows loading, then reports the outcome: a true status hands the server message to
        // acceptRequest on the view, a false one shows it as a plain message, and loading is
        // hidden afterwards.
        getMvpView().showLoading();
        getCompositeDisposable().add(requestService.acceptRequest(user.getId(),request.getId(),request.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {
                    @Override
                    public void onSuccess(BaseResponseAr responseAr) {
                        if(responseAr.getStatus()){
                                // Picks the English message when the saved language equals
                                // PrefUtils.English, otherwise the Arabic one from getMessageAr.
                                if (prefUtils.getLang() == PrefUtils.English) {
                                    getMvpView().acceptRequest(responseAr.getMessage());
                                } else
                                getMvpView().acceptRequest(responseAr.getMessageAr());
                        }else{
                                if (prefUtils.getLang() == PrefUtils.English) {
                                    getMvpView().showMessage(responseAr.getMessage());
                                } else
                                getMvpView().showMessage(responseAr.getMessageAr());
                        }
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may have detached before the error arrives; the error itself
                        // goes to handleApiError.
                        if (getMvpView() != null) {
                            handleApiError(e);
                            getMvpView().hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void showDetails(Request request) {
        // Forwards straight to the view with no network call.
        this.getMvpView().showRequestDetails(request);

    }

    @Override
    public void showImageDetails(Request request) {
        // Passes only the request's image URL on to the view.
        this.getMvpView().showImage(request.getImage());
    }

    @Override
    public void onViewPrepared(User user) {

        // A disposed CompositeDisposable immediately disposes anything added to it, so a fresh one
        // replaces it before new calls are added.
        if (getCompositeDisposable().isDisposed())
            mCompositeDisposable = new CompositeDisposable();
        this.user=user;
        // Only a user with role 2 loads new requests; any other role leaves the view untouched.
        if (user.getRole()==2) {
            this.getMvpView().showNotifLoading();
            getCompositeDisposable().add(requestService.loadNewRequests(user.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<RequestResponse>() {
                        @Override
                        public void onSuccess(RequestResponse requestResponse) {
                            // A true status keeps the list in requests and shows it; a false one
                            // shows the empty state instead.
                            if (requestResponse.getStatus()) {
                                requests = requestResponse.getRequests();
                                getMvpView().showRequests(requestResponse.getRequests());

                            } else {
                                getMvpView().showEmptyRequests();
                            }
                            getMvpView().hideNotifLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure only the network error is shown, and only if a view is
                            // still attached.
                            if (getMvpView() != null) {
                                getMvpView().showErrorNetwork();
                            }
                        }
                    }));
        }

    }

    @Override
    public void updateToken(String token, Double latitude, Double longitude) {

        if (!tokenSent) {
            tokenSent=true;
            // Coordinates go to authService in longitude, latitude order, the reverse of this
            // method's parameters; a successful response's user replaces the saved login data.
            getCompositeDisposable().add(authService.updateToken(user.getId(), token, longitude,latitude)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<LoginResponse>() {
                        @Override
                        public void onSuccess(LoginResponse response) {
                            if (response.getStatus()) {
                                prefUtils.saveUserLoginData(response.getUser());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                            }
                        }
                    }));
        }

    }
}
