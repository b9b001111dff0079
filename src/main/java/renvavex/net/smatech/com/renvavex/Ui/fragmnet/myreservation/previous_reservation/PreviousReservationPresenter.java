/*
 * Presenter contract for the previous-reservations screen. It extends both adapter action
 * interfaces, so one presenter object can handle row clicks from either the user or the deliverer
 * list. The only method it adds is onViewPrepared.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.previous_reservation;

import renvavex.net.smatech.com.renvavex.Ui.adapter.orders.DeliverRequestsAdapter;
import renvavex.net.smatech.com.renvavex.Ui.adapter.orders.UserRequestsAdapter;
import renvavex.net.smatech.com.renvavex.base.MvpPresenter;

import android.os.Bundle;

public interface PreviousReservationPresenter<V extends PreviousReservationView> extends MvpPresenter<V>,
        DeliverRequestsAdapter.DeliverRequestAction, UserRequestsAdapter.UserRequestAction {
    @Override
    void onClickDeleteUserRequest(int postion);

    @Override
    void onClickEditUserRequest(int postion);

    @Override
    void onClickFinishDeliverRequest(int postion);

    /**
     * The fragment calls this with false on view creation and on retry, and with true from
     * reloadPrevious.
     */
    void onViewPrepared(Bundle bundle,boolean reload);

    @Override
    void openUserLocation(int postion);
}
