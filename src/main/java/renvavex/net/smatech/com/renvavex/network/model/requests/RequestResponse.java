/*
 * Wraps the "requests" array of a reply. getRequests returns the parsed list itself, or null when
 * the key is missing.
 */
package renvavex.net.smatech.com.renvavex.network.model.requests;

import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestResponse extends BaseResponseAr {

    @SerializedName("requests")
    private List<Request> mRequests;

    public List<Request> getRequests() {
        return mRequests;
    }
}
