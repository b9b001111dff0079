/*
 * Fragment that shows the current account's notifications in a list with an empty view. It creates
 * its presenter once in onCreate, attaches it and starts the load in onCreateView, and detaches it
 * in onDestroyView. The presenter then calls back into the NotificationView methods here, with
 * results always posted to the main thread. A retry panel shown on network errors starts the same
 * load again. Row actions reach the presenter through the adapter and the rating dialog, both of
 * which get the presenter as their listener.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.notification;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.ActivityCommunicationWithFragment;
import renvavex.net.smatech.com.renvavex.Ui.adapter.NotificationAdapter;
import renvavex.net.smatech.com.renvavex.Ui.dialog.RatingDialog;
import renvavex.net.smatech.com.renvavex.base.BaseFragment;
import renvavex.net.smatech.com.renvavex.network.model.notification.Notification;
import renvavex.net.smatech.com.renvavex.network.model.product.Product;
import renvavex.net.smatech.com.renvavex.utils.EmptyRecyclerView;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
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

public class NotificationFragment extends BaseFragment implements NotificationView {

    View view;
    @BindView(R.id.notification_progress)
    ProgressBar loading;
    @BindView(R.id.network_error_tryagain_content)
    LinearLayout tryAgain;

    NotificationAdapter adapter;

    /**
     * Not bound by ButterKnife; it is looked up by id in onCreateView instead.
     */
    EmptyRecyclerView notificationList;

    NotificationPresenter presenter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement ActivityCommunicationWithFragment, or this cast throws.
        ActivityCommunicationWithFragment communication = (ActivityCommunicationWithFragment) getActivity();
        communication.setSelectedBottom(R.id.bottom_navigation_notifications);
        communication.setTitle(getString(R.string.notifications));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One presenter for each fragment instance, with its own CompositeDisposable.
        presenter = new NotificationPresenterImp<>(new CompositeDisposable(), PrefUtils.getInstance(getActivity()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notifications, container, false);
        ButterKnife.bind(this, view);
        presenter.onAttach(this);
        // The load starts before notificationList is assigned below. This still works because the
        // presenter posts results to the main thread, so they can only arrive after this method
        // has returned.
        presenter.onViewPrepared(PrefUtils.getInstance(getActivity()).getUserLoginData());

        notificationList = view.findViewById(R.id.notifications_list);
        notificationList.setLayoutManager(new LinearLayoutManager(getActivity()));
        notificationList.setEmptyView(view.findViewById(R.id.contentEmpty));
        return view;
    }

    @Override
    public void showNotifications(List<Notification> notifications, int lang, int userType, String userImage) {
        // Callbacks that arrive after the fragment has left its activity are ignored.
        if (getActivity() != null) {
            hideNotifLoading();

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getActivity().getResources().getDrawable(R.drawable.gray_line_divider));
            notificationList.addItemDecoration(dividerItemDecoration);
            // The presenter is passed as the adapter's action target, so delete and rate taps on a
            // row go back to it.
            adapter = new NotificationAdapter(getActivity(), notifications, presenter, lang, userType, userImage);
            notificationList.setAdapter(adapter);
        }
    }

    @Override
    public void showNotifLoading() {
        loading.setVisibility(View.VISIBLE);
        // Hides the retry panel of an earlier failure when a new load starts.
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
        // Retry reads the login data again from PrefUtils and runs the same load as onCreateView.
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onViewPrepared(PrefUtils.getInstance(getActivity()).getUserLoginData());
            }
        });
    }

    @Override
    public void notifyRemvoed(int postion) {
        // Receives the index the presenter has already removed from its list, so only that row is
        // animated out.
        adapter.notifyItemRemoved(postion);
    }

    @Override
    public void openChat(String productOwner, String userId, String userName, String userImage) {
        // Packs the ids and names under fixed keys; chat_id is always "0".
        Bundle bundle = new Bundle();
        bundle.putString("chat_id", "0");
        bundle.putString("user_id", userId);
        bundle.putString("to_id", productOwner);
        bundle.putString("user_name", userName);
        bundle.putString("user_image", userImage);
    }

    @Override
    public void showProduct(Product product) {
    }

    @Override
    public void showRating() {
        // The presenter is the dialog's rating listener, so a submitted rating reaches
        // rateRequest.
        RatingDialog ratingDialog = new RatingDialog(getActivity(), presenter);
        ratingDialog.show();
    }

    @Override
    public void notifydataChanged() {
        // Full refresh, used after a rating changes the state of a request already in the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the onAttach in onCreateView.
        presenter.onDetach();
        super.onDestroyView();
    }
}
