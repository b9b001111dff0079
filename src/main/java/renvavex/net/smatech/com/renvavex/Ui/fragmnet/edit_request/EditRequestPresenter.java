/*
 * Presenter contract for editing a request: onViewPrepared gets the fragment arguments, and
 * updateRequest gets the form's values.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.edit_request;

import renvavex.net.smatech.com.renvavex.base.MvpPresenter;

import android.os.Bundle;

import com.google.maps.model.LatLng;

public interface EditRequestPresenter <V extends EditRequestView> extends MvpPresenter<V> {

    /**
     * filePath and address may be null.
     */
    void updateRequest(String requestDetails, String price, String helpers, String filePath, LatLng location ,String address);

    void onViewPrepared(Bundle bundle);
}
