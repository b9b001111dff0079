/*
 * Callbacks the points presenter uses to show packages, the user's total, the loading indicator
 * and the retry panel.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.bunches;

import renvavex.net.smatech.com.renvavex.base.MvpView;
import renvavex.net.smatech.com.renvavex.network.model.bank_account.points.Point;

import java.util.List;

public interface BunchView extends MvpView {
    void showPointss(List<Point> points);

    void showNotifLoading();

    void hideNotifLoading();

    void showErrorNetwork();

    void showUserPoints(String userPoints);


}
