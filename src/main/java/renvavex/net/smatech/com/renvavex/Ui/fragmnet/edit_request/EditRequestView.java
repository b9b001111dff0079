/*
 * View contract for the edit screen: fill the form from a request, and react when the update
 * succeeds.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.edit_request;

import renvavex.net.smatech.com.renvavex.base.MvpView;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;

public interface EditRequestView extends MvpView {
    void intializeUi(Request request);
    void onSucess();
}
