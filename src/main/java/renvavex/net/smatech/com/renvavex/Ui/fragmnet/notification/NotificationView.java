/*
 * View contract that the notification presenter drives: it shows the list and its loading and
 * error states, updates rows after deletes or ratings, and opens chat and the rating dialog.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.notification;

import renvavex.net.smatech.com.renvavex.base.MvpView;
import renvavex.net.smatech.com.renvavex.network.model.notification.Notification;
import renvavex.net.smatech.com.renvavex.network.model.product.Product;

import java.util.List;

public interface NotificationView extends MvpView {

    /**
     * notifications is null when the server reports a false status; lang and userType come from
     * stored preferences.
     */
    void showNotifications(List<Notification> notifications, int lang, int userType, String userImage);

    void showNotifLoading();

    void hideNotifLoading();

    void showErrorNetwork();

    void notifyRemvoed(int postion);

    void openChat(String productOwner, String userId, String userName, String userImage);

    void showProduct(Product product);

    void showRating();

    void notifydataChanged();
}
