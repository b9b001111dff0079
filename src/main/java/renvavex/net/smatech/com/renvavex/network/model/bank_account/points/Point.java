/*
 * Gson fills each field from the matching JSON key. All values, including the points count and the
 * price, arrive as strings, so callers must parse them before doing arithmetic.
 */
package renvavex.net.smatech.com.renvavex.network.model.bank_account.points;

import com.google.gson.annotations.SerializedName;

/**
 * A package of points for sale.
 */
public class Point {

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("name_ar")
    private String mNameAr;
    @SerializedName("points")
    private String mPoints;
    @SerializedName("price")
    private String mPrice;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getNameAr() {
        return mNameAr;
    }

    public String getPoints() {
        return mPoints;
    }

    public String getPrice() {
        return mPrice;
    }
}
