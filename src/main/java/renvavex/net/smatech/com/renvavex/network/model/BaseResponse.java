/*
 * Common reply envelope that Gson fills from JSON. status is a boxed Boolean, so it is null when
 * the reply leaves it out.
 */
package renvavex.net.smatech.com.renvavex.network.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("message")
    private String mMessage;
    @SerializedName("status")
    private Boolean mStatus;

    public String getMessage() {
        return mMessage;
    }

    public Boolean getStatus() {
        return mStatus;
    }
}
