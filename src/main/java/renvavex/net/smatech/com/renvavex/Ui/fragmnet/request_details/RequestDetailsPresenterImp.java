/*
 * Drives the request details screen for a RequestDetailsView. onViewPrepared must run first. It
 * fills the request field from the arguments, or loads it from RequestService by ID when the
 * arguments hold none. acceptRequest and onClickLocation read that field, so they need it set.
 * Network calls run on the IO scheduler, report on the main thread, and are added to the
 * CompositeDisposable given to the constructor.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_details;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.base.BasePresenter;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.RequestService;
import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;
import renvavex.net.smatech.com.renvavex.network.model.requests.RequestResponse;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.os.Bundle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class RequestDetailsPresenterImp<V extends RequestDetailsView>
        extends BasePresenter<V> implements RequestDetailsPresenter<V> {
    private PrefUtils prefUtils;
    private RequestService requestService;
    private String requestId;
    private Request request;

    public RequestDetailsPresenterImp(CompositeDisposable compositeDisposable, PrefUtils prefUtils) {
        super(compositeDisposable);
        this.prefUtils = prefUtils;
        requestService = NetworkClient.getClient().create(RequestService.class);
    }

    @Override
    public void onViewPrepared(Bundle extras) {
        request = (Request) extras.getSerializable("request");
        // Bundle.getBoolean returns false when "accepted" is absent, so the accept button stays
        // visible unless the caller sets the flag.
        boolean accepted = extras.getBoolean("accepted");
        if (accepted)
            getMvpView().hideAcceted();
        // There are two entry modes. A serialized Request is shown at once with no network call.
        // Otherwise only "request_id" is read and the details are fetched.
        if (request == null) {
            requestId = extras.getString("request_id");
            loadRequestDetails(requestId);
        } else getMvpView().showRequestDetails(request);
    }

    @Override
    public void acceptRequest() {
        getMvpView().showLoading();

        getCompositeDisposable().add(requestService
                .acceptRequest(prefUtils.getUserLoginData().getId(), request.getId(), request.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {
                    @Override
                    public void onSuccess(BaseResponseAr responseAr) {
                        if (responseAr.getStatus()) {
                            // The reply carries English and Arabic messages. PrefUtils.English
                            // picks getMessage and any other language picks getMessageAr, for
                            // success and failure alike.
                            if (prefUtils.getLang() == PrefUtils.English)
                                getMvpView().openMyRequests(responseAr.getMessage());
                            else getMvpView().openMyRequests(responseAr.getMessageAr());

                        } else {
                            if (prefUtils.getLang() == PrefUtils.English)
                                getMvpView().showMessage(responseAr.getMessage());
                            else getMvpView().showMessage(responseAr.getMessageAr());

                        }

                        // Placed after both branches, so any successful reply clears the loading
                        // indicator shown at the start of acceptRequest.
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error can arrive after the view detaches, so the view is checked
                        // first.
                        if (getMvpView() != null) {
                            handleApiError(e);
                            getMvpView().hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void onClickLocation() {
        getMvpView().openUserLocation(request.getLatitude(), request.getLongitude());
    }

    private void loadRequestDetails(String requestId) {
        getMvpView().showLoading();
        getCompositeDisposable().add(requestService.loadRequestDetails(requestId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<RequestResponse>() {
                    @Override
                    public void onSuccess(RequestResponse requestResponse) {
                        if (requestResponse.getStatus()) {
                            // Only the first Request in the returned list is used. Storing it in
                            // the field lets acceptRequest and onClickLocation work after loading.
                            request = requestResponse.getRequests().get(0);
                            getMvpView().showRequestDetails(request);
                        } else {
                            // A failed status shows the generic some_error string rather than any
                            // message from the server.
                            getMvpView().showMessage(R.string.some_error);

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
