/*
 * Callbacks the delivery map presenter drives: notification loading and network-error states, the
 * request list or its empty state, accept results, and request details or image display.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_map;

import renvavex.net.smatech.com.renvavex.base.MvpView;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;

import java.util.List;

public interface DeliverMapView extends MvpView {
    void showNotifLoading();
    void hideNotifLoading();
    void showErrorNetwork();
    void openMyRequests();
    void showRequests(List<Request> requests);
    void showEmptyRequests();
   void acceptRequest(String message);
   void showRequestDetails(Request request);
   void showImage(String url);
}
