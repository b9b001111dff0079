/*
 * Callbacks the current-reservation presenter drives: role-specific list display, loading and
 * network-error states, confirmation prompts keyed by list position, and opening detail, edit,
 * map, dialer and login screens.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.current_reservation;

import renvavex.net.smatech.com.renvavex.base.MvpView;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;

import java.util.List;

public interface CurrentReservationView extends MvpView {
    void showTickets(String bookId);

    void showUserRequests(List<Request> requests);

    void showDeliverRequests(List<Request> requests);

    void showActivitiesLoading();

    void hideActivitiesLoading();

    void showErrorNetwork();

    void goToLogin();

    void showRequestDetail(Request request);

    /**
     * The position is handed back so that, once confirmed, the same index can be passed to the
     * presenter's finish call.
     */
    void askFinishDeliver(int postion);

    void openUserLocation(double latitude,double longtitude);

    void askDelete(int postion);

    void openUpdateRequest(Request request);

    void onDelete();

    void onFinishRequest();

    void openPhone(String mobile);
}
