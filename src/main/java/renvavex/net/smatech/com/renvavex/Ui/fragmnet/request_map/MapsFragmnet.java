/*
 * Drives a DeliverMapPresenter that is created once per fragment instance. Each new view attaches
 * the presenter, asks it for requests with the stored login data, and detaches it in
 * onDestroyView. The map comes in asynchronously from a child SupportMapFragment, and the requests
 * come in from the presenter. drawMarkers is called from both sides and does nothing until both
 * are present, so either arrival order works. A marker tap opens an AcceptRequestDialog that
 * shares this presenter; acceptRequest then closes the dialog and swaps this screen for the
 * reservations container through the host activity.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_map;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.ActivityCommunicationWithFragment;
import renvavex.net.smatech.com.renvavex.Ui.activity.FullScreenImageActivity;
import renvavex.net.smatech.com.renvavex.Ui.dialog.AcceptRequestDialog;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.MyReservationContainerFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_details.RequestDetailsFragment;
import renvavex.net.smatech.com.renvavex.base.BaseFragment;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;
import renvavex.net.smatech.com.renvavex.utils.CommonUtils;
import renvavex.net.smatech.com.renvavex.utils.Constants;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The deliverer's home: new requests as markers on the map. A marker's info window opens the
 * accept dialog. Once the location permission is granted, the push token and the device's last
 * known location are sent.
 */
public class MapsFragmnet extends BaseFragment implements DeliverMapView, OnMapReadyCallback {
    /**
     * Request code checked in onRequestPermissionsResult to tell this permission request apart
     * from any others.
     */
    private static final int REQUEST_LOCATION = 400;

    @BindView(R.id.notification_progress)
    ProgressBar loading;
    @BindView(R.id.contentEmpty_text)
    TextView tVEmpty;
    @BindView(R.id.contentEmpty)
    ViewGroup empty;
    @BindView(R.id.deliver_map_container)
    ViewGroup mapContainer;
    @BindView(R.id.network_error_tryagain_content)
    LinearLayout tryAgain;

