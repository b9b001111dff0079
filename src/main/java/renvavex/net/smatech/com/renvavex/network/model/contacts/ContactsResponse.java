/*
 * Gson reply wrapping one Setting object and a status flag; the accessors only read or replace the
 * two fields.
 */
package renvavex.net.smatech.com.renvavex.network.model.contacts;

import com.google.gson.annotations.SerializedName;

public class ContactsResponse {

    @SerializedName("setting")
    private Setting mSetting;
    /**
     * Boolean wrapper, so a reply without "status" leaves null.
     */
    @SerializedName("status")
    private Boolean mStatus;

    public Setting getSetting() {
        return mSetting;
    }

    public void setSetting(Setting setting) {
        mSetting = setting;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public void setStatus(Boolean status) {
        mStatus = status;
    }

}
