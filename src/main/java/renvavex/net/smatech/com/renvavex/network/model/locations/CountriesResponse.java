/*
 * Gson reply carrying a list of countries, each read as a NamedObject, plus the fields inherited
 * from BaseResponse.
 */
package renvavex.net.smatech.com.renvavex.network.model.locations;

import renvavex.net.smatech.com.renvavex.network.model.BaseResponse;
import renvavex.net.smatech.com.renvavex.network.model.NamedObject;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountriesResponse extends BaseResponse {

    /**
     * Stays null, not empty, when the JSON has no "countries" key.
     */
    @SerializedName("countries")
    private List<NamedObject> mCountries;

    public List<NamedObject> getCountries() {
        return mCountries;
    }

    public void setCountries(List<NamedObject> countries) {
        mCountries = countries;
    }

}
