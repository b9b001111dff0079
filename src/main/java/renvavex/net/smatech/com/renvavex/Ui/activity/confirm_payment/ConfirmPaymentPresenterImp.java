/*
 * Loads the bank list and, for role-2 users, the point packages, then hands their localized names
 * to ConfirmPaymentView; it also submits deposits. The bank and point lists are kept in fields so
 * that addDeposite can turn spinner positions back into ids, because each spinner's order matches
 * its list. The language is read once, at construction. Requests run on the io scheduler, deliver
 * on the main thread and are kept in the base presenter's CompositeDisposable.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity.confirm_payment;

import renvavex.net.smatech.com.renvavex.base.BasePresenter;
import renvavex.net.smatech.com.renvavex.network.BankService;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;
import renvavex.net.smatech.com.renvavex.network.model.bank_account.Bank;
import renvavex.net.smatech.com.renvavex.network.model.bank_account.BankAccountResponse;
import renvavex.net.smatech.com.renvavex.network.model.bank_account.points.Point;
import renvavex.net.smatech.com.renvavex.network.model.bank_account.points.PointsResponse;
import renvavex.net.smatech.com.renvavex.network.model.login.User;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ConfirmPaymentPresenterImp<V extends ConfirmPaymentView> extends BasePresenter<V> implements ConfirmPaymentPresenter<V>
{
    /**
     * Service proxy made from the shared network client when the presenter is built.
     */
    private BankService bankService = NetworkClient.getClient().create(BankService.class);
    /**
     * The logged-in user. Its id is sent with every deposit and package request, and its role
     * decides whether packages are loaded.
     */
    private User user;
    /**
     * Set by a bank response with a true status; null until then.
     */
    private List<Bank> banks;
    PrefUtils prefUtils;
    private int lang;
    /**
     * Set by a package response with a true status. Only role-2 users request packages, so for
     * others it stays null.
     */
    private List<Point> points;


    public ConfirmPaymentPresenterImp(CompositeDisposable compositeDisposable, User user, PrefUtils prefUtils) {
        super(compositeDisposable);
        this.user = user;
        this.prefUtils = prefUtils;
        // Read once here, so a language change while this screen is open does not change the names
        // shown.
        lang = prefUtils.getLang();
    }

    @Override
    public void loadBanks() {
        getMvpView().showLoading();
        // Packages are requested alongside banks. Both success callbacks hide the loading
        // indicator, so it goes away when the first one finishes.
        loadPackages(user);

        getCompositeDisposable().add(bankService.getBankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BankAccountResponse>() {
                    @Override
                    public void onSuccess(BankAccountResponse bankAccountResponse) {
                        if (bankAccountResponse.getStatus()) {
                            banks = bankAccountResponse.getBanks();
                            List<String> bankNames = new ArrayList<>();
                            // Names are added in list order, so spinner position i stands for
                            // banks.get(i). Any setting other than English uses the Arabic names.
                            if (lang == PrefUtils.English)
                            {
                                for (Bank bank : banks) {
                                    bankNames.add(bank.getBankName());
                                }
                            }
                            else
                                {
                                for (Bank bank : banks) {
                                    bankNames.add(bank.getBankNameAr());
                                }
                            }
                            getMvpView().populateBanks(bankNames);
                        } else {
                            // When the status is false, this fixed string is shown instead of
                            // filling the spinner.
                            getMvpView().showMessage("لايوجد حسابات متاحة");
                        }
                        // Hidden for both a true and a false status; failed requests hide it in
                        // onError.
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

    /**
     * The checks run in order: transfer number, amount, date, name. The first empty one that finds
     * a view attached marks its field and returns. For example, amount "100" with an empty date
     * and name marks only the date.
     */
    @Override
    public void addDeposite(int bankPostion, String transferNumber, String amount, String sendDate, String name, int selectedBackage) {

        if (transferNumber == null || TextUtils.isEmpty(transferNumber)) {
            if (getMvpView() != null) {
                getMvpView().setErrorTransferNumber();
                return;
            }
        }
        if (amount == null || TextUtils.isEmpty(amount)) {
            if (getMvpView() != null) {
                getMvpView().setErrorForAmount();
                return;
            }
        }
        if (sendDate == null || TextUtils.isEmpty(sendDate)) {
            if (getMvpView() != null) {
                getMvpView().setErrorForSendDate();
                return;
            }
        }
        if (name == null || TextUtils.isEmpty(name)) {
            if (getMvpView() != null) {
                getMvpView().setErrorForName();
                return;
            }
        }
        // Banks must already be loaded here; points is set only for role 2 users, and without it
        // no package id is sent.
        getMvpView().showLoading();
        // bankPostion indexes banks directly, so position 0 sends the first bank's id. The package
        // id is the id of the point at selectedBackage when points exist, and null otherwise.
        getCompositeDisposable().add(bankService.addDeposite(user.getId(), banks.get(bankPostion).getId(), amount, sendDate, name, transferNumber,
                points != null ? points.get(selectedBackage).getId() : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BaseResponseAr>() {
                    @Override
                    public void onSuccess(BaseResponseAr response) {
                        // A true status makes the view show its confirmation dialog.
                        if (response.getStatus()) {
                            getMvpView().sucess();

                        } else {
                            // The server message is shown only when it is non-null, using
                            // getMessage without the language switch used for names.
                            if (response.getMessage() != null)
                                getMvpView().showMessage(response.getMessage());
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

    @Override
    public void loadPackages(User user)
    {
        // Only role 2 gets packages. For other users the package spinner gets no adapter and
        // points stays null.
        if (user.getRole() == 2)
        {
            getCompositeDisposable().add(bankService.loadPointPackages(user.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<PointsResponse>() {
                        @Override
                        public void onSuccess(PointsResponse response) {
                            // A false status leaves points and the spinner unchanged but still
                            // hides loading.
                            if (response.getStatus())
                            {
                                points = response.getPoints();
                                List<String> bunchNames = new ArrayList<>();
                                // Same language rule as for banks: English names if the setting is
                                // English, Arabic names otherwise.
                                if (lang == PrefUtils.English)
                                {
                                    for (Point point : points) {
                                        bunchNames.add(point.getName());
                                    }
                                }
                                else
                                    {
                                    for (Point point : points) {
                                        bunchNames.add(point.getNameAr());
                                    }
                                }
                                getMvpView().populateBackages(bunchNames);
                            }
                            getMvpView().hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error goes to handleApiError only while a view is attached.
                            if (getMvpView() != null) {
                                handleApiError(e);
                                getMvpView().hideLoading();
                            }
                        }
                    }));
        }
    }
}
