/*
 * Fragment that lists bank accounts. It creates its presenter once in onCreate. Each time its view
 * is inflated, it attaches the presenter and asks it to load, and it detaches the presenter when
 * the view is destroyed. The presenter answers through showBankAccounts, which builds a fresh
 * adapter for each list using the stored language.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.bank_accounts;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.ActivityCommunicationWithFragment;
import renvavex.net.smatech.com.renvavex.Ui.adapter.BankAccountAdapter;
import renvavex.net.smatech.com.renvavex.base.BaseFragment;
import renvavex.net.smatech.com.renvavex.network.model.bank_account.Bank;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class BankAccountFragment extends BaseFragment implements BankAccountView {
    BankAccountPresenter presenter;
    RecyclerView banksLis;
    View view;

    public BankAccountFragment() {
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ActivityCommunicationWithFragment) getActivity()).setTitle(getString(R.string.bank_accounts));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so it outlives view recreation. The attach and
        // detach in onCreateView and onDestroyView tie it to each new view.
        presenter = new BankAccountPresenterImp<>(new CompositeDisposable());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bank_accounts, container, false);
        // Attach must come before onViewPrepared, which calls getMvpView() at once to show
        // loading.
        presenter.onAttach(this);
        presenter.onViewPrepared();

        banksLis = view.findViewById(R.id.bank_accounts_list);
        banksLis.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void showBankAccounts(List<Bank> banks) {

        // Each call replaces the previous adapter. The language is read from preferences at this
        // moment, so a changed setting applies on the next load.
        BankAccountAdapter adapter = new BankAccountAdapter(getActivity(), banks,
                PrefUtils.getInstance(getActivity()).getLang());
        banksLis.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the onAttach in onCreateView.
        presenter.onDetach();
        super.onDestroyView();
    }
}
