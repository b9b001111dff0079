/*
 * Gson model for a common result shape: a status flag plus two messages, read from the message and
 * message_ar keys.
 */
package renvavex.net.smatech.com.renvavex.network.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponseAr {

    @SerializedName("message")
    private String mMessage;
    @SerializedName("message_ar")
    private String mMessageAr;
    /**
     * Boxed Boolean, so it stays null when the JSON has no status key. Unboxing it directly would
     * then throw a NullPointerException.
     */
    @SerializedName("status")
    private Boolean mStatus;

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getMessageAr() {
        return mMessageAr;
    }

    public void setMessageAr(String messageAr) {
        mMessageAr = messageAr;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public void setStatus(Boolean status) {
        mStatus = status;
    }

}
