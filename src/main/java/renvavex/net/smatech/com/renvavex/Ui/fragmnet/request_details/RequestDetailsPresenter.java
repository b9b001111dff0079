/*
 * Request details contract: onViewPrepared takes the fragment arguments, acceptRequest sends the
 * acceptance, and onClickLocation opens the request's coordinates.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_details;

import renvavex.net.smatech.com.renvavex.base.MvpPresenter;

import android.os.Bundle;

public interface RequestDetailsPresenter<V extends RequestDetailsView> extends MvpPresenter<V> {

    void onViewPrepared(Bundle bundle);

    void acceptRequest();

    void onClickLocation();
}
