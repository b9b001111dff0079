package renvavex.net.smatech.com.renvavex.utils;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the multipart parts that FileUploadService sends.
 */
public class UploadHelper {

    /**
     * A part named partName carrying the file, typed by its name (image/* when unknown).
     */
    public MultipartBody.Part prepareFilePart(String partName, File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = RequestBody.create(MediaType.parse(type != null ? type : "image/*"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), body);
    }
}
