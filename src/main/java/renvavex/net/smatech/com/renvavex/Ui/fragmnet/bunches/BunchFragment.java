/*
 * Shows a two-column grid of point packages for the logged-in user, with the user's point total
 * and a retry panel when loading fails. The presenter is built once in onCreate. onCreateView
 * attaches this fragment to it and asks it to load, and results come back through the BunchView
 * callbacks on the main thread. Tapping an item in the adapter calls openAccounts, which pushes
 * the bank accounts screen through the host activity.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.bunches;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.ActivityCommunicationWithFragment;
import renvavex.net.smatech.com.renvavex.Ui.adapter.BunchAdapter;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.bank_accounts.BankAccountFragment;
import renvavex.net.smatech.com.renvavex.base.BaseFragment;
import renvavex.net.smatech.com.renvavex.network.model.bank_account.points.Point;
import renvavex.net.smatech.com.renvavex.utils.EmptyRecyclerView;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class BunchFragment extends BaseFragment implements BunchView , BunchAdapter.OpenAccounts {


    @BindView(R.id.notification_progress)
    ProgressBar loading;


    @BindView(R.id.network_error_tryagain_content)
    LinearLayout tryAgain;



    @BindView(R.id.buy_user_points)
    TextView tvUserPoints;
    BunchAdapter adapter;
    EmptyRecyclerView pointsList;
    View view;
    ActivityCommunicationWithFragment communication;
    BunchPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so the same presenter and disposable container
        // outlive a destroyed and rebuilt view.
        presenter=new BunchPresenterImp(new CompositeDisposable());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.buy_points_layout, container, false);

        ButterKnife.bind(this , view);
        presenter.onAttach(this);
        // The load starts before pointsList is set up below; this works because results are posted
        // to the main thread and so arrive after onCreateView returns.
        presenter.onViewPrepared(PrefUtils.getInstance(getActivity()).getUserLoginData());

        pointsList = view.findViewById(R.id.buy_points_list);
        pointsList.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        pointsList.setEmptyView(view.findViewById(R.id.contentEmpty));






        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Throws ClassCastException if the host activity lacks the interface; openAccounts relies
        // on this field being set here.
        communication = (ActivityCommunicationWithFragment) getActivity();
        communication.setTitle(getString(R.string.buy_points));

    }

    @Override
    public void showPointss(List<Point> points) {
        // A result can arrive after the fragment has left its activity; getActivity() would then
        // be null when building the adapter.
        if (getActivity() != null) {
            hideNotifLoading();
            tryAgain.setVisibility(View.GONE);
            // Every load replaces the adapter, passing the stored language and this fragment as
            // the open-accounts callback.
            adapter = new BunchAdapter(getActivity(), points , this , PrefUtils.getInstance(getActivity()).getLang());
            pointsList.setAdapter(adapter);
        }
    }

    @Override
    public void showNotifLoading() {
        loading.setVisibility(View.VISIBLE);
        tryAgain.setVisibility(View.GONE);
    }

    @Override
    public void hideNotifLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showErrorNetwork() {
        loading.setVisibility(View.GONE);
        tryAgain.setVisibility(View.VISIBLE);
        // Retry repeats the same load for the stored user; a later success hides this panel again
        // through showPointss.
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onViewPrepared(PrefUtils.getInstance(getActivity()).getUserLoginData());
            }
        });
    }

    @Override
    public void showUserPoints(String userPoints) {

        // For a value of "120" the text is the user_points label, one space, then 120.
        tvUserPoints.setText(String.format("%s %s",getString(R.string.user_points),userPoints));
    }

    @Override
    public void openAccounts() {
        BankAccountFragment bankAccountFragment = new BankAccountFragment();
        communication.replaceFragmentWithBackStack(bankAccountFragment, BankAccountFragment.class.getName(), getString(R.string.bank_accounts));
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onAttach(this);
    }

    @Override
    public void onDestroyView() {
        // Detaching first means late presenter callbacks find no view and leave the bound widgets
        // alone.
        presenter.onDetach();
        super.onDestroyView();
    }
}
