/*
 * Presenter that loads the logged-in account's finished requests through RequestService and hands
 * them to a PreviousReservationView. The stored login's role decides how the call is made and how
 * the result is shown: role 1 uses the user display and role 2 the deliver display. The first
 * successful result is cached in requests. Later onViewPrepared calls without reload re-show that
 * cache with no network call. The click handlers look up rows in the same cache by position, so
 * they need a load to have completed. Each call runs on the io scheduler, delivers on the main
 * thread and is added to the composite disposable.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.previous_reservation;

import renvavex.net.smatech.com.renvavex.base.BasePresenter;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.RequestService;
import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;
import renvavex.net.smatech.com.renvavex.network.model.login.User;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;
import renvavex.net.smatech.com.renvavex.network.model.requests.RequestResponse;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.os.Bundle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PreviousReservationPresenterImp<V extends PreviousReservationView> extends BasePresenter<V> implements PreviousReservationPresenter<V> {

    /**
     * Cached result of the last successful load; null until then, which makes onViewPrepared fetch
     * even when reload is false.
     */
    private List<Request> requests;

    private RequestService requestService;
    private User user;
    PrefUtils prefUtils;

    /**
     * The login user is read once here, so a role change after construction is not seen by this
     * presenter.
     */
    public PreviousReservationPresenterImp(CompositeDisposable compositeDisposable, PrefUtils prefUtils) {
        super(compositeDisposable);
        this.prefUtils = prefUtils;
        requestService = NetworkClient.getClient().create(RequestService.class);
        user = prefUtils.getUserLoginData();
    }

    @Override
    public void onViewPrepared(Bundle arguments, final boolean reload) {

        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // installed before any new subscription is added.
        if (getCompositeDisposable().isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }

        // For example, reload false with a cached list goes to the else branch; reload true, or a
        // null cache, always fetches.
        if (reload || requests == null) {
            getMvpView().showActivitiesLoading();

            // Load requests and show it

            String userId = null, deliverId;
            // Exactly one of the two ids is sent: role 1 fills userId and leaves deliverId null,
            // role 2 the reverse; any other role stops here before any network call.
            if (user.getRole() == 1) {
                userId = user.getId();
                deliverId = null;
            } else if (user.getRole() == 2) {
                userId = null;
                deliverId = user.getId();
            } else {
                getMvpView().showMessage("Error User Type Not Specified");
                return;
            }

            getCompositeDisposable().add(requestService.loadFinishedRequests(deliverId, userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<RequestResponse>() {
                        @Override
                        public void onSuccess(RequestResponse requestResponse) {
                            // Replaces the cache, so position-based handlers from now on index
                            // into this new list.
                            requests = requestResponse.getRequests();

                            if (user.getRole() == 1) {
                                getMvpView().showUserRequests(requests);
                            } else if (user.getRole() == 2) {
                                getMvpView().showDeliverRequests(requests);
                            } else {
                                getMvpView().showMessage("هناك خطاء في نوع العميل");
                            }

                            getMvpView().hideActivitiesLoading();

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view may have been detached before the error arrives, so it is
                            // checked before use.
                            if (getMvpView() != null) {
                                getMvpView().showErrorNetwork();
                            }
                        }
                    }));

        } else {

            // Same role dispatch as the network path, applied to the cached list.
            if (user.getRole() == 1) {
                getMvpView().showUserRequests(requests);
            } else if (user.getRole() == 2) {
                getMvpView().showDeliverRequests(requests);
            } else {
                getMvpView().showMessage("هناك خطاء في نوع العميل");
            }

            getMvpView().hideActivitiesLoading();
        }
    }

    @Override
    public void showDetail(int postion) {

    }

    @Override
    public void onClickFinishDeliverRequest(int postion) {

        // Only role 2 may finish a request; for other roles the click does nothing and no loader
        // is shown.
        if (user.getRole() == 2) {
            getMvpView().showLoading();
            // The row is taken from the cache when the click happens; it must be final to be read
            // inside the observer.
            final Request request = requests.get(postion);
            getCompositeDisposable().add(requestService.finishRequest(user.getId(), request.getId(), request.getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {

                        @Override
                        public void onSuccess(BaseResponseAr baseResponse) {
                            // A true status shows getMessageAr and a false status shows
                            // getMessage; in both cases the loader is hidden afterwards.
                            if (baseResponse.getStatus()) {
                                getMvpView().showMessage(baseResponse.getMessageAr());
                            } else {
                                getMvpView().showMessage(baseResponse.getMessage());
                            }
                            getMvpView().hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                // Error reporting goes to the base class handler, and the loader
                                // is hidden only while a view is attached.
                                handleApiError(e);
                                getMvpView().hideLoading();
                            }
                        }

                    }));
        }
    }

    @Override
    public void openUserLocation(int postion) {
        // Passes the stored coordinates of the row at this position straight to the view.
        Request request = requests.get(postion);
        getMvpView().openUserLocation(request.getLatitude(), request.getLongitude());
    }

    @Override
    public void onClickDeleteUserRequest(int postion) {
        // Only role 1 may delete; the cached list is not changed here, whatever the server
        // answers.
        if (user.getRole() == 1) {
            getMvpView().showLoading();
            final Request request = requests.get(postion);
            getCompositeDisposable().add(requestService.deleteRequest(user.getId(), request.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {

                        @Override
                        public void onSuccess(BaseResponseAr baseResponse) {
                            if (baseResponse.getStatus()) {
                                getMvpView().showMessage(baseResponse.getMessageAr());
                            } else {
                                getMvpView().showMessage(baseResponse.getMessage());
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

    @Override
    public void onClickEditUserRequest(int postion) {
        // Hands the whole cached Request to the view to edit.
        getMvpView().openUpdateRequest(requests.get(postion));
    }

    @Override
    public void onClickHelperPhone(int position) {
        // Dials the mobile of the shop attached to this row.
        getMvpView().openPhone(requests.get(position).getShop().getMobile());
    }

    @Override
    public void onClickUserPhone(int position) {
        // Dials the mobile of the user attached to this row.
        getMvpView().openPhone(requests.get(position).getUser().getMobile());
    }
}
