/*
 * Gson model for an upload reply whose "images" JSON array is mapped to and from a list of
 * strings.
 */
package renvavex.net.smatech.com.renvavex.network.model.upload_file;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadResponse {

    @SerializedName("images")
    private List<String> mImages;

    public List<String> getImages() {
        return mImages;
    }

    public void setImages(List<String> images) {
        mImages = images;
    }
}
