/*
 * Gson fills the four private fields of this points reply by their @SerializedName keys; the
 * accessors only read or replace them, and any key absent from the JSON stays null.
 */
package renvavex.net.smatech.com.renvavex.network.model.bank_account.points;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PointsResponse {

    @SerializedName("count")
    private Long mCount;
    @SerializedName("points")
    private List<Point> mPoints;
    @SerializedName("status")
    private Boolean mStatus;
    /**
     * Kept as a String, unlike the Long count, so callers must parse it before doing arithmetic.
     */
    @SerializedName("user_points")
    private String mUserPoints;

    public Long getCount() {
        return mCount;
    }

    public void setCount(Long count) {
        mCount = count;
    }

    public List<Point> getPoints() {
        return mPoints;
    }

    public void setPoints(List<Point> points) {
        mPoints = points;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public void setStatus(Boolean status) {
        mStatus = status;
    }

    public String getUserPoints() {
        return mUserPoints;
    }

    public void setUserPoints(String userPoints) {
        mUserPoints = userPoints;
    }

}
