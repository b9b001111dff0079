/*
 * Presenter contract for the delivery map: load requests for a user, send a device token with
 * coordinates, and accept a request, which also serves as the accept dialog's listener callback.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_map;

import renvavex.net.smatech.com.renvavex.Ui.dialog.AcceptRequestDialog;
import renvavex.net.smatech.com.renvavex.base.MvpPresenter;
import renvavex.net.smatech.com.renvavex.network.model.login.User;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;

public interface DeliverMapPresenter<V extends DeliverMapView>
        extends MvpPresenter<V>,AcceptRequestDialog.AcceptDialogListner {

    void onViewPrepared(User user);
    void updateToken(String currentToken, Double latitude, Double longitude);
    @Override
    void acceptRequest(Request request);

}
