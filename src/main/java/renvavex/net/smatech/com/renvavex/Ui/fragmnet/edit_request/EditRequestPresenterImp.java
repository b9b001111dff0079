/*
 * Validates and sends an edit of an existing request from the edit screen. updateRequest checks
 * that details and price are filled in. It then either sends the update straight away or, when a
 * file path is given, compresses the file, uploads it with Retrofit and sends the update with the
 * first file name the server returns. sendUpdate posts all fields through an RxJava single and
 * reports the result to the view on the main thread. The edited request comes from onViewPrepared,
 * so that call must happen before any update is sent, because sendUpdate reads the request's id.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.edit_request;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.base.BasePresenter;
import renvavex.net.smatech.com.renvavex.network.FileUploadService;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.RequestService;
import renvavex.net.smatech.com.renvavex.network.UploadNetworkClient;
import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;
import renvavex.net.smatech.com.renvavex.network.model.login.User;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;
import renvavex.net.smatech.com.renvavex.network.model.upload_file.UploadResponse;
import renvavex.net.smatech.com.renvavex.utils.CompressUtils;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;
import renvavex.net.smatech.com.renvavex.utils.UploadHelper;

import android.os.Bundle;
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

public class EditRequestPresenterImp<V extends EditRequestView> extends BasePresenter<V> implements EditRequestPresenter<V> {

    private CompressUtils compressUtils;
    private UploadHelper helper;
    /**
     * Set by onViewPrepared from the view arguments and null until then; sendUpdate reads its id.
     */
    private Request request;
    /**
     * Read from the preferences once, when the presenter is built; sendUpdate sends its id as the
     * owner of the update.
     */
    private User user;
    private PrefUtils prefUtils;
    RequestService requestService;

    public EditRequestPresenterImp(CompositeDisposable compositeDisposable,PrefUtils prefUtils, CompressUtils compressUtils){
        super( compositeDisposable);
        this.compressUtils = compressUtils;
        helper = new UploadHelper();
        user=prefUtils.getUserLoginData();
        this.prefUtils=prefUtils;
        // The request service is built once here and reused for every update.
        requestService= NetworkClient.getClient().create(RequestService.class);
    }
    @Override
    public void updateRequest( final String requestDetails, final String requestPrice,final String helpersCount,
                               String filePath, final LatLng location, final String address) {
        // Details are checked before price, so with both empty only the details message shows;
        // either message stops the update.
        if((requestDetails == null || TextUtils.isEmpty(requestDetails)) && getMvpView()!=null){
            getMvpView().showMessage(R.string.enter_details);
        }else if((requestPrice == null || TextUtils.isEmpty(requestPrice)) && getMvpView()!=null){
            getMvpView().showMessage(R.string.enter_price);
        }else {
            getMvpView().showLoading();
            // With no file path the update goes out with a null image.
            if (filePath != null) {
                final File selectedFile = new File(filePath);
                // Compression runs under this presenter's disposables, and both callbacks go on to
                // upload a file.
                compressUtils.compressFile(getCompositeDisposable(), selectedFile, new CompressUtils.OnCompressFile() {
                    @Override
                    public void success(File compressedFile) {
                        uploadFile(requestDetails, requestPrice,helpersCount, compressedFile,location,address);
                    }

                    @Override
                    public void fail(Throwable throwable) {
                        // On compression failure the user sees a fixed message, and the original
                        // uncompressed file is uploaded instead.
                        getMvpView().hideLoading();
                        getMvpView().showMessage("فشل ضغط الملفات");
                        uploadFile(requestDetails, requestPrice,helpersCount, selectedFile,location,address);

                    }
                });

            }
            else{
                sendUpdate(requestDetails,requestPrice,helpersCount,null,location,address);
            }
        }
    }
    @Override
    public void onViewPrepared(Bundle arguments) {
        request=(Request)arguments.getSerializable("request");
        getMvpView().intializeUi(request);
    }


    public void uploadFile(final String requestDetails, final String requestPrice, final String helpersCount, File file, final LatLng location, final String address) {
        // The file is sent as a single multipart part named parameters[0].
        MultipartBody.Part part = helper.prepareFilePart("parameters[0]", file);
        FileUploadService service = UploadNetworkClient.getClient().create(FileUploadService.class);
        getMvpView().showLoading();
        Call<UploadResponse> call = service.upload(part);
        call.enqueue(new Callback<UploadResponse>() {
            @Override
            public void onResponse(Call<UploadResponse> call, Response<UploadResponse> response) {
                // The screen may have gone while the upload ran.
                if (getMvpView() == null) {
                    return;
                }
                List<String> fileNames = response.body() != null ? response.body().getImages() : null;
                getMvpView().hideLoading();
                // A failed answer or one without a file name counts as a failed upload.
                if (fileNames == null || fileNames.isEmpty()) {
                    getMvpView().showMessage(R.string.some_error);
                    return;
                }
                // Only the first returned name is used: for ["a.jpg", "b.jpg"] the update carries
                // "a.jpg".
                sendUpdate(requestDetails,requestPrice,helpersCount,fileNames.get(0),location,address);


            }
            @Override
            public void onFailure(Call<UploadResponse> call, Throwable t) {
                Log.e("Upload error:", String.valueOf(t.getMessage()));
                // An upload failure ends here: the update is not sent, and the error is reported.
                if (getMvpView() != null) {
                    getMvpView().hideLoading();
                    handleApiError(t);
                }

            }
        });
    }

    private void sendUpdate(String requestDetails, String requestPrice, String helpersCount, String image, LatLng location, String address) {
        getMvpView().showLoading();
        // Coordinates are sent as strings built by concatenation, so lat 24.5 becomes "24.5"; with
        // no location both stay null and go out as null.
        String lng=null; String lat=null;
        if(location!=null){
            lng=location.lng+"";
            lat=location.lat+"";
        }
        // The subscription is kept in the shared disposable container; the call runs on the io
        // scheduler and delivers its result on the main thread.
        getCompositeDisposable().add(
                requestService.updateService(requestDetails,user.getId(),image,address,lng,lat,helpersCount,requestPrice,request.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {
            @Override
            public void onSuccess(BaseResponseAr response) {
                if (response.getStatus()) {
                    getMvpView().onSucess();
                }else {
                    // A false status shows the server's English message when the saved language
                    // equals PrefUtils.English, otherwise the Arabic one.
                    if(prefUtils.getLang() == PrefUtils.English)
                        getMvpView().showMessage(response.getMessage());
                    else
                        getMvpView().showMessage(response.getMessageAr());

                }
                // Loading is hidden after both a success and a refusal.
                getMvpView().hideLoading();
            }
            @Override
                public void onError(Throwable e) {
                // Errors go to the base handler only while a view is attached.
                if (getMvpView() != null) {
                    handleApiError(e);
                    getMvpView().hideLoading();
                }
            }

        }));
    }

}
