/*
 * Gson parses a register reply into this BaseResponseAr subclass; the account under the "user" key
 * is read through getUser.
 */
package renvavex.net.smatech.com.renvavex.network.model.register;

import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;
import renvavex.net.smatech.com.renvavex.network.model.login.User;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse extends BaseResponseAr {

    @SerializedName("user")
    private User mUser;

    public User getUser() {
        return mUser;
    }
}
