/*
 * Gson reply carrying a list of cities, each read as a NamedObject, plus the fields inherited from
 * BaseResponse.
 */
package renvavex.net.smatech.com.renvavex.network.model.locations;

import renvavex.net.smatech.com.renvavex.network.model.BaseResponse;
import renvavex.net.smatech.com.renvavex.network.model.NamedObject;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CitiesResponse extends BaseResponse {

    /**
     * Stays null, not empty, when the JSON has no "cities" key.
     */
    @SerializedName("cities")
    private List<NamedObject> mCities;

    public List<NamedObject> getCities() {
        return mCities;
    }

    public void setCities(List<NamedObject> cities) {
        mCities = cities;
    }

}
