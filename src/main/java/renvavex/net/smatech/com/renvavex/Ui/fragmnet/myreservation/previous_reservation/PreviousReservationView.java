/*
 * View contract that the previous-reservation presenter drives: it shows list data, loading and
 * error states, and opens location, edit and phone actions for a chosen row.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.previous_reservation;

import renvavex.net.smatech.com.renvavex.base.MvpView;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;

import java.util.List;

public interface PreviousReservationView extends MvpView {

    void showUserRequests(List<Request> requests);

    void showDeliverRequests(List<Request> requests);

    void showErrorNetwork();

    void showActivitiesLoading();

    void hideActivitiesLoading();

    /**
     * Gets the raw latitude and longitude of the chosen request.
     */
    void openUserLocation(double latitude, double longitude);

    void openUpdateRequest(Request request);

    void openPhone(String mobile);

    void goToLogin();
}
