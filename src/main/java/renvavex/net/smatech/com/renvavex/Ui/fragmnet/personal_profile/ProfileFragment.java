/*
 * Shows the signed-in user's profile read-only: name, phone, gender and a round avatar. onCreate
 * builds a ProfilePresenterImp. onCreateView attaches to it, binds the views and fills the gender
 * spinner, then hands the presenter the shared PrefUtils so it can fetch the user. The presenter
 * answers through showUserData. The spinner stays disabled, so it only displays the value, and
 * onDestroyView detaches the presenter.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.personal_profile;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.ActivityCommunicationWithFragment;
import renvavex.net.smatech.com.renvavex.Ui.adapter.SpinnerCairoAdapter;
import renvavex.net.smatech.com.renvavex.base.BaseFragment;
import renvavex.net.smatech.com.renvavex.network.model.login.User;
import renvavex.net.smatech.com.renvavex.utils.CompressUtils;
import renvavex.net.smatech.com.renvavex.utils.Constants;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends BaseFragment implements ProfileView {

    @BindView(R.id.settings_user_username)
    EditText userName;

    @BindView(R.id.settings_user_telephone)
    EditText userPhone;

    @BindView(R.id.user_settings_image)
    ImageView  userImage;

    @BindView(R.id.settings_user_gender)
    Spinner genderSpinner;

    ProfilePresenter presenter;

    View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ProfilePresenterImp<>(new CompositeDisposable(),new CompressUtils(getActivity()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ActivityCommunicationWithFragment)getActivity()).setTitle(getString(R.string.profile));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Attaching comes first because onViewPrepared calls showLoading on the view right away.
        presenter.onAttach(this);
        // Binding must come before showGender and setEnabled touch genderSpinner, and before
        // showUserData fills the fields.
        ButterKnife.bind(this, view);
        presenter.onViewPrepared(PrefUtils.getInstance(getActivity()));
        showGender();
        genderSpinner.setEnabled(false);

        return view;
    }

    @Override
    public void showUserData(User user) {
        userName.setText(user.getName());
        userPhone.setText(user.getMobile());
        // Gender from the server counts from one while spinner positions count from zero. Gender 1
        // selects index 0 (male) and 2 selects index 1 (female), matching the order of the list
        // built in showGender.
        genderSpinner.setSelection(user.getGender()-1);
        String image = user.getImage();
        if (image != null && !TextUtils.isEmpty(image))
            showUserImage(image);
    }

    private void showUserImage(String image) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.logo_colored)
                .error(R.drawable.logo_colored)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleCrop())
                .priority(Priority.HIGH);
        // The user record holds only an image name, so the address is Constants.BASE_Image plus
        // that name. Glide crops the picture to a circle, caches it on disk, and shows the colored
        // logo while loading and on failure.
        Glide.with(getActivity()).load(Constants.BASE_Image + image).
                apply(options).into(userImage);

    }
    public void showGender(){
        List<String> genders = new ArrayList<>();
        genders.add(getString(R.string.male));
        genders.add(getString(R.string.female));
        SpinnerCairoAdapter genderAdapter = new SpinnerCairoAdapter
                (getActivity(), R.layout.spinner_item, genders);
        genderSpinner.setAdapter(genderAdapter);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the onAttach in onCreateView.
        presenter.onDetach();
        super.onDestroyView();
    }
}
