/*
 * Loads the point packages for a user from the bank service and hands them to the attached
 * BunchView. The request runs on the IO scheduler and its result is delivered on the main thread.
 * Its subscription is added to the CompositeDisposable given to the base presenter.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.bunches;

import renvavex.net.smatech.com.renvavex.base.BasePresenter;
import renvavex.net.smatech.com.renvavex.network.BankService;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.model.bank_account.points.Point;
import renvavex.net.smatech.com.renvavex.network.model.bank_account.points.PointsResponse;
import renvavex.net.smatech.com.renvavex.network.model.login.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BunchPresenterImp<V extends BunchView> extends BasePresenter<V> implements BunchPresenter<V> {

    private BankService bankService;
    private  List<Point> points;

    public BunchPresenterImp(CompositeDisposable compositeDisposable) {
        super(compositeDisposable);
        // One service instance per presenter, built from the shared network client.
        bankService = NetworkClient.getClient().create(BankService.class);
    }

    @Override
    public void onViewPrepared(User user) {
            // Only role 2 sends a request; for any other role nothing happens, and the view keeps
            // whatever state it already shows.
            if (user.getRole()==2){
                getCompositeDisposable().add(
                        bankService.loadPointPackages(user.getId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableSingleObserver<PointsResponse>() {
                                    @Override
                                    public void onSuccess(PointsResponse pointsResponse) {
                                        // the view may have been detached while the request was running
                                        if (getMvpView() == null)
                                            return;
                                        // A false status is shown as an empty list, not as an
                                        // error, so the retry panel stays hidden.
                                        if (pointsResponse.getStatus()){
                                            // Kept as the last list received; nothing else in this
                                            // class reads it.
                                            points=pointsResponse.getPoints();
                                            getMvpView().showPointss(points);
                                            getMvpView().showUserPoints(pointsResponse.getUserPoints());
                                        } else {
                                            getMvpView().showPointss(new ArrayList<>());
                                        }
                                        getMvpView().hideNotifLoading();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Any error from the request switches an attached view to
                                        // its retry panel.
                                        if (getMvpView() != null)
                                            getMvpView().showErrorNetwork();
                                    }
                                })
                );
            }

    }
}
