/*
 * Loads the bank list from BankService on an IO thread and delivers it to the view on the main
 * thread, with loading shown for the duration. A false status gives the view an empty list instead
 * of an error. A failed call goes to handleApiError.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.bank_accounts;

import renvavex.net.smatech.com.renvavex.base.BasePresenter;
import renvavex.net.smatech.com.renvavex.network.BankService;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.model.bank_account.Bank;
import renvavex.net.smatech.com.renvavex.network.model.bank_account.BankAccountResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BankAccountPresenterImp<V extends BankAccountView> extends BasePresenter<V> implements BankAccountPresenter<V> {

    /**
     * Holds the list from the last successful load. It is only written here and is not reused
     * between calls.
     */
    private List<Bank> banks;
    private BankService bankService;

    public BankAccountPresenterImp(CompositeDisposable compositeDisposable) {
        super(compositeDisposable);
        bankService= NetworkClient.getClient().create(BankService.class);
    }

    @Override
    public void onViewPrepared() {
        // Loading is shown before the call and hidden on success and on a handled error.
        getMvpView().showLoading();
        getCompositeDisposable().add(bankService.getBankList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BankAccountResponse>() {
                    @Override
                    public void onSuccess(BankAccountResponse bankAccountResponse) {
                        if (bankAccountResponse.getStatus()) {
                            banks = bankAccountResponse.getBanks();
                            getMvpView().showBankAccounts(banks);
                        } else {
                            // An empty list makes the fragment install an empty adapter, so a
                            // failed status clears the screen instead of keeping an older list.
                            getMvpView().showBankAccounts(new ArrayList<Bank>());
                        }
                        getMvpView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view may have been detached while the call ran. onSuccess calls
                        // getMvpView() with no such check.
                        if (getMvpView() != null) {
                            handleApiError(e);
                            getMvpView().hideLoading();
                        }
                    }
                }));
    }
}
