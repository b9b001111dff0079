/*
 * Gson fills these fields from a notification's request JSON by their SerializedName keys.
 * setUserRate is the only setter, so a caller can change the rate flag in place without parsing
 * again.
 */
package renvavex.net.smatech.com.renvavex.network.model.notification;

import com.google.gson.annotations.SerializedName;

/**
 * The request a notification is about. user_rate is 1 once its user has rated it.
 */
public class Request {

    @SerializedName("id")
    private String mId;
    @SerializedName("shop_id")
    private String mShopId;
    @SerializedName("user_rate")
    private int mUserRate;
    @SerializedName("user")
    private User mUser;
    /**
     * The "shop" object is parsed into the same User type as "user", so only its image is read.
     */
    @SerializedName("shop")
    private User mShop;

    public String getId() {
        return mId;
    }

    public String getShopId() {
        return mShopId;
    }

    public int getUserRate() {
        return mUserRate;
    }

    public void setUserRate(int userRate) {
        mUserRate = userRate;
    }

    public User getUser() {
        return mUser;
    }

    public User getShop() {
        return mShop;
    }
}
