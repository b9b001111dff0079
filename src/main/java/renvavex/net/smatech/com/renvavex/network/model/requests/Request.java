/*
 * Gson fills this help request from the server's JSON by the SerializedName keys. Only getters
 * read it, so after parsing it stays as received. Coordinates are parsed as doubles, while price
 * and created stay the strings the server sent. Being Serializable lets the whole object be
 * written into a Bundle or an Intent extra.
 */
package renvavex.net.smatech.com.renvavex.network.model.requests;

import renvavex.net.smatech.com.renvavex.network.model.login.User;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A help request. Status 0 is pending, 1 accepted by the shop (the deliverer), 2 finished.
 */
public class Request implements Serializable {

    @SerializedName("id")
    private String mId;
    @SerializedName("user_id")
    private String mUserId;
    @SerializedName("body")
    private String mBody;
    @SerializedName("image")
    private String mImage;
    /**
     * The JSON key is "helper" while the getter is getHelpers; both refer to this one string.
     */
    @SerializedName("helper")
    private String mHelpers;
    @SerializedName("price")
    private String mPrice;
    /**
     * A missing latitude or longitude parses as 0.0, so a caller can't tell a missing point from
     * the point 0,0.
     */
    @SerializedName("latitude")
    private double mLatitude;
    @SerializedName("longitude")
    private double mLongitude;
    /**
     * A missing status key leaves this int at 0, which the status table above reads as pending.
     */
    @SerializedName("status")
    private int mStatus;
    @SerializedName("created")
    private String mCreated;
    @SerializedName("client_name")
    private String mClientName;
    @SerializedName("shop_name")
    private String mShopName;
    @SerializedName("user")
    private User mUser;
    @SerializedName("shop")
    private User mShop;

    public String getId() {
        return mId;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getBody() {
        return mBody;
    }

    public String getImage() {
        return mImage;
    }

    public String getHelpers() {
        return mHelpers;
    }

    public String getPrice() {
        return mPrice;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getCreated() {
        return mCreated;
    }

    public String getClientName() {
        return mClientName;
    }

    public String getShopName() {
        return mShopName;
    }

    public User getUser() {
        return mUser;
    }

    public User getShop() {
        return mShop;
    }
}