    /**
     * Created in onCreate and kept across view recreation; onCreateView attaches it and
     * onDestroyView detaches it.
     */
    DeliverMapPresenter presenter;
    /**
     * Set in onActivityCreated; openMyRequests and showRequestDetails depend on it, so they need
     * that step to have run.
     */
    private ActivityCommunicationWithFragment communication;
    private GoogleMap map;
    /**
     * Holds the last list given to showRequests, or the empty list set by showEmptyRequests. It
     * stays null until one of those runs, which keeps drawMarkers from drawing.
     */
    private List<Request> requests;
    /**
     * The latest dialog opened from a marker, kept so acceptRequest can dismiss it.
     */
    private AcceptRequestDialog acceptDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DeliverMapPresenterImp<>(new CompositeDisposable(), PrefUtils.getInstance(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        ButterKnife.bind(this, view);
        // Attached before onViewPrepared below so the presenter has a view to report to.
        presenter.onAttach(this);
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // The map is a child fragment that fills deliver_map_container; a new one is made for each
        // view.
        getChildFragmentManager().beginTransaction().replace(R.id.deliver_map_container, mapFragment).commit();
        // onMapReady runs later, either before or after the requests arrive.
        mapFragment.getMapAsync(this);
        presenter.onViewPrepared(PrefUtils.getInstance(getActivity()).getUserLoginData());
        // Retry repeats the same load, reading the login data again at the moment of the click.
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onViewPrepared(PrefUtils.getInstance(getActivity()).getUserLoginData());
            }
        });
        // If the permission is already granted, the token is sent at once. Otherwise it is sent
        // from onRequestPermissionsResult if the user grants it, and not at all if the user denies
        // it.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            sendToken();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement ActivityCommunicationWithFragment, or this cast throws.
        communication = (ActivityCommunicationWithFragment) getActivity();
        communication.setSelectedBottom(R.id.bottom_navigation_home);
        communication.setTitle(getString(R.string.home_title));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, or a denial, sends nothing.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            sendToken();
        }
    }

    /**
     * Sends the stored API key with the last known position. When there is no position, both
     * coordinates go as null and the token is still sent.
     */
    private void sendToken() {
        Location location = CommonUtils.getLastKnownLocation(getActivity());
        presenter.updateToken(PrefUtils.getInstance(getActivity()).getApiKey(),
                location != null ? location.getLatitude() : null,
                location != null ? location.getLongitude() : null);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Any language value other than Arabic, including -1 for the device's language, gives the
        // window adapter "en".
        String language = PrefUtils.getInstance(getActivity()).getLang() == PrefUtils.Arabic ? "ar" : "en";
        map.setInfoWindowAdapter(new CustomGoogleMapMarkerWindow(getActivity(), language));
        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // The marker's tag is the Request set in drawMarkers, and the dialog receives this
                // fragment's presenter.
                acceptDialog = new AcceptRequestDialog(getActivity(), (Request) marker.getTag(), presenter);
                acceptDialog.show();
            }
        });
        drawMarkers();
    }

    /**
     * One marker per request at its location, tagged with the request.
     */
    private void drawMarkers() {
        // Needs both the map from onMapReady and a list from the presenter; whichever arrives
        // second does the drawing.
        if (map == null || requests == null) {
            return;
        }
        // Clearing first removes markers from any earlier list, so the map shows only the current
        // list and an empty list leaves it blank.
        map.clear();
        for (Request request : requests) {
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(request.getLatitude(), request.getLongitude()))
                    .title(request.getClientName()));
            // The tag carries the whole Request to the info-window click handler.
            marker.setTag(request);
        }
    }

    @Override
    public void showNotifLoading() {
        // Hides the retry and empty panels so only the spinner shows.
        loading.setVisibility(View.VISIBLE);
        tryAgain.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
    }

    @Override
    public void hideNotifLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showErrorNetwork() {
        // Leaves the empty panel and the markers as they were; only the spinner and the retry
        // panel change.
        loading.setVisibility(View.GONE);
        tryAgain.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRequests(List<Request> requests) {
        // Stored even when null; showEmptyRequests then replaces it with an empty list.
        this.requests = requests;
        if (requests == null || requests.isEmpty()) {
            showEmptyRequests();
            return;
        }
        empty.setVisibility(View.GONE);
        drawMarkers();
    }

    @Override
    public void showEmptyRequests() {
        // Uses an empty list rather than null so drawMarkers still clears the old markers from the
        // map.
        requests = new ArrayList<>();
        drawMarkers();
        tVEmpty.setText(R.string.no_requests);
        empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void acceptRequest(String message) {
        // Null when no marker has been tapped in this instance.
        if (acceptDialog != null) {
            acceptDialog.dismiss();
        }
        showMessage(message);
        // Replaces this screen, so the accepted request shows up in the reservations tabs.
        openMyRequests();
    }

    @Override
    public void openMyRequests() {
        communication.replaceFragment(new MyReservationContainerFragment(), MyReservationContainerFragment.class.getName());
    }

    @Override
    public void showRequestDetails(Request request) {
        RequestDetailsFragment fragment = new RequestDetailsFragment();
        Bundle bundle = new Bundle();
        // The request goes as a Serializable argument under the key "request".
        bundle.putSerializable("request", request);
        fragment.setArguments(bundle);
        communication.replaceFragment(fragment, RequestDetailsFragment.class.getName());
    }

    @Override
    public void showImage(String url) {
        Intent intent = new Intent(getActivity(), FullScreenImageActivity.class);
        ArrayList<String> images = new ArrayList<>();
        images.add(url);
        // The full-screen viewer gets a one-item list and the image base address under these extra
        // keys.
        intent.putStringArrayListExtra("photourls", images);
        intent.putExtra("baseUrl", Constants.BASE_Image);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter before the views are released; the next onCreateView attaches it
        // again.
        presenter.onDetach();
        super.onDestroyView();
    }
}
