/*
 * Shows and edits the logged-in user's profile: name, mobile, gender and a profile photo. The
 * presenter fills the form through showUserData and receives edits through updateProfile, while
 * the SettingsView callbacks report validation errors and success. Tapping the photo asks for
 * storage permission if needed, opens the gallery, resolves the chosen image to a file path and
 * previews it; that path is sent with the next save. The host activity must implement
 * ActivityCommunicationWithFragment for title, bottom-navigation selection and refreshing user
 * data.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.settings;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.ActivityCommunicationWithFragment;
import renvavex.net.smatech.com.renvavex.Ui.adapter.SpinnerCairoAdapter;
import renvavex.net.smatech.com.renvavex.base.BaseFragment;
import renvavex.net.smatech.com.renvavex.network.model.login.User;
import renvavex.net.smatech.com.renvavex.utils.CompressUtils;
import renvavex.net.smatech.com.renvavex.utils.Constants;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends BaseFragment implements SettingsView, View.OnClickListener {
    /**
     * Created once per fragment in onCreate, while attach and detach follow the view's lifecycle
     * in onCreateView and onDestroyView.
     */
    SettingsPresenter presenter;
    @BindView(R.id.user_settings_image)
    ImageView userImage;
    @BindView(R.id.settings_user_username)
    EditText userName;
    @BindView(R.id.settings_user_telephone)
    EditText userPhone;
    @BindView(R.id.settings_user_gender)
    Spinner genderSpinner;
    @BindView(R.id.settings_user_save)
    Button save;
    View view;
    private ActivityCommunicationWithFragment communication;

    /**
     * Request codes telling the permission callback and the activity-result callback apart.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    /**
     * File path of the picked image; stays null until one is picked, and is passed as is to
     * updateProfile.
     */
    String mSelectPath;
    private static final int REQUEST_IMAGE = 2;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException unless the host activity implements
        // ActivityCommunicationWithFragment.
        communication = (ActivityCommunicationWithFragment) getActivity();
        communication.setSelectedBottom(R.id.bottom_navigation_settings);
        communication.setTitle(getString(R.string.settings));

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The CompositeDisposable and CompressUtils go to the presenter here, once per fragment
        // instance.
        presenter=new SettingsPresenterImp<>(new CompositeDisposable(), new CompressUtils(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_setting, container, false);

        // Attach comes first and binding before onViewPrepared, so any view callback the presenter
        // makes, such as showUserData, finds the fields bound.
        presenter.onAttach(this);
        ButterKnife.bind(this, view);

        presenter.onViewPrepared(PrefUtils.getInstance(getActivity()));
        userImage.setOnClickListener(this);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = userPhone.getText().toString();
                String name = userName.getText().toString();
                // Gender is sent as spinner position plus one: male at position 0 becomes 1,
                // female at 1 becomes 2. mSelectPath may be null when no photo was picked.
                presenter.updateProfile(mSelectPath, mobile, name, genderSpinner.getSelectedItemPosition() + 1);
            }
        });
        showGender();

        return view;
    }


    @Override
    public void setUserNameError() {
        // Shows a fixed Arabic error under the name field rather than a string resource.
        userName.setError("لابد من ادخال اسم المستخدم");
    }

    @Override
    public void setPhonerNumberError() {
        userPhone.setError("لابد من ادخال رقم الجوال"); //Error Message
    }

    @Override
    public void setPhonerNumbeInvalid() {
        // Same field as setPhonerNumberError, with a different fixed Arabic message.
        userPhone.setError("ادخل رقم اتصال صحيح");
    }
    @Override
    public void showUserData(User user) {
        userName.setText(user.getName());
        userPhone.setText(user.getMobile());
        // Inverse of the save mapping: gender 1 selects position 0 and 2 selects position 1.
        genderSpinner.setSelection(user.getGender()-1);
        String image=user.getImage();
        // No image name means no load, so the layout's own image stays.
        if(image!=null&&!TextUtils.isEmpty(image)){
            showUserImage(image);
        }
    }

    @Override
    public void showSucess() {
        // After hiding loading and asking the activity to refresh user data, a dialog confirms;
        // its OK button navigates back, leaving this screen.
        hideLoading();
        communication.updateUserData();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
        builder.setMessage(R.string.data_updated_susessfully)
                .setCancelable(true)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        getActivity().onBackPressed();
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showUserImage(String image) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.logo_colored)
                .error(R.drawable.logo_colored)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleCrop())
                .priority(Priority.HIGH);
        // The stored name is relative: Constants.BASE_Image is prefixed to form the URL, and the
        // logo shows while loading or on error, cropped to a circle.
        Glide.with(getActivity())
                .load(Constants.BASE_Image + image)
                .apply(options)
                .into(userImage);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // Only the first result, the READ_EXTERNAL_STORAGE grant requested first, decides; on
            // denial nothing happens and no picker opens.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Requests the given permission together with WRITE_EXTERNAL_STORAGE under requestCode,
     * whether or not a rationale would be shown.
     */
    private void requestPermission(String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            requestPermissions(
                    new String[]{permission,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode);
        } else {
            requestPermissions(
                    new String[]{permission, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_settings_image:

                // READ_EXTERNAL_STORAGE only exists from Jelly Bean on, so older versions go
                // straight to the picker, as does an already granted permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                        ActivityCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED) {
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                            getString(R.string.mis_permission_rationale),
                            REQUEST_STORAGE_READ_ACCESS_PERMISSION);
                } else {
                    pickImage();
                }
                break;
        }
    }

    private void pickImage() {
        // Opens the gallery for any image type; the choice returns to onActivityResult under
        // REQUEST_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            Uri selectedImage = data.getData();

            // The file-system path is kept, not the content Uri, because updateProfile takes a
            // path. An image without a file path leaves the previous pick, as a cancelled one does.
            String path = getRealPathFromURI(selectedImage);
            if (path == null || path.equals("no-path-found")) {
                return;
            }
            mSelectPath = path;
            // Previews the picked file, circle-cropped, with the user drawable as placeholder.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.user)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleCrop())
                    .priority(Priority.HIGH);
            Glide.with(getActivity())
                    .load(Uri.fromFile(new File(mSelectPath)))
                    .apply(options)
                    .into(userImage);
        }
    }

    /**
     * Resolves a content Uri to a file path by reading the MediaStore DATA column of the first
     * row; a null column value comes back as null, which onActivityResult also rejects.
     */
    private String getRealPathFromURI(Uri contentURI) {
        // Returned when there is no cursor or it has no row.
        String thePath = "no-path-found";
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(contentURI, filePathColumn, null, null, null);
        if (cursor == null) {
            return thePath;
        }
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            thePath = cursor.getString(columnIndex);
        }
        // The cursor is closed on both the found and no-row paths.
        cursor.close();
        return thePath;
    }

    /**
     * Fills the gender spinner; male must stay first and female second, because positions map to
     * gender codes 1 and 2.
     */
    public void showGender() {
        List<String> genders = new ArrayList<>();
        genders.add(getString(R.string.male));
        genders.add(getString(R.string.female));
        SpinnerCairoAdapter genderAdapter = new SpinnerCairoAdapter(getActivity(), R.layout.spinner_item, genders);
        genderSpinner.setAdapter(genderAdapter);

    }

    @Override
    public void onDestroyView() {
        // Pairs with the onAttach in onCreateView.
        presenter.onDetach();
        super.onDestroyView();
    }
}
