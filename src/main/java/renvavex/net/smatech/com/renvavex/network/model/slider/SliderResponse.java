/*
 * Holds a slider reply's "sliders" list and its status. The status is a boxed Boolean, so a
 * missing key reads as null rather than false.
 */
package renvavex.net.smatech.com.renvavex.network.model.slider;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SliderResponse {

    @SerializedName("sliders")
    private List<Slider> mSliders;
    @SerializedName("status")
    private Boolean mStatus;

    public List<Slider> getSliders() {
        return mSliders;
    }

    public Boolean getStatus() {
        return mStatus;
    }
}
