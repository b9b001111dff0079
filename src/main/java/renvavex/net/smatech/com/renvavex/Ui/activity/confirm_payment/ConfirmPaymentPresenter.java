/*
 * Presenter contract for the deposit screen: load banks and packages for the spinners, then check
 * and submit a deposit using the selected spinner positions.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.confirm_payment;

import renvavex.net.smatech.com.renvavex.base.MvpPresenter;
import renvavex.net.smatech.com.renvavex.network.model.login.User;

public interface ConfirmPaymentPresenter<V extends ConfirmPaymentView> extends MvpPresenter<V> {
    void addDeposite(int selectPosition,String transferNumber, String amount, String sendDate, String name, int selectedBackage);

    void loadBanks();

    void loadPackages(User user);
}
