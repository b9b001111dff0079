/*
 * Uploads one file part as a multipart POST. Unlike the other services it returns a Retrofit Call,
 * which the caller must execute or enqueue.
 */
package renvavex.net.smatech.com.renvavex.network;

import renvavex.net.smatech.com.renvavex.network.model.upload_file.UploadResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileUploadService {
  @Multipart
  @POST("upload_image_api")
  Call<UploadResponse> upload(@Part MultipartBody.Part file);
}
