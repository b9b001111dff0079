/*
 * Loads the signed-in user's current requests from the network, shows them through the view in a
 * form chosen by role, and handles list-item actions by position in the cached list. The user is
 * read from PrefUtils once, in the constructor, and that role decides what is fetched, how it is
 * shown, and which server actions are allowed. onViewPrepared must succeed once before any
 * position-based method runs, because requests stays null until then. Delete and finish run in two
 * steps: the click handlers only ask the view to confirm, and deleteRequest or finishRequest then
 * send the call to the server.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.current_reservation;

import renvavex.net.smatech.com.renvavex.R;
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

public class CurrentReservationPresenterImp <V extends CurrentReservationView> extends BasePresenter<V>
        implements CurrentReservationPresenter<V> {
    private RequestService requestService;
    PrefUtils prefUtils;
    private User user;
    /**
     * Last list received from the server, and the list every position argument indexes. It is null
     * until the first successful load, and it is replaced whole on each reload.
     */
    private List<Request>requests;

    public CurrentReservationPresenterImp(CompositeDisposable mCompositeDisposable, PrefUtils prefUtils) {
        super(mCompositeDisposable);
        this.prefUtils=prefUtils;
        requestService= NetworkClient.getClient().create(RequestService.class);
        // The role and id are read once here, so a different login later is not seen by this
        // presenter instance.
        user=prefUtils.getUserLoginData();
    }


    @Override
    public void onViewPrepared(Bundle bundle,boolean reload) {
        // Anything added to a disposed CompositeDisposable is disposed at once, so after a detach
        // a fresh one is needed, or the request below would never deliver a result.
        if (getCompositeDisposable().isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The network is hit only when a reload is asked for or nothing is cached. Otherwise the
        // else branch shows the cached list again with no request.
        if (reload||requests==null){
            getMvpView().showActivitiesLoading();

            String helper=null;
            String userId=null;
            // Role 1 sends status "0" with userId, and role 2 sends status "1" with helper. The other
            // id stays null.
            String requestStatus="0";
            // role 1 is a normal user, role 2 is a deliverer
            if (this.user.getRole()==1){
                userId=this.user.getId();
                requestStatus="0";
            }

            else if (this.user.getRole()==2) {
                helper = this.user.getId();
                requestStatus="1";
            }
            else{
                getMvpView().showMessage("Error User Type Not Specified");
                return;
            }

            // The request runs on the io scheduler and its result comes back on the Android main
            // thread. Adding it to the composite lets a detach cancel it.
            getCompositeDisposable().add(requestService.loadCurrentRequests(requestStatus,helper,userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<RequestResponse>() {
                        @Override
                        public void onSuccess(RequestResponse requestResponse) {
                            // The cache is replaced before display, so later clicks index the list
                            // the user is now seeing.
                            requests=requestResponse.getRequests();
                            if (user.getRole()==1){
                                getMvpView().showUserRequests(requests);
                            }
                            else if (user.getRole()==2){
                                getMvpView().showDeliverRequests(requests);
                            }
                            else{
                                getMvpView().showMessage(R.string.error_in_user_type);
                            }
                            getMvpView().hideActivitiesLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view can be detached by the time a failure arrives, so it is
                            // checked before the error screen is shown.
                            if (getMvpView()!=null) {
                                getMvpView().showErrorNetwork();
                            }
                        }
                    }));
        }

        else{
            // Same role dispatch as after a load, using the cached list. For example, a role 2
            // user returning with reload false gets showDeliverRequests with the earlier list.
            if (user.getRole()==1){
                getMvpView().showUserRequests(requests);
            }
            else if (user.getRole()==2){
                getMvpView().showDeliverRequests(requests);
            }
            else{
                getMvpView().showMessage(R.string.error_in_user_type);
            }
            getMvpView().hideActivitiesLoading();
        }

    }


    @Override
    public void onClickTicket(int postion) {

    }


    @Override
    public void showDetail(int postion) {
        // Position is a direct index into requests, so a position from a list other than the last
        // one shown can throw IndexOutOfBoundsException.
        getMvpView().showRequestDetail(requests.get(postion));
    }

    @Override
    public void onClickFinishDeliverRequest(int postion) {
        // Only asks the view to confirm; the server call is made in finishRequest.
        getMvpView().askFinishDeliver(postion);

    }

    @Override
    public void openUserLocation(int postion) {
        Request request=requests.get(postion);
        getMvpView().openUserLocation(request.getLatitude(),request.getLongitude());

    }

    @Override
    public void onClickDeleteUserRequest(int postion) {
        getMvpView().askDelete( postion);
    }

    @Override
    public void onClickEditUserRequest(int postion) {
        getMvpView().openUpdateRequest(requests.get(postion));
    }

    @Override
    public void deleteRequest(int postion) {
        // Only a role 1 user can delete. For any other role this method does nothing and shows no
        // loading.
        if (user.getRole()==1){
            getMvpView().showLoading();
            Request request=requests.get(postion);
            getCompositeDisposable().add(requestService.deleteRequest(user.getId(),request.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {
                        @Override
                        public void onSuccess(BaseResponseAr baseResponse) {
                            // A successful HTTP reply can still carry status false, in which case
                            // the server's message is shown and onDelete is not called.
                            if (baseResponse.getStatus()){
                                getMvpView().onDelete();
                            }

                            else{
                                getMvpView().showMessage(baseResponse.getMessage());
                            }
                            getMvpView().hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView()!=null) {
                                // Failures go to the base presenter's shared error handling before
                                // the loading indicator is cleared.
                                handleApiError(e);
                                getMvpView().hideLoading();
                            }
                        }
                    }));
        }
    }


    @Override
    public void finishRequest(int postion) {
        // Only a role 2 user (a deliverer) can finish a request. Other roles get no effect at all.
        if (user.getRole()==2){
            getMvpView().showLoading();
            Request request=requests.get(postion);
            // Sends the deliverer's own id, the request id and the id of the user who made the
            // request.
            getCompositeDisposable().add(requestService.finishRequest(user.getId(),request.getId(),request.getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {
                        @Override
                        public void onSuccess(BaseResponseAr baseResponse) {
                            if (baseResponse.getStatus()){
                                getMvpView().onFinishRequest();
                            }

                            else{
                                getMvpView().showMessage(baseResponse.getMessage());
                            }
                            getMvpView().hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView()!=null) {
                                handleApiError(e);
                                getMvpView().hideLoading();
                            }
                        }
                    }));
        }
    }

    @Override
    public void onClickHelperPhone(int postion) {
        // The number dialled comes from the request's shop entry, while onClickUserPhone uses the
        // requesting user's entry.
        getMvpView().openPhone(requests.get(postion).getShop().getMobile());
    }

    @Override
    public void onClickUserPhone(int postion) {
        getMvpView().openPhone(requests.get(postion).getUser().getMobile());
    }

}
