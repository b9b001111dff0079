/*
 * Presenter contract for the notification screen; it also extends the adapter's action interface
 * and the rating dialog's listener, so one object serves the fragment, the list rows and the
 * dialog.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.notification;

import renvavex.net.smatech.com.renvavex.Ui.adapter.NotificationAdapter;
import renvavex.net.smatech.com.renvavex.Ui.dialog.RatingDialog;
import renvavex.net.smatech.com.renvavex.base.MvpPresenter;
import renvavex.net.smatech.com.renvavex.network.model.login.User;

public interface NotificationPresenter<V extends NotificationView> extends MvpPresenter<V>, NotificationAdapter.NotificationAction, RatingDialog.RatingListner {
    @Override
    void deleteNotification(int postion);

    void onViewPrepared(User user);

    @Override
    void rateRequest(float rate);
}
