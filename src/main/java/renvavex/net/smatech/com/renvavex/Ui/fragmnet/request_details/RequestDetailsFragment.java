/*
 * Shows one request: its text, price, helper count and optional rounded image, with actions to
 * accept it or open its location. RequestDetailsPresenterImp does the work. onCreateView binds the
 * views, wires the clicks and passes the fragment arguments to onViewPrepared. The presenter then
 * calls back showRequestDetails, hideAcceted, openMyRequests or openUserLocation. The host
 * activity, cached in onActivityCreated, sets the title, hides the bottom bar between onStart and
 * onStop, and swaps screens. Tapping the image opens FullScreenImageActivity.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_details;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.ActivityCommunicationWithFragment;
import renvavex.net.smatech.com.renvavex.Ui.activity.FullScreenImageActivity;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.MyReservationContainerFragment;
import renvavex.net.smatech.com.renvavex.base.BaseFragment;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;
import renvavex.net.smatech.com.renvavex.utils.CommonUtils;
import renvavex.net.smatech.com.renvavex.utils.Constants;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class RequestDetailsFragment extends BaseFragment implements RequestDetailsView, View.OnClickListener {
    @BindView(R.id.request_details)
    TextView txtDetails;

    @BindView(R.id.request_show_location)
    RelativeLayout showLocation;

    @BindView(R.id.request_price)
    TextView txtPrice;

    @BindView(R.id.request_helpers_count)
    TextView txtHelpersCount;

    @BindView(R.id.request_accept_request)
    Button btnAcceptRequest;

    @BindView(R.id.request_details_helper_container)
    ViewGroup helperContainer;

    @BindView(R.id.request_image)
    ImageView ivRequestImage;

    RequestDetailsPresenter presenter;

    private String imageUrl;
    /**
     * Set in onActivityCreated, which runs before onStart and onStop, so those two can use it
     * directly.
     */
    private ActivityCommunicationWithFragment communication;

    @Override
    public void onStart() {
        super.onStart();
        // Hidden while this screen is visible and restored in onStop, so each hide has a matching
        // show.
        communication.hideBottom();
        communication.setTitle(getString(R.string.request_details));
    }

    @Override
    public void onStop() {
        super.onStop();
        communication.showBottom();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets PrefUtils because accepting a request needs the signed-in user's id
        // and the language setting.
        presenter = new RequestDetailsPresenterImp<>(new CompositeDisposable(), PrefUtils.getInstance(getActivity()));

    }

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_request_details, container, false);
        presenter.onAttach(this);
        // Views are bound before onViewPrepared because it may call showRequestDetails or
        // hideAcceted at once when the Request arrives in the arguments.
        ButterKnife.bind(this, view);
        showLocation.setOnClickListener(this);
        btnAcceptRequest.setOnClickListener(this);
        // The arguments must carry either a serialized "request" or a "request_id", since the
        // presenter reads them directly.
        presenter.onViewPrepared(getArguments());
        ivRequestImage.setOnClickListener(this);
        return view;
    }

    @Override
    public void showRequestDetails(Request request) {
        txtDetails.setText(request.getBody());
        // getHelpers is a String, so setText shows it as text rather than treating it as a
        // resource ID. A count of "0" hides the whole helper section.
        txtHelpersCount.setText(request.getHelpers());
        if (request.getHelpers().equals("0"))
            helperContainer.setVisibility(View.GONE);
        txtPrice.setText(request.getPrice());
        if (request.getImage() != null && !TextUtils.isEmpty(request.getImage())) {

            // CenterCrop fills the view first, then RoundedCorners rounds by 8 dp converted to
            // pixels, so the corners look the same at any screen density.
            MultiTransformation<Bitmap> multi = new MultiTransformation<Bitmap>(
                    new CenterCrop(),
                    new RoundedCorners(CommonUtils.convertDpToPixels(8f, getActivity())));

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.logo_colored)
                    .error(R.drawable.logo_colored).timeout(40000)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(multi)
                    .priority(Priority.HIGH);
            // imageUrl is set only when an image exists. Otherwise the image view is hidden and
            // cannot be tapped.
            imageUrl = request.getImage();
            Glide.with(this).load(Constants.BASE_Image + imageUrl).
                    apply(options).into(ivRequestImage);
        } else ivRequestImage.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        communication = (ActivityCommunicationWithFragment) getActivity();
    }

    @Override
    public void openMyRequests(String message) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        // The dialog shows the send_sucessfuly string. Pressing OK swaps in
        // MyReservationContainerFragment through the host, tagged with its class name.
        builder.setMessage(R.string.send_sucessfuly)
                .setCancelable(true).setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MyReservationContainerFragment myReservation = new MyReservationContainerFragment();
                        communication.replaceFragment(myReservation, MyReservationContainerFragment.class.getName());
                        dialog.dismiss();
                    }
                })
        ;
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.request_accept_request:
                presenter.acceptRequest();
                break;
            case R.id.request_show_location:
                presenter.onClickLocation();
                break;
            case R.id.request_image:
                // FullScreenImageActivity gets a one-item list under "photourls" and the image
                // base address under "baseUrl".
                Intent intent = new Intent(getActivity(), FullScreenImageActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<String> images = new ArrayList<>();
                images.add(imageUrl);
                bundle.putStringArrayList("photourls", images);
                bundle.putString("baseUrl", Constants.BASE_Image);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void openUserLocation(double latitute, double longtitude) {

        // Builds a map directions address with the destination written as "latitude,longitude", so
        // 30.05 and 31.23 give daddr=30.05,31.23. startActivity throws ActivityNotFoundException
        // if no app handles ACTION_VIEW for it.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + latitute + "," + longtitude));
        startActivity(intent);
    }

    @Override
    public void hideAcceted() {
        btnAcceptRequest.setVisibility(View.GONE);

    }

    @Override
    public void onDestroyView() {
        // Pairs with the onAttach in onCreateView.
        presenter.onDetach();
        super.onDestroyView();
    }
}
