/*
 * Collects a new request (details text, price, helper count, an optional photo and a map location)
 * and passes them to an AskRequestPresenter. The presenter reports back through the AskRequestView
 * methods below. The photo comes from a chooser offering the gallery or the camera, reached after
 * a storage permission check. The location comes from the Leku LocationPickerActivity. Both
 * results return through onActivityResult and are held in fields until send is tapped. The
 * presenter is created in onCreate, attached and prepared in onCreateView, and detached in
 * onDestroyView. The hosting activity, cast to ActivityCommunicationWithFragment, hides the bottom
 * bar while this screen is started and performs the switch to MyReservationContainerFragment.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.ask_request;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.ActivityCommunicationWithFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.MyReservationContainerFragment;
import renvavex.net.smatech.com.renvavex.base.BaseFragment;
import renvavex.net.smatech.com.renvavex.utils.CompressUtils;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.maps.model.LatLng;
import com.schibstedspain.leku.LocationPickerActivity;

import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AskRequestFragment extends BaseFragment implements AskRequestView,
        View.OnClickListener {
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
    @BindView(R.id.ask_request_add_image_txt)
    TextView txtUserImage;
    @BindView(R.id.ask_request_invalid_text)
    TextView tvInvalid;
    @BindView(R.id.ask_request_open_my_appointments)
    TextView tvOpenAppointments;
    @BindView(R.id.notification_progress)
    ProgressBar loading;
    @BindView(R.id.network_error_tryagain_content)
    LinearLayout tryAgain;
    @BindView(R.id.ask_request_container)
    ConstraintLayout askRequestContiner;
    @BindView(R.id.ask_request_invalid_container)
    LinearLayout invalidContiner;
    /**
     * Created in onCreate, so it already exists when onCreateView attaches it.
     */
    AskRequestPresenter presenter;
    /**
     * Set in onActivityCreated, which runs before onStart and onStop use it; a host that does not
     * implement the interface fails with a ClassCastException there.
     */
    ActivityCommunicationWithFragment communication;
    View view;
    /**
     * Request codes that let onActivityResult tell the image chooser (100) from the location
     * picker (200).
     */
    private static final int PICK_PHOTO = 100;
    /**
     * Path of the chosen image sent with the request; null until a pick succeeds.
     */
    private String filePath;
    /**
     * Null until the picker returns OK; once set, it also reopens the picker at the previous
     * point.
     */
    private LatLng userSelectedLocation;
    private static final int REQUEST_GET_Location = 200;
    /**
     * Address text returned by the picker; it can be null even when coordinates were returned.
     */
    private String address;
    /**
     * Created before the chooser opens so the camera has a file to write into; read when the
     * chooser result carries no URI.
     */
    private File photoFile;
    String imageFilePath;

    /**
     * Creates an empty .jpg in the app's external Pictures directory. Its name is IMG_, a
     * yyyyMMdd_HHmmss timestamp and an underscore, followed by the unique suffix that
     * createTempFile adds. The absolute path is also kept in imageFilePath.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName, ".jpg", storageDir
        );
        imageFilePath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onStop, which shows the bottom bar again when the screen leaves the
        // foreground.
        communication.hideBottom();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AskRequestPresenterImp<>(new CompositeDisposable(),
                PrefUtils.getInstance(getActivity()),new CompressUtils(getActivity()));

    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cast here rather than in onCreate; the title is set as soon as the host is known.
        communication = (ActivityCommunicationWithFragment) getActivity();
        communication.setTitle(getString(R.string.new_request));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_askrequest, container, false);
        ButterKnife.bind(this, view);
        // Attach before onViewPrepared so the presenter has a view to call back into.
        presenter.onAttach(this);
        addImage.setOnClickListener(this);
        chooseLocation.setOnClickListener(this);
        sendRequest.setOnClickListener(this);
        presenter.onViewPrepared();
        return view;
    }

    /**
     * Code 101 for the storage request, matched in onRequestPermissionsResult.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    /**
     * If Android says a rationale should be shown, a dialog explains first: OK asks, and Cancel
     * drops the request without calling pickImage. WRITE_EXTERNAL_STORAGE is requested together
     * with the given permission. The result handler checks only the first grant, which is the
     * given permission.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{permission, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            requestPermissions(new String[]{permission, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ask_request_add_image:
                // READ_EXTERNAL_STORAGE is checked only from API 16 (JELLY_BEAN); on older
                // devices, or when already granted, the chooser opens at once. Otherwise pickImage
                // runs later from onRequestPermissionsResult if the grant succeeds.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                        ActivityCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED) {
                    requestPermission(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            getString(R.string.mis_permission_rationale),
                            REQUEST_STORAGE_READ_ACCESS_PERMISSION);
                } else {
                    pickImage();
                }
                break;
            case R.id.ask_request_choose_location:
                LocationPickerActivity.Builder builder = new LocationPickerActivity.Builder();
                // A previous pick recentres the picker on that point.
                if (userSelectedLocation != null) {
                    builder.withLocation(userSelectedLocation.lat,
                            userSelectedLocation.lng);
                }

                Intent locationPickerIntent = builder.
                        withGeolocApiKey(getString(R.string.google_maps_api_key))
                        .shouldReturnOkOnBackPressed()
                        .withGooglePlacesEnabled()
                        .build(getActivity());
                startActivityForResult(locationPickerIntent, REQUEST_GET_Location);
                break;
            case R.id.ask_request_send:
                // Values go out as raw strings with no checks here. Blank fields arrive as empty
                // strings, and an image or location not yet chosen arrives as null.
                String requestDetails = extDetails.getText().toString();
                String price = extPrice.getText().toString();
                String helpers = extHelpersCount.getText().toString();
                presenter.addRequest(requestDetails, price, helpers, filePath, userSelectedLocation, address);
                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick returns data carrying a content URI. A camera capture written to
        // EXTRA_OUTPUT returns data without a URI, or none, and then the photo is in photoFile
        // from pickImage. A gallery image without a file path leaves the previous pick.
        if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri selectedImage = data.getData();
                String path = getRealPathFromURI(selectedImage);
                if (path == null || path.equals("no-path-found")) {
                    return;
                }
                filePath = path;
                txtUserImage.setText(R.string.image_selected);
            } else {
                    filePath = photoFile.getPath();
                txtUserImage.setText(R.string.image_selected);
            }
        } else if (requestCode == REQUEST_GET_Location && resultCode == Activity.RESULT_OK && data != null) {
            Log.d("RESULT****", "OK");
            // A missing extra defaults to 0.0, so a result without coordinates becomes (0.0, 0.0).
            double latitude = data.getDoubleExtra("latitude", 0.0);
            Log.d("LATITUDE****", "" + latitude);

            double longitude = data.getDoubleExtra("longitude", 0.0);
            Log.d("LONGITUDE****", "" + longitude);
            address = data.getStringExtra("location_address");
            // The label changes only when an address came back, but userSelectedLocation is
            // replaced either way.
            if (address != null) {
                userLocation.setText(address);
            }

            Log.d("ADDRESS****", String.valueOf(address));

            userSelectedLocation = new LatLng(latitude, longitude);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request is handled here; a denial or an empty result leaves the image
        // unchanged. Other codes go to super.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The gallery pick is the chooser's main Intent, and the camera capture is offered as an extra
     * initial Intent. The camera writes into photoFile through a FileProvider URI, whose authority
     * string must match the provider declared for the app. If no app handles camera capture, or
     * the file cannot be created, no chooser opens, so the gallery is not offered either.
     */
    private void pickImage() {
        final Intent galleryintent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryintent.setType("image/*");

        Intent pictureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        if (pictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Reset first so a failed createImageFile leaves null rather than the previous file.
            photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }

            if (photoFile != null) {
                Uri photoURI = FileProvider.getUriForFile(getActivity(),
                        "renvavex.net.smatech.com.renvavex.provider",
                        photoFile);
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        photoURI);
                Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                chooser.putExtra(Intent.EXTRA_INTENT, galleryintent);
                chooser.putExtra(Intent.EXTRA_TITLE, "Select from:");

                Intent[] intentArray = {pictureIntent};

                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                // The result arrives in onActivityResult under PICK_PHOTO.
                startActivityForResult(chooser, PICK_PHOTO);
            }
        }
    }

    /**
     * Reads the MediaStore DATA column for the URI. When the resolver returns no cursor, the URI's
     * own path is used, and a null uri gives null.
     */
    public String getPath(Uri uri) {
        String path = null;
        if (uri != null) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver()
                    .query(uri, projection, null, null, null);
            if (cursor != null) {
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
                cursor.close();
            }else {
                path = uri.getPath();
            }
        }

        return path;

    }

    @Override
    public void onStop() {
        super.onStop();
        communication.showBottom();

    }

    /**
     * Replaces this screen with MyReservationContainerFragment, tagged with its class name.
     */
    @Override
    public void onSucess() {
        MyReservationContainerFragment myReservation = new MyReservationContainerFragment();
        communication.replaceFragment(myReservation,
                MyReservationContainerFragment.class.getName());
    }

    /**
     * Returns "no-path-found" when the query yields no cursor or no row.
     */
    private String getRealPathFromURI(Uri contentURI) {
        String thePath = "no-path-found";
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(contentURI, filePathColumn, null, null, null);
        if (cursor == null) {
            return thePath;
        }
        // With no row the marker value stays; the cursor is closed on every path where one was
        // returned.
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            thePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return thePath;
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
        // Retry reruns onViewPrepared, the same call made in onCreateView; each error replaces the
        // previous click listener.
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onViewPrepared();
            }
        });
    }

    @Override
    public void showInvalidRequests(String message) {
        // The form is hidden and the message shown instead; tapping the message opens the
        // reservations screen, the same way onSucess does.
        askRequestContiner.setVisibility(View.GONE);
        invalidContiner.setVisibility(View.VISIBLE);
        tvInvalid.setText(message);
        invalidContiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyReservationContainerFragment myReservation = new MyReservationContainerFragment();
                communication.replaceFragment(myReservation,
                        MyReservationContainerFragment.class.getName());
            }
        });
    }

    @Override
    public void hideInvalidRequests() {
        // Restores the form hidden by showInvalidRequests.
        askRequestContiner.setVisibility(View.VISIBLE);
        invalidContiner.setVisibility(View.GONE);

    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before super so it drops this view while the views are still
        // bound.
        presenter.onDetach();
        super.onDestroyView();
    }
}
