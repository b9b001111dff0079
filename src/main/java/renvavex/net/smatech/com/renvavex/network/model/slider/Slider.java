package renvavex.net.smatech.com.renvavex.network.model.slider;

import com.google.gson.annotations.SerializedName;

/**
 * A home slide; name is the image's path under Constants.BASE_Image.
 */
public class Slider {

    @SerializedName("name")
    private String mName;

    public String getName() {
        return mName;
    }
}
