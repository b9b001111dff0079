/*
 * Gson reply to a login call, adding an activation flag, a points value and the User object to the
 * fields inherited from BaseResponseAr.
 */
package renvavex.net.smatech.com.renvavex.network.model.login;

import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponseAr {

    @SerializedName("activated")
    private Boolean mActivated;
    /**
     * Points come as a String here, so callers parse them before any arithmetic; a missing key
     * leaves null.
     */
    @SerializedName("points")
    private String mPoints;
    @SerializedName("user")
    private User mUser;

    public Boolean getActivated() {
        return mActivated;
    }

    public void setActivated(Boolean activated) {
        mActivated = activated;
    }

    public String getPoints() {
        return mPoints;
    }

    public void setPoints(String points) {
        mPoints = points;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }

}
