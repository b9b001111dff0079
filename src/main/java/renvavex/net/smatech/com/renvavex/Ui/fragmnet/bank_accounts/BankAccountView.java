/*
 * View contract for the bank account screen. It receives the bank list to display, which may be
 * empty.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.bank_accounts;

import renvavex.net.smatech.com.renvavex.base.MvpView;
import renvavex.net.smatech.com.renvavex.network.model.bank_account.Bank;

import java.util.List;

public interface BankAccountView extends MvpView{
    void showBankAccounts(List<Bank> banks);
}
