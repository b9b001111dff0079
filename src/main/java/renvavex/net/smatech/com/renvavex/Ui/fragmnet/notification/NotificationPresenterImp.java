/*
 * Presenter that loads the notifications for the account the view passes in and keeps them in a
 * list for the position-based actions. The account's role is sent as "client" for role 1 or "shop"
 * for role 2. Rating takes two steps: onClickRateRequest stores the row's request and asks the
 * view for the dialog, and the dialog then calls rateRequest, which sends the review for that
 * stored request. Deletion removes an entry from the list only after the server reports success.
 * Each call runs on the io scheduler, delivers on the main thread and is added to the composite
 * disposable.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.notification;

import renvavex.net.smatech.com.renvavex.base.BasePresenter;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.NotificationService;
import renvavex.net.smatech.com.renvavex.network.model.BaseResponse;
import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;
import renvavex.net.smatech.com.renvavex.network.model.login.User;
import renvavex.net.smatech.com.renvavex.network.model.notification.Notification;
import renvavex.net.smatech.com.renvavex.network.model.notification.NotificationResponse;
import renvavex.net.smatech.com.renvavex.network.model.notification.Request;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NotificationPresenterImp<V extends NotificationView> extends BasePresenter<V> implements NotificationPresenter<V> {

    /**
     * Set only when the server reports a true status; position-based handlers index into it.
     */
    private List<Notification> notifications;
    private NotificationService notificationService;
    private User user;
    /**
     * Written by onClickRateRequest and read by rateRequest, so a rating must follow a row's rate
     * click.
     */
    private Request selectedRequest;
    PrefUtils prefUtils;


    /**
     * The user is not read here; it is set on each onViewPrepared call.
     */
    public NotificationPresenterImp(CompositeDisposable compositeDisposable, PrefUtils prefUtils) {
        super(compositeDisposable);
        notificationService = NetworkClient.getClient().create(NotificationService.class);
        this.prefUtils = prefUtils;
    }

    @Override
    public void onViewPrepared(final User user) {
        this.user = user;
        getMvpView().showNotifLoading();

        String role;
        // Roles other than 1 and 2 hide the loader, show a message and make no call.
        if (user.getRole() == 1) {
            role = "client";
        } else if (user.getRole() == 2) {
            role = "shop";
        } else {
            getMvpView().hideNotifLoading();
            getMvpView().showMessage("Error User Type Not Specified");
            return;
        }

        getCompositeDisposable().add(notificationService.loadNotifiactions(user.getId(), role)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<NotificationResponse>() {
                    @Override
                    public void onSuccess(NotificationResponse notificationResponse) {
                        if (notificationResponse.getStatus()) {
                            notifications = notificationResponse.getNotifications();
                            // Language and role are read from PrefUtils when the response arrives,
                            // while the image comes from the user passed to onViewPrepared.
                            getMvpView().showNotifications(notifications, prefUtils.getLang(), prefUtils.getUserLoginData().getRole(), user.getImage());
                        } else {
                            // A false status passes null to the view and leaves any earlier list
                            // in the notifications field unchanged.
                            getMvpView().showNotifications(null, prefUtils.getLang(), prefUtils.getUserLoginData().getRole(), user.getImage());
                        }

                        getMvpView().hideNotifLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().showErrorNetwork();
                        }
                    }
                }));

    }


    @Override
    public void deleteNotification(int postion) {
        // Delegates to the private overload with the stored user's id.
        deleteNotification(postion, user.getId());
    }

    @Override
    public void rateRequest(float rate) {
        // Only role 1 can submit a rating; other roles do nothing and no loader is shown.
        if (user.getRole() == 1) {
            getMvpView().showLoading();
            getCompositeDisposable().add(notificationService.addReview(
                    rate, selectedRequest.getShopId(), user.getId(), selectedRequest.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {
                        @Override
                        public void onSuccess(BaseResponseAr responseAr) {
                            if (responseAr.getStatus()) {
                                // The request is marked rated locally with the value 1 and the
                                // list is redrawn, with no new fetch.
                                selectedRequest.setUserRate(1);
                                getMvpView().notifydataChanged();
                            } else {
                                // A failure message uses getMessage when the language is
                                // PrefUtils.English, and getMessageAr otherwise.
                                if (prefUtils.getLang() == PrefUtils.English) {
                                    getMvpView().showMessage(responseAr.getMessage());
                                } else {
                                    getMvpView().showMessage(responseAr.getMessageAr());
                                }
                            }
                            getMvpView().hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                handleApiError(e);
                                getMvpView().hideLoading();
                            }
                        }
                    }));
        }
    }

    @Override
    public void onClickRateRequest(int postion) {
        selectedRequest = notifications.get(postion).getRequest();
        getMvpView().showRating();
    }

    /**
     * Only notifications of type "chat" act; the sender id goes to the view as productOwner and
     * the notification's user id as userId, with an empty name and image.
     */
    public void showNotificationDetails(int postion) {
        Notification notification = notifications.get(postion);
        if (notification.getType().equals("chat")) {
            String ownerId = notification.getUserId();
            String fromId = notification.getFromId();
            getMvpView().openChat(fromId, ownerId, "", "");
        }
    }

    private void deleteNotification(final int postion, String user_id) {
        getMvpView().showLoading();
        // The notification is taken when the call is made and removed only after a true status,
        // at the index it has then, since an earlier removal may have moved it.
        final Notification notification = notifications.get(postion);
        getCompositeDisposable().add(notificationService.deleteNotification(notification.getId(), user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.getStatus()) {
                            // For example, if the rows at positions 0 and 1 are both deleted
                            // before either reply arrives, the first success removes index 0 and
                            // the second row, now at index 0, is found there rather than at 1.
                            int index = notifications.indexOf(notification);
                            notifications.remove(index);
                            // The view is told the same index that was removed from the list, so
                            // its rows stay in step.
                            getMvpView().notifyRemvoed(index);
                        } else {
                            getMvpView().showMessage(baseResponse.getMessage());
                        }
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() != null) {
                            handleApiError(e);
                            getMvpView().hideLoading();
                        }
                    }
                }));

    }

}
