/*
 * Describes one notification as Gson reads it from JSON, mapping each field to its @SerializedName
 * key; the getters and setters only read or replace fields. Several links come twice, as a flat id
 * and as a nested object, and the title and body each have an _ar variant under its own key.
 */
package renvavex.net.smatech.com.renvavex.network.model.notification;

import com.google.gson.annotations.SerializedName;

public class Notification {

    @SerializedName("client_name")
    private String mClientName;
    @SerializedName("created")
    private String mCreated;
    /**
     * Nested object under "from", filled independently of from_id below; nothing here checks that
     * the two agree, and either can be null.
     */
    @SerializedName("from")
    private From mFrom;
    @SerializedName("from_id")
    private String mFromId;
    @SerializedName("id")
    private String mId;
    @SerializedName("offer_id")
    private String mOfferId;
    /**
     * Same pairing as from: the nested Request and the flat request_id are separate keys and may
     * differ or be absent.
     */
    @SerializedName("request")
    private Request mRequest;
    @SerializedName("request_id")
    private String mRequestId;
    @SerializedName("shop_name")
    private String mShopName;
    @SerializedName("title")
    private String mTitle;
    /**
     * Kept next to title as its own key; choosing between title and title_ar, and between body and
     * body_ar, is left to callers.
     */
    @SerializedName("title_ar")
    private String mTitleAr;
    @SerializedName("body")
    private String mBody;
    @SerializedName("body_ar")
    private String mBodyAr;
    /**
     * Type is free text, not an enum, so any value the server sends is accepted and callers must
     * match it by string.
     */
    @SerializedName("type")
    private String mType;
    /**
     * Nested User paired with the flat user_id, with the same independence as from and request.
     */
    @SerializedName("user")
    private User mUser;
    @SerializedName("user_id")
    private String mUserId;

    public String getBody() {
        return mBody;
    }

    public void setBody(String body) {
        mBody = body;
    }

    public String getBodyAr() {
        return mBodyAr;
    }

    public void setBodyAr(String bodyAr) {
        mBodyAr = bodyAr;
    }

    public String getClientName() {
        return mClientName;
    }

    public void setClientName(String clientName) {
        mClientName = clientName;
    }

    public String getCreated() {
        return mCreated;
    }

    public void setCreated(String created) {
        mCreated = created;
    }

    public From getFrom() {
        return mFrom;
    }

    public void setFrom(From from) {
        mFrom = from;
    }

    public String getFromId() {
        return mFromId;
    }

    public void setFromId(String fromId) {
        mFromId = fromId;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getOfferId() {
        return mOfferId;
    }

    public void setOfferId(String offerId) {
        mOfferId = offerId;
    }

    public Request getRequest() {
        return mRequest;
    }

    public void setRequest(Request request) {
        mRequest = request;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public void setRequestId(String requestId) {
        mRequestId = requestId;
    }

    public String getShopName() {
        return mShopName;
    }

    public void setShopName(String shopName) {
        mShopName = shopName;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitleAr() {
        return mTitleAr;
    }

    public void setTitleAr(String titleAr) {
        mTitleAr = titleAr;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

}
