package renvavex.net.smatech.com.renvavex.network.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * A user or shop nested in a notification.
 */
public class User {

    @SerializedName("image")
    private String mImage;

    public String getImage() {
        return mImage;
    }
}
