/*
 * Loads the signed-in user's profile into a settings screen and saves edits to it. onViewPrepared
 * stores the preferences helper and the cached user, then fetches fresh user data from the server
 * and writes it back to preferences. updateProfile validates the name and mobile number. It then
 * either sends the update straight away or first compresses and uploads the picked image, passing
 * the server's returned file name into the same update call. onViewPrepared must run before
 * updateProfile, because user and prefUtils are set there. Rx calls run on the io scheduler,
 * deliver on the main thread and join the shared composite disposable; the image upload uses a
 * Retrofit enqueue callback instead.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.settings;

import renvavex.net.smatech.com.renvavex.base.BasePresenter;
import renvavex.net.smatech.com.renvavex.network.AuthService;
import renvavex.net.smatech.com.renvavex.network.FileUploadService;
import renvavex.net.smatech.com.renvavex.network.LocationsService;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.UploadNetworkClient;
import renvavex.net.smatech.com.renvavex.network.model.login.LoginResponse;
import renvavex.net.smatech.com.renvavex.network.model.login.User;
import renvavex.net.smatech.com.renvavex.network.model.upload_file.UploadResponse;
import renvavex.net.smatech.com.renvavex.utils.CommonUtils;
import renvavex.net.smatech.com.renvavex.utils.CompressUtils;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;
import renvavex.net.smatech.com.renvavex.utils.UploadHelper;

import android.text.TextUtils;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsPresenterImp <V extends  SettingsView> extends BasePresenter<V>  implements  SettingsPresenter<V> {

    private LocationsService locationsService;
    private AuthService authService;
    /**
     * Supplied by the caller; shrinks the picked image before it is uploaded.
     */
    CompressUtils compressUtils;
    /**
     * Builds the multipart part that carries the image file.
     */
    private UploadHelper helper;
    /**
     * Null until onViewPrepared runs; used to persist the user returned by the server.
     */
    PrefUtils prefUtils;
    /**
     * Cached login user read from preferences; its id keys both the user-data request and the
     * profile update.
     */
    User user;

    /**
     * Both services come from the shared NetworkClient Retrofit client. The upload service is
     * created per upload from the separate UploadNetworkClient.
     */
    public SettingsPresenterImp(CompositeDisposable compositeDisposable, CompressUtils compressUtils) {
        super(compositeDisposable);
        locationsService = NetworkClient.getClient().create(LocationsService.class);
        authService = NetworkClient.getClient().create(AuthService.class);
        this.compressUtils = compressUtils;
        helper = new UploadHelper();
    }

    @Override
    public void onViewPrepared(PrefUtils prefUtils) {
        // Order matters: getUserData reads user.getId() and later saves through prefUtils, so both
        // fields must be set first.
        this.prefUtils = prefUtils;
        user = prefUtils.getUserLoginData();
        getUserData();
    }

    /**
     * Checks run in order: empty name, then empty mobile, then mobile format. The first failing
     * check shows its own error and stops. For example, name "" with mobile "abc" reports only the
     * name error.
     */
    @Override
    public void updateProfile(String imagePath, String mobile, String name, int geneder) {
        if(name == null || TextUtils.isEmpty(name))
        {
            if (getMvpView() != null) {
                getMvpView().setUserNameError();
                return;
            }
        }
        if(mobile == null || TextUtils.isEmpty(mobile))
        {
            if (getMvpView() != null) {
                getMvpView().setPhonerNumberError();
                return;
            }
        }
        if(!CommonUtils.isValidMobile(mobile))
        {
            if (getMvpView() != null) {
                getMvpView().setPhonerNumbeInvalid();
                return;
            }
        }
        // A null path means no new picture, so the update is sent with a null image name and
        // nothing is uploaded.
        if(imagePath == null)
        {
            updateProfileService(mobile,user.getId(),name,null,geneder);
        }
        else {
            File imageFile = new File(imagePath);
            // Compression is tracked by the composite disposable; on success the compressed file
            // is uploaded instead of the original.
            compressUtils.compressFile(getCompositeDisposable(), imageFile, new CompressUtils.OnCompressFile() {
                @Override
                public void success(File file) {
                    uploadFile(file,mobile,user.getId(),name,geneder);
                }

                @Override
                public void fail(Throwable throwable) {
                    // If compression fails, the original uncompressed file is uploaded. uploadFile
                    // shows the loading indicator again right after it is hidden here.
                    getMvpView().hideLoading();
                    uploadFile(imageFile,mobile,user.getId(),name,geneder);
                }
            });
        }

    }
    /**
     * Fetches the user by the cached id. A true status shows the returned user and saves it to
     * preferences. A false status shows the server's message, or a fixed fallback text when the
     * message is null. Loading is hidden after either branch.
     */
    private void getUserData() {
        getMvpView().showLoading();
        getCompositeDisposable().add(authService.loadUserData(user.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse userDataResponse) {
                        if(userDataResponse.getStatus()) {
                            getMvpView().showUserData(userDataResponse.getUser());
                            prefUtils.saveUserLoginData(userDataResponse.getUser());
                        }
                        else
                        {
                            if(userDataResponse.getMessage() != null)
                            {
                                getMvpView().showMessage(userDataResponse.getMessage());
                            }
                            else {
                                getMvpView().showMessage("حدثت مشكلة في استرجاع بياناتك");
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


    /**
     * Sends the file as the multipart part named "parameters[0]". The first returned image name is
     * handed to updateProfileService, which keeps the loading indicator shown until the update
     * finishes. A null body or an empty or missing images list ends the flow with an error
     * message.
     */
    public void uploadFile(File file,String mobile,String id,String name,int gender) {
        MultipartBody.Part body = helper.prepareFilePart("parameters[0]", file);
        FileUploadService service = UploadNetworkClient.getClient().create(FileUploadService.class);
        getMvpView().showLoading();
        Call<UploadResponse> call = service.upload(body);
        call.enqueue(new Callback<UploadResponse>() {
            @Override
            public void onResponse(Call<UploadResponse> call, Response<UploadResponse> response) {
                // The screen may have gone while the upload ran.
                if (getMvpView() == null) {
                    return;
                }
                if(response.body() != null && response.body().getImages() != null && response.body().getImages().size()>0)
                {
                    // Only the first name is used; a response of ["a.jpg", "b.jpg"] updates the
                    // profile with "a.jpg".
                    String fileName = response.body().getImages().get(0);
                    updateProfileService(mobile,id,name,fileName,gender);

                }
                else
                {
                    getMvpView().hideLoading();
                    getMvpView().showMessage("حدث مشكلة في تعديل الصورة الشخصية");
                }
            }

            @Override
            public void onFailure(Call<UploadResponse> call, Throwable t) {
                // String.valueOf turns a null message into the text "null", so the log call still
                // gets a string.
                Log.e("Upload error:", String.valueOf(t.getMessage()));
                if (getMvpView() != null) {
                    getMvpView().hideLoading();
                    handleApiError(t);
                }

            }
        });
    }
    /**
     * Gender is sent as text through string concatenation, so 1 becomes "1". A true status saves
     * the returned user and shows success; any other status shows a fixed error text. Loading is
     * hidden in both cases.
     */
    private void updateProfileService(String mobile,String id,String name,String image,int geneder){
       getMvpView().showLoading();
        getCompositeDisposable().add(authService.updateProfile(mobile,id,name,image,""+geneder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        if (response.getStatus()) {
                            // Writing the returned user back keeps the cached login data in step
                            // with the server.
                            prefUtils.saveUserLoginData(response.getUser());
                            getMvpView().showSucess();
                            getMvpView().hideLoading();
                        } else {
                            getMvpView().showMessage("حدثت مشكلة في التعديل");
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
                })
        );

    }

}
