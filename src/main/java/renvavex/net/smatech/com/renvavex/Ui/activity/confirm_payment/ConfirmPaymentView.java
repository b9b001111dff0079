/*
 * Declares the callbacks a payment-confirmation presenter drives: filling package and bank lists,
 * flagging invalid form fields and reporting success.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.confirm_payment;

import renvavex.net.smatech.com.renvavex.base.MvpView;

import java.util.List;

public interface ConfirmPaymentView extends MvpView {

    void populateBackages(List<String> pacakges);

    void setErrorTransferNumber();

    void setErrorForSendDate();

    void setErrorForName();

    void setErrorForAmount();

    void sucess();

    void populateBanks(List<String> banks);
}
