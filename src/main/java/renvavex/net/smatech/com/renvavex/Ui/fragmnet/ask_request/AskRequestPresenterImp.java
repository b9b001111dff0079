/*
 * Presenter for the screen that submits a service request. When the view is prepared it asks the
 * server once about the current user's requests and caches the answer, so later calls redraw from
 * the cache. addRequest checks the input, then takes one of two paths. With an attached file it
 * goes compressFile, then uploadFile, then sendRequest, and passes along the first file name the
 * upload returns. Without a file it calls sendRequest directly. Each message from the server is
 * shown in English or Arabic, depending on the stored language.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.ask_request;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.base.BasePresenter;
import renvavex.net.smatech.com.renvavex.network.FileUploadService;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.RequestService;
import renvavex.net.smatech.com.renvavex.network.UploadNetworkClient;
import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;
import renvavex.net.smatech.com.renvavex.network.model.login.User;
import renvavex.net.smatech.com.renvavex.network.model.upload_file.UploadResponse;
import renvavex.net.smatech.com.renvavex.utils.CompressUtils;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;
import renvavex.net.smatech.com.renvavex.utils.UploadHelper;

import android.text.TextUtils;
import android.util.Log;

import com.google.maps.model.LatLng;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AskRequestPresenterImp<V extends AskRequestView> extends BasePresenter<V>
        implements AskRequestPresenter<V> {


    /**
     * Retrofit service built once in the constructor and shared by the check call and the submit
     * call.
     */
    RequestService requestService;
    /**
     * Cached answer of the check call. It is null until the first success. Once set,
     * onViewPrepared redraws from it and never calls the server again, because nothing in this
     * class clears it.
     */
    BaseResponseAr response;
    private CompressUtils compressUtils;
    private UploadHelper helper;
    /**
     * Read from preferences once at construction, so a login change made later is not seen here.
     * Its id is sent with both server calls.
     */
    private User user;
    private PrefUtils prefUtils;

    public AskRequestPresenterImp(CompositeDisposable compositeDisposable
            , PrefUtils prefUtils, CompressUtils compressUtils) {
        super(compositeDisposable);
        this.compressUtils = compressUtils;
        helper = new UploadHelper();
        this.user = prefUtils.getUserLoginData();
        this.prefUtils = prefUtils;
        requestService = NetworkClient.getClient().create(RequestService.class);
    }

    @Override
    public void onViewPrepared() {
        // A cache hit redraws straight away. A miss shows the loading notice and fetches.
        if (response != null) {
            if (response.getStatus()) {
                getMvpView().hideInvalidRequests();
            } else {
                // English uses getMessage, and any other language uses getMessageAr. The same rule
                // is repeated in onSuccess and in sendRequest.
                if (prefUtils.getLang() == PrefUtils.English) {
                    getMvpView().showInvalidRequests(response.getMessage());
                } else {
                    getMvpView().showInvalidRequests(response.getMessageAr());
                }
            }
            getMvpView().hideNotifLoading();
        } else {

            getMvpView().showNotifLoading();
            // The call runs on an IO thread and reports on the main thread. Adding it to the
            // composite lets disposing the composite cancel it.
            getCompositeDisposable().add(requestService.checkUserHaveRequests(user.getId()).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {
                        @Override
                        public void onSuccess(BaseResponseAr responseAr) {
                            // The answer is cached before it is drawn, so the next onViewPrepared
                            // skips the network.
                            response = responseAr;
                            if (response.getStatus()) {
                                getMvpView().hideInvalidRequests();
                            } else {
                                if (prefUtils.getLang() == PrefUtils.English) {
                                    getMvpView().showInvalidRequests(response.getMessage());
                                } else {
                                    getMvpView().showInvalidRequests(response.getMessageAr());
                                }
                            }
                            getMvpView().hideNotifLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only this error path checks for a detached view; onSuccess uses
                            // getMvpView() directly.
                            if (getMvpView() != null) {
                                getMvpView().showErrorNetwork();
                            }
                        }
                    }));
        }
    }

    @Override
    public void addRequest(String requestDetails, String requestPrice, String helperCount,
                           String selectedFile, LatLng location, String address) {
        // The fields are checked in order: details, then price, then location, and only the first
        // missing one is reported. For example, with empty details and an empty price, only
        // enter_details is shown.
        if ((requestDetails == null || TextUtils.isEmpty(requestDetails)) && getMvpView() != null) {
            getMvpView().showMessage(R.string.enter_details);
        } else if ((requestPrice == null || TextUtils.isEmpty(requestPrice)) && getMvpView() != null) {
            getMvpView().showMessage(R.string.enter_price);
        } else {
            if (location == null && getMvpView() != null) {
                getMvpView().showMessage(R.string.enter_location);
            } else {
                getMvpView().showLoading();
                // A null path means nothing is attached, so the request is sent with a null image.
                if (selectedFile != null) {
                    final File originalFile = new File(selectedFile);
                    compressUtils.compressFile(getCompositeDisposable(), originalFile, new CompressUtils.OnCompressFile() {
                        @Override
                        public void success(File compressedFile) {
                            // The compressed copy is uploaded instead of the original.
                            uploadFile(requestDetails, requestPrice, helperCount, compressedFile, location, address);
                        }

                        @Override
                        public void fail(Throwable throwable) {
                            // Loading is hidden here and shown again by uploadFile when
                            // the original file is sent.
                            getMvpView().hideLoading();
                            getMvpView().showMessage(R.string.fail_compress);
                            // if compress fail send the original image
                            uploadFile(requestDetails, requestPrice, helperCount, originalFile, location, address);

                        }
                    });

                } else {
                    sendRequest(requestDetails, requestPrice, helperCount, null, location, address);
                }
            }
        }
    }

    /**
     * Builds a multipart part named "parameters[0]" from the file and creates a new upload service
     * on each call. The upload is queued as an asynchronous Retrofit call, whose callbacks come
     * back on the main thread on Android. Only a successful upload leads on to sendRequest.
     */
    public void uploadFile(final String requestDetails, final String requestPrice,
                                   final String helperCount, File selectedFile
            , final LatLng location, final String address) {
//Multipart body
        MultipartBody.Part fileMultiPart = helper.prepareFilePart("parameters[0]", selectedFile);

        FileUploadService service =UploadNetworkClient.getClient().create(FileUploadService.class);

        getMvpView().showLoading();
        Call<UploadResponse> call = service.upload(fileMultiPart);
        call.enqueue(new Callback<UploadResponse>() {
            @Override
            public void onResponse(Call<UploadResponse> call, Response<UploadResponse> response) {
                // The screen may have gone while the upload ran.
                if (getMvpView() == null) {
                    return;
                }
                // Retrofit gives a null body for a non-2xx response, so that case and an empty
                // list both end as some_error.
                List<String> fileNames = response.body() != null ? response.body().getImages() : null;
                getMvpView().hideLoading();
                // A failed answer or one without a file name counts as a failed upload.
                if (fileNames == null || fileNames.isEmpty()) {
                    getMvpView().showMessage(R.string.some_error);
                    return;
                }

                // Only the first returned name is used. For example, ["a.jpg", "b.jpg"] sends
                // "a.jpg". sendRequest shows the loading state again after the hide just above.
                sendRequest(requestDetails, requestPrice, helperCount,
                        fileNames.get(0), location, address);
            }

            @Override
            public void onFailure(Call<UploadResponse> call, Throwable t) {
                // When the upload fails, the request is not submitted; the loading state is
                // cleared and the error reported.
                Log.e("Upload error:", String.valueOf(t.getMessage()));
                if (getMvpView() != null) {
                    getMvpView().hideLoading();
                    handleApiError(t);
                }

            }
        });
    }

    /**
     * Submits the request through addService, adding the user id and the text form of the
     * coordinates. Note the argument order: lng is passed before lat. A null location leaves both
     * coordinates null.
     */
    private void sendRequest(String requestDetails, String requestPrice, String helperCount
            , String imageUrl, LatLng latLng, String address) {
        getMvpView().showLoading();
        String lng = null;
        String lat = null;
        if (latLng != null) {
            // String concatenation gives the default double text. For example, lat 24.7 becomes
            // "24.7".
            lng = latLng.lng + "";
            lat = latLng.lat + "";
        }
        getCompositeDisposable().add(requestService.addService(requestDetails, user.getId()
                , imageUrl, address, lng, lat, helperCount, requestPrice).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {
                    @Override
                    public void onSuccess(BaseResponseAr response) {
                        // A true status reports success. Otherwise the server's message is shown
                        // in the stored language. Loading is hidden in both cases.
                        if (response.getStatus()) {
                            getMvpView().onSucess();
                        } else {
                            if (prefUtils.getLang() == PrefUtils.English){
                                getMvpView().showMessage(response.getMessage());
                            }else{
                                getMvpView().showMessage(response.getMessageAr());
                            }
                        }
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors go to handleApiError from BasePresenter.
                        if (getMvpView() != null) {
                            handleApiError(e);
                            getMvpView().hideLoading();
                        }
                    }
                }));
    }

}
