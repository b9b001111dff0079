/*
 * Holds the contact settings object Gson reads from JSON: about text, terms, phone and mobile
 * numbers, the facebook and twitter values, an id and a creation time, each mapped by its
 * @SerializedName key.
 */
package renvavex.net.smatech.com.renvavex.network.model.contacts;

import com.google.gson.annotations.SerializedName;

public class Setting {

    /**
     * Every field is a String, including id and created, so no number or date parsing happens here
     * and absent keys stay null.
     */
    @SerializedName("about")
    private String mAbout;
    @SerializedName("created")
    private String mCreated;
    @SerializedName("facebook")
    private String mFacebook;
    @SerializedName("id")
    private String mId;
    @SerializedName("mobile")
    private String mMobile;
    /**
     * Phone and mobile are separate keys; nothing here merges them or falls back from one to the
     * other.
     */
    @SerializedName("phone")
    private String mPhone;
    @SerializedName("terms")
    private String mTerms;
    @SerializedName("twitter")
    private String mTwitter;

    public String getAbout() {
        return mAbout;
    }

    public void setAbout(String about) {
        mAbout = about;
    }

    public String getCreated() {
        return mCreated;
    }

    public void setCreated(String created) {
        mCreated = created;
    }

    public String getFacebook() {
        return mFacebook;
    }

    public void setFacebook(String facebook) {
        mFacebook = facebook;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mobile) {
        mMobile = mobile;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getTerms() {
        return mTerms;
    }

    public void setTerms(String terms) {
        mTerms = terms;
    }

    public String getTwitter() {
        return mTwitter;
    }

    public void setTwitter(String twitter) {
        mTwitter = twitter;
    }

}
