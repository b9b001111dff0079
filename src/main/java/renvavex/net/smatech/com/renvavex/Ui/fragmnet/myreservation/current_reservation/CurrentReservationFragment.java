/*
 * Shows a list of requests and turns list taps and dialog choices into presenter calls. onCreate
 * builds the presenter; onCreateView inflates the layout, binds the views, attaches the presenter
 * and asks it to load. The presenter answers through the CurrentReservationView methods to show
 * user or delivery requests, loading, errors or another screen. Deletes and finished deliveries
 * are confirmed in a dialog first, and are then reported to the container through the listener,
 * which must be set with setListner beforehand. The host activity must implement
 * ActivityCommunicationWithFragment, because it is cast to that type for titles, navigation and
 * fragment changes.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.current_reservation;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.ActivityCommunicationWithFragment;
import renvavex.net.smatech.com.renvavex.Ui.activity.login.LoginActivity;
import renvavex.net.smatech.com.renvavex.Ui.adapter.orders.DeliverRequestsAdapter;
import renvavex.net.smatech.com.renvavex.Ui.adapter.orders.UserRequestsAdapter;
import renvavex.net.smatech.com.renvavex.Ui.dialog.ActionDialog;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.edit_request.EditRequestFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.MainReservationComunication;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_details.RequestDetailsFragment;
import renvavex.net.smatech.com.renvavex.base.BaseFragment;
import renvavex.net.smatech.com.renvavex.base.RecyclerTouchListener;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;
import renvavex.net.smatech.com.renvavex.utils.EmptyRecyclerView;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class CurrentReservationFragment extends BaseFragment implements CurrentReservationView{
    /**
     * Found with findViewById in onCreateView rather than bound, so it is null before that method
     * runs.
     */
    EmptyRecyclerView requestsList;
    CurrentReservationPresenter presenter;
    @BindView(R.id.notification_progress)
    ProgressBar loading;
    @BindView(R.id.network_error_tryagain_content)
    LinearLayout tryAgain;
    View view;
    PrefUtils prefUtils;
    private ActivityCommunicationWithFragment communication;
    /**
     * Receives a reload call after a delete or a finished request, so it must be set before either
     * can happen.
     */
    private MainReservationComunication listner;
    public void setListner(MainReservationComunication listner) {
        this.listner = listner;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefUtils= PrefUtils.getInstance(getActivity());
        // Each fragment instance gets a fresh disposable container, which is handed to the
        // presenter along with the preferences.
        presenter = new CurrentReservationPresenterImp<>( new CompositeDisposable(),prefUtils);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.user_requests_layout, container, false);
        ButterKnife.bind(this,view);
        // Attached before onViewPrepared, so the presenter has a view to report to when loading
        // starts.
        presenter.onAttach(this);
        requestsList=view.findViewById(R.id.city_events_list);
        requestsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        requestsList.setEmptyView(view.findViewById(R.id.contentEmpty));
        // A tap on a row passes only its position, and the presenter maps that position to a
        // request; long presses do nothing.
        requestsList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), requestsList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                presenter.onClickTicket(position);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // false marks a normal load; reloadCurrent passes true instead.
        presenter.onViewPrepared(getArguments(),false);
        // Throws ClassCastException if the host activity does not implement the interface.
        communication=(ActivityCommunicationWithFragment)getActivity();
        communication.setTitle(getString(R.string.orders));
        return view;
    }

    @Override
    public void showUserRequests(List<Request> requests) {
        requestsList.setVisibility(View.VISIBLE);
        // Each result set gets a new adapter, with the presenter as handler for row actions and
        // the saved language passed in.
        UserRequestsAdapter adapter=new UserRequestsAdapter(getActivity(),requests,prefUtils.getLang(),false,presenter);
        requestsList.setAdapter(adapter);
    }

    @Override
    public void showDeliverRequests(List<Request> data) {
        requestsList.setVisibility(View.VISIBLE);
        DeliverRequestsAdapter adapter=new DeliverRequestsAdapter(getActivity(),data,prefUtils.getLang(),false,presenter);
        requestsList.setAdapter(adapter);
    }


    @Override
    public void showActivitiesLoading() {
        // While loading, only the spinner shows; the retry panel and the list stay hidden until a
        // result or an error arrives.
        loading.setVisibility(View.VISIBLE);
        tryAgain.setVisibility(View.GONE);
        requestsList.setVisibility(View.GONE);
    }

    @Override
    public void openUserLocation(double latitute, double longtitude) {
        // Starts a view intent with map directions to the given coordinates.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
        Uri.parse("http://maps.google.com/maps?daddr="+latitute+","+longtitude));
        startActivity(intent);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists and sets the selected bottom item as well as the title.
        communication=(ActivityCommunicationWithFragment)getActivity();
        communication.setSelectedBottom(R.id.bottom_navigation_orders);
        communication.setTitle(getString(R.string.orders));
    }

    @Override
    public void openUpdateRequest(Request request) {
        // The bottom navigation is hidden while editing; the request goes under the key "request",
        // the same key EditRequestPresenterImp.onViewPrepared reads.
        communication.hideBottom();
        EditRequestFragment editRequestFragment=new EditRequestFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("request",request);
        bundle.putString("tittle",getString(R.string.update_request));
        editRequestFragment.setArguments(bundle);
        // Added to the back stack, so going back returns to this list.
        communication.replaceFragmentWithBackStack(editRequestFragment,EditRequestFragment.class.getName(),getString(R.string.update_request));
    }

    @Override
    public void onFinishRequest() {
        listner.reload();
    }

    @Override
    public void askDelete(final int postion) {
        // Deletion runs only after the user confirms; cancel does nothing.
        ActionDialog actionDialog=new ActionDialog(getActivity(), getString(R.string.delete_order),getString(R.string.want_delete), new ActionDialog.ActionListner() {
            @Override
            public void onClickOk() {
                presenter.deleteRequest(postion);
            }

            @Override
            public void onClickCancell() {

            }
        });

        actionDialog.show();
    }

    @Override
    public void askFinishDeliver(final int postion) {
        ActionDialog actionDialog=new ActionDialog(getActivity(), getString(R.string.finish_request),getString(R.string.want_finish_request), new ActionDialog.ActionListner() {
            @Override
            public void onClickOk() {
                presenter.finishRequest(postion);
            }

            @Override
            public void onClickCancell() {

            }
        });

        actionDialog.show();
    }

    @Override
    public void onDelete() {
        // After a delete the container is asked to reload, and this list does not update itself.
        listner.reload();
    }

    @Override
    public void showRequestDetail(Request request) {
        RequestDetailsFragment fragment=new RequestDetailsFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("request",request);
        // Opened with accepted set to true, through replaceFragment rather than the back-stack
        // variant used for editing.
        bundle.putBoolean("accepted",true);
        communication.setTitle(getString(R.string.request_details));
        fragment.setArguments(bundle);
        communication.replaceFragment(fragment,RequestDetailsFragment.class.getName());
    }

    @Override
    public void openPhone(String mobile) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in; no call is placed until the user
        // places it.
        intent.setData(Uri.parse("tel:"+mobile));
        startActivity(intent);
    }

    public void reloadCurrent() {
        // Reloads with fromBackground set to true.
        presenter.onViewPrepared(getArguments(),true);
    }

    @Override
    public void hideActivitiesLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showErrorNetwork() {
        loading.setVisibility(View.GONE);
        tryAgain.setVisibility(View.VISIBLE);
        // Each tap on the retry panel repeats the normal load call.
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onViewPrepared(getArguments(),false);
            }
        });

    }

    @Override
    public void goToLogin() {
        Intent intent=new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void showTickets(String bookId) {
        // Starts the login screen and passes the booking id as the extra book_id.
        Intent intent=new Intent(getActivity(), LoginActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("book_id",bookId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is attached again on every start; onDestroyView detaches it.
        presenter.onAttach(this);
    }


    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }
}
