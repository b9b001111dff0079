/*
 * Edits an existing request. The form is filled from the data passed in the fragment arguments,
 * the user can pick a new gallery image and a new map location, and the send button hands every
 * value to the presenter. The presenter is built once in onCreate and attached in onCreateView. It
 * reports back through intializeUi to fill the form and through onSucess to move on to the
 * reservations screen. Picked images and locations come back through onActivityResult and stay in
 * fields until send is pressed. The host's bottom bar is hidden while the fragment is started and
 * shown again when it stops.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.edit_request;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.ActivityCommunicationWithFragment;
import renvavex.net.smatech.com.renvavex.Ui.activity.FullScreenImageActivity;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.MyReservationContainerFragment;
import renvavex.net.smatech.com.renvavex.base.BaseFragment;
import renvavex.net.smatech.com.renvavex.network.model.requests.Request;
import renvavex.net.smatech.com.renvavex.utils.CompressUtils;
import renvavex.net.smatech.com.renvavex.utils.Constants;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.maps.model.LatLng;
import com.schibstedspain.leku.LocationPickerActivity;

import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class EditRequestFragment extends BaseFragment implements EditRequestView, View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell a location result from a gallery result.
     */
    private static final int REQUEST_GET_Location = 200;
    private static final int PICK_PHOTO = 100;

    @BindView(R.id.ask_request_details)
    EditText extDetails;

    @BindView(R.id.ask_request_add_image)
    RelativeLayout addImage;

    @BindView(R.id.ask_request_choose_location)
    LinearLayout chooseLocation;

    @BindView(R.id.ask_request_price)
    EditText extPrice;

    @BindView(R.id.ask_request_helpers_count)
    EditText extHelpersCount;

    @BindView(R.id.ask_request_send)
    Button sendRequest;

    @BindView(R.id.ask_request_location)
    TextView userLocation;

    @BindView(R.id.edit_request_show_previous)
    TextView showPreviousImage;

    @BindView(R.id.request_image_icon)
    ImageView imageIcon;

    View view;
    /**
     * Path of a newly picked image; it stays null until a pick, so sending without one passes
     * null.
     */
    private String filePath;
    /**
     * Picker address; null until a location is picked, even though intializeUi already sets a
     * location.
     */
    private String address;
    /**
     * Seeded from the request in intializeUi and replaced by each picker result; it also sets
     * where the picker opens.
     */
    private LatLng userSelectedLocation;
    ActivityCommunicationWithFragment communication;
    EditRequestPresenter presenter;
    String imageUrl;

    @Override
    public void onCreate(@io.reactivex.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is already set when onCreate runs, so the preferences and compressor can
        // be built here.
        presenter =new EditRequestPresenterImp<>(new CompositeDisposable(), PrefUtils.getInstance(getActivity()),new CompressUtils(getActivity()));
    }

    @Override
    public void onStart() {
        super.onStart();
            // communication is assigned in onActivityCreated, which runs before onStart, so it is
            // set here.
            communication.hideBottom();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        communication = (ActivityCommunicationWithFragment) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_edit_request, container, false);
        ButterKnife.bind(this, view);
        presenter.onAttach(this);

        addImage.setOnClickListener(this);
        chooseLocation.setOnClickListener(this);
        sendRequest.setOnClickListener(this);

        // The fragment arguments are passed on as they are, a null bundle included.
        presenter.onViewPrepared(getArguments());
        // Overrides the layout's button label for the edit case.
        sendRequest.setText(R.string.update_request);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ask_request_add_image :
                Intent gallery =
                        new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                gallery.setType("image/*");
                startActivityForResult(gallery, PICK_PHOTO);
                break;
            case  R.id.ask_request_choose_location:
                LocationPickerActivity.Builder builder = new LocationPickerActivity.Builder();
                // Opens the picker at the last chosen or loaded location; with none, the builder's
                // default start is used.
                if (userSelectedLocation !=null){
                    builder.withLocation(userSelectedLocation.lat, userSelectedLocation.lng);
                }

                Intent locationPickerIntent = builder.withGeolocApiKey(getString(R.string.google_maps_api_key))
                        .shouldReturnOkOnBackPressed()
                        .withGooglePlacesEnabled()
                        .build(getActivity());
                startActivityForResult(locationPickerIntent, REQUEST_GET_Location);
                break;
            case R.id.ask_request_send:
                String requestDetails = extDetails.getText().toString();
                String price = extPrice.getText().toString();
                String helpers = extHelpersCount.getText().toString();
                // The three fields go as raw text with no checks here, even when empty.
                presenter.updateRequest(requestDetails ,price, helpers , filePath , userSelectedLocation ,address);
                break;
            default: break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK
                && null != data) {
            Uri selectedImage = data.getData();
            // Only the path is kept. Nothing is read from the file until the request is sent. An
            // image without a file path leaves the previous pick.
            String path = getRealPathFromURI(selectedImage);
            if (path != null && !path.equals("no-path-found")) {
                filePath = path;
            }
        }
        else if (requestCode == REQUEST_GET_Location && resultCode == Activity.RESULT_OK
                && null != data) {
            Log.d("RESULT****","OK");
            // Latitude
            double lat = data.getDoubleExtra("latitude", 0.0);
            Log.d("LATITUDE****",""+lat);
            // Longitude
            double lon = data.getDoubleExtra("longitude", 0.0);
            Log.d("LONGITUDE****",""+lon);
            // Address
            address = data.getStringExtra("location_address");
            // A null address keeps the old label, but the address field above has still been
            // overwritten with null.
            if (address != null) {
                userLocation.setText(address);
            }
            Log.d("ADDRESS****",String.valueOf(address));


            // Missing extras default to 0.0, so a result without coordinates becomes the point (0,
            // 0).
            userSelectedLocation = new LatLng(lat, lon);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        communication.showBottom();
    }

    @Override
    public void onSucess() {
        MyReservationContainerFragment myReservation=new MyReservationContainerFragment();
        // Moves to the reservations container once the presenter reports a successful update.
        communication.replaceFragment(myReservation , MyReservationContainerFragment.class.getName());
    }

    @Override
    public void intializeUi(Request request) {
        extDetails.setText(request.getBody());
        extPrice.setText(request.getPrice());
        extHelpersCount.setText(request.getHelpers());
        imageUrl=request.getImage();
        // Storing the loaded position means the picker opens there and an unchanged location is
        // still sent on update.
        userSelectedLocation=new LatLng(request.getLatitude(),request.getLongitude());
        // A non-empty URL shows the link to the current image; otherwise only the add-image icon
        // shows.
        if (imageUrl!=null&& !TextUtils.isEmpty(imageUrl)){
            showPreviousImage.setVisibility(View.VISIBLE);
            imageIcon.setVisibility(View.GONE);
            showPreviousImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent=new Intent(getActivity(), FullScreenImageActivity.class);
                    Bundle bundle=new Bundle();
                    ArrayList<String> images=new ArrayList<>();
                    // The viewer gets a one-item list holding imageUrl as read at tap time, plus
                    // the shared image base URL.
                    images.add(imageUrl);

                    bundle.putStringArrayList("photourls",images );
                    bundle.putString("baseUrl", Constants.BASE_Image);
                    intent.putExtras(bundle);

                    startActivity(intent);

                }
            });
        } else {
            imageIcon.setVisibility(View.VISIBLE);
            showPreviousImage.setVisibility(View.GONE);
        }
    }

    private String getRealPathFromURI(Uri contentURI) {
        // Returned unchanged when the query yields no cursor or no row, so the caller gets this
        // marker rather than null.
        String thePath = "no-path-found";
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        // Asks the content resolver for the file-path column of the picked image.
        Cursor cursor = getActivity().getContentResolver().query(contentURI, filePathColumn, null, null, null);
        if (cursor == null) {
            return thePath;
        }
        // An empty cursor keeps the marker; a null column value returns null, which the caller
        // also rejects.
        if(cursor.moveToFirst()){
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            thePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return thePath;
    }
}
