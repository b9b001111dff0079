/*
 * Presenter contract for the request screen. addRequest takes the raw form values, the image path
 * and the picked location. onViewPrepared loads the screen and also serves as the retry action.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.ask_request;

import renvavex.net.smatech.com.renvavex.base.MvpPresenter;

import com.google.maps.model.LatLng;

public interface AskRequestPresenter<V extends AskRequestView> extends MvpPresenter<V> {

    void addRequest(String requestDetails, String price,
                    String helpers, String userImageUri,
                    LatLng userlatllng, String address);

    void onViewPrepared();
}
