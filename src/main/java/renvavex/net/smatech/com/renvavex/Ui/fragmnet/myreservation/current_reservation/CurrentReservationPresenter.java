/*
 * Presenter contract for the current requests list; it extends both adapters' action interfaces,
 * so one presenter instance handles row actions for user lists and delivery lists alike.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.current_reservation;

import renvavex.net.smatech.com.renvavex.Ui.adapter.orders.DeliverRequestsAdapter;
import renvavex.net.smatech.com.renvavex.Ui.adapter.orders.UserRequestsAdapter;
import renvavex.net.smatech.com.renvavex.base.MvpPresenter;

import android.os.Bundle;

public interface CurrentReservationPresenter<V extends  CurrentReservationView> extends MvpPresenter<V> ,
DeliverRequestsAdapter.DeliverRequestAction, UserRequestsAdapter.UserRequestAction {
    /**
     * fromBackground is false for the first load and for retry, and true when the fragment reloads
     * through reloadCurrent.
     */
    void onViewPrepared(Bundle arguments, boolean fromBackground);

    void onClickTicket(int position);

    void deleteRequest(int postion);

    void finishRequest(int postion);

    @Override
    void onClickDeleteUserRequest(int position);

    @Override
    void onClickEditUserRequest(int position);

    @Override
    void onClickFinishDeliverRequest(int position);

    @Override
    void openUserLocation(int position);

    @Override
    void showDetail(int position);
}
