/*
 * Callbacks through which the home presenter shows the slider images with their base URL and
 * toggles the slider's loading indicator.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.user_home;

import renvavex.net.smatech.com.renvavex.base.MvpView;
import renvavex.net.smatech.com.renvavex.network.model.slider.Slider;

import java.util.List;

public interface UserHomeView extends MvpView {

    void showSlider(List<Slider> sliders, String baseUrl);
    void showLoadingSlider();
    void hideLoadingSlider();


}
