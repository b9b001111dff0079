/*
 * Gson fills the fields from JSON. role and gender are ints, so they default to 0 when the JSON
 * lacks them, which is neither of the listed values. Being Serializable, a User can travel in
 * bundles and intents. Every field has a setter except gender, so gender only changes through a
 * new JSON read.
 */
package renvavex.net.smatech.com.renvavex.network.model.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An account: role 1 asks for help, role 2 delivers it. Gender is 1 male, 2 female.
 */
public class User implements Serializable {

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("mobile")
    private String mMobile;
    @SerializedName("image")
    private String mImage;
    @SerializedName("role")
    private int mRole;
    @SerializedName("gender")
    private int mGender;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public int getRole() {
        return mRole;
    }

    public void setRole(int role) {
        mRole = role;
    }

    public int getGender() {
        return mGender;
    }
}
