/*
 * Callbacks a request-details presenter uses to drive its screen: show a Request, open a
 * coordinate pair, navigate with a message, or call hideAcceted.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_details;

import renvavex.net.smatech.com.renvavex.base.MvpView;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;

public interface RequestDetailsView extends MvpView {
    void openUserLocation(double lat, double lgn);
    void showRequestDetails(Request request);
    void openMyRequests(String message);
    void hideAcceted();
}
