/*
 * View contract for the request screen. It adds its own notice-loading state, the invalid-requests
 * notice, a success callback and a network-error callback to MvpView.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.ask_request;

import renvavex.net.smatech.com.renvavex.base.MvpView;

public interface AskRequestView extends MvpView {
    void showNotifLoading();

    void hideNotifLoading();

    void showInvalidRequests(String message);

    void hideInvalidRequests();

    void onSucess();

    void showErrorNetwork();
}
