/*
 * Presenter contract for the bank account screen. It adds one load trigger to MvpPresenter.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.bank_accounts;

import renvavex.net.smatech.com.renvavex.base.MvpPresenter;

public interface BankAccountPresenter<V extends BankAccountView> extends MvpPresenter<V> {
    void onViewPrepared();
}
