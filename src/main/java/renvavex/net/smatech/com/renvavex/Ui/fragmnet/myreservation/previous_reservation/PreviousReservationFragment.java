/*
 * Shows the user's previous requests in a list and turns presenter callbacks into screen changes.
 * The presenter is made once in onCreate and is attached and detached around the view's life, so
 * it outlives a recreated view. onCreateView inflates and binds the layout, then starts the load
 * with reload false. The presenter answers through showUserRequests or showDeliverRequests, which
 * build a new adapter with the presenter as click handler, so row clicks go back to the presenter
 * and then return here as navigation, map, dial or edit calls.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.previous_reservation;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.ActivityCommunicationWithFragment;
import renvavex.net.smatech.com.renvavex.Ui.activity.login.LoginActivity;
import renvavex.net.smatech.com.renvavex.Ui.adapter.orders.DeliverRequestsAdapter;
import renvavex.net.smatech.com.renvavex.Ui.adapter.orders.UserRequestsAdapter;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.edit_request.EditRequestFragment;
import renvavex.net.smatech.com.renvavex.base.BaseFragment;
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

public class PreviousReservationFragment extends BaseFragment implements PreviousReservationView{
    PreviousReservationPresenter presenter;
    /**
     * Looked up by id in onCreateView rather than bound by ButterKnife, so it is set only after
     * that call.
     */
    EmptyRecyclerView requestsList;

    private ActivityCommunicationWithFragment communication;
    @BindView(R.id.notification_progress)
    ProgressBar loading;
    @BindView(R.id.network_error_tryagain_content)
    LinearLayout tryAgain;
    PrefUtils prefUtils;
    View view;

    /**
     * Passes true to force a new fetch. It needs onCreate to have made the presenter and the view
     * to exist, since the callbacks touch views.
     */
    public void reloadPrevious(){
        presenter.onViewPrepared(getArguments(),true);
    }




    @Override
    public void onStart() {
        super.onStart();
        // Attaches again on each start because onDestroyView detaches, and a fragment coming back
        // from the back stack can start without its presenter attached.
        presenter.onAttach(this);
    }

    @Override
    public void onDestroyView() {
        // Detaching before the views go away lets the presenter's null checks skip callbacks that
        // arrive after this point.
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefUtils=PrefUtils.getInstance(getActivity());
        // Each fragment instance gets its own CompositeDisposable, so a detach cancels only this
        // screen's requests.
        presenter=new PreviousReservationPresenterImp<>( new CompositeDisposable(), prefUtils);


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the host activity implements ActivityCommunicationWithFragment. Any other host
        // fails here with ClassCastException.
        communication=(ActivityCommunicationWithFragment)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.user_requests_layout, container, false);
        // Binds loading and tryAgain; this must come before the load below, whose callbacks use
        // them.
        ButterKnife.bind(this, view);
        requestsList=view.findViewById(R.id.city_events_list);
        // Attached before onViewPrepared, because the presenter calls view methods such as
        // showActivitiesLoading straight away.
        presenter.onAttach(this);
        // Passes false, unlike reloadPrevious, which passes true.
        presenter.onViewPrepared(getArguments(),false);
        requestsList.setLayoutManager( new LinearLayoutManager(getActivity()) );
        requestsList.setEmptyView(view.findViewById(R.id.contentEmpty));
        return view;
    }




    @Override
    public void showDeliverRequests(List<Request> requests) {
        requestsList.setVisibility(View.VISIBLE);
        // A new adapter replaces the old one on every result. The presenter is passed as the
        // adapter's action handler, along with the stored language and a true flag.
        DeliverRequestsAdapter adapter=new DeliverRequestsAdapter(getActivity(),requests,prefUtils.getLang(),true,presenter);
        requestsList.setAdapter(adapter);
    }

    @Override
    public void showUserRequests(List<Request> requests) {
        requestsList.setVisibility(View.VISIBLE);
        UserRequestsAdapter adapter=new UserRequestsAdapter(getActivity(),requests,prefUtils.getLang(),true,presenter);
        requestsList.setAdapter(adapter);
    }

    /**
     * Hides the list and the retry panel while loading, so only the progress bar shows.
     */
    @Override
    public void showActivitiesLoading() {
        loading.setVisibility(View.VISIBLE);
        tryAgain.setVisibility(View.GONE);
        requestsList.setVisibility(View.GONE);
    }

    @Override
    public void hideActivitiesLoading() {
        // Only the progress bar is hidden. The list becomes visible again in the show methods, and
        // the retry panel in showErrorNetwork.
        loading.setVisibility(View.GONE);
    }


    @Override
    public void showErrorNetwork() {
        loading.setVisibility(View.GONE);
        tryAgain.setVisibility(View.VISIBLE);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry passes false, the same as the first load.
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
    public void openUserLocation(double latitute,double longtitude) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + latitute + "," + longtitude));
        startActivity(intent);
    }

    @Override
    public void openUpdateRequest(Request request) {
        // The bottom bar is hidden before the edit screen replaces this one.
        communication.hideBottom();
        EditRequestFragment editRequestFragment=new EditRequestFragment();
        Bundle bundle=new Bundle();
        // The Request is passed whole as a Serializable under the "request" key.
        bundle.putSerializable("request",request);
        editRequestFragment.setArguments(bundle);
        communication.replaceFragment(editRequestFragment,EditRequestFragment.class.getName());

    }

    @Override
    public void openPhone(String mobile) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        intent.setData(Uri.parse("tel:"+mobile));
        startActivity(intent);

    }


}
