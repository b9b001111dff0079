/*
 * Home tab screen that shows an image slider and a button that opens the new-request screen. The
 * presenter is created in onCreate. The views are bound and the presenter attached in
 * onCreateView, which then asks the presenter to fill the slider. The presenter answers through
 * showSlider and the two loading callbacks. The host activity, reached through the
 * ActivityCommunicationWithFragment cast, controls the bottom navigation, the title and fragment
 * replacement. When any entry is on the back stack, the fragment skips both building its view and
 * setting up the host.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.user_home;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.ActivityCommunicationWithFragment;
import renvavex.net.smatech.com.renvavex.Ui.adapter.AdvertismentImageAdapter;
import renvavex.net.smatech.com.renvavex.Ui.custom_view.ZoomOutPageTransformer;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.ask_request.AskRequestFragment;
import renvavex.net.smatech.com.renvavex.base.BaseFragment;
import renvavex.net.smatech.com.renvavex.network.model.slider.Slider;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class UserHomeFragment  extends BaseFragment implements UserHomeView {


    /**
     * Created in onCreate rather than with the view, so it and its cached slider list survive view
     * recreation.
     */
    UserHomePresenter presenter;

    @BindView(R.id.user_home_ask_request)
    RelativeLayout askRequest;
    @BindView(R.id.user_home_slider_viewpager)
    ViewPager sliderPager;
    @BindView(R.id.user_home_load)
    ProgressBar homeLoad;
    @BindView(R.id.user_home_slider_tablayout)
    TabLayout swipeDots;


    View view;
    /**
     * Set only in onActivityCreated when the back stack is empty; the ask-request click listener
     * depends on it.
     */
    ActivityCommunicationWithFragment communication;
    public UserHomeFragment() {

    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new UserHomePresenterImp<>(new CompositeDisposable());

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With any back-stack entry, the title and bottom selection are left untouched and
        // communication stays unset.
        int backStackCount = getActivity().getSupportFragmentManager().getBackStackEntryCount();

        if(backStackCount >0)
        {
            return;
        }
        communication = (ActivityCommunicationWithFragment) getActivity();
        communication.setSelectedBottom(R.id.bottom_navigation_home);
        communication.setTitle(getString(R.string.home_title));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning null here inflates no layout, leaves the bound fields null and never attaches
        // the presenter.
        int backStackCount = getActivity().getSupportFragmentManager().getBackStackEntryCount();
        if(backStackCount >0)
        {
            return null;
        }
        view = inflater.inflate(R.layout.fragment_user_home,container,false);
        ButterKnife.bind(this,view);
        // Attached before onViewPrepared so the presenter's slider callbacks reach this view.
        presenter.onAttach(this);

        askRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the bottom bar, swaps in the request screen tagged by its class name, and
                // retitles the host.
                communication.hideBottom();
                AskRequestFragment askRequestFragment  = new AskRequestFragment();
                communication.replaceFragment(askRequestFragment,AskRequestFragment.class.getName());
                communication.setTitle(getString(R.string.new_request));
            }
        });


        // The true flag refreshes the dots when the pager's adapter changes, so they appear once
        // showSlider sets the adapter later.
        swipeDots.setupWithViewPager(sliderPager, true);
        sliderPager.setPageTransformer(true, new ZoomOutPageTransformer());

        presenter.onViewPrepared();



        return view;
    }

    @Override
    public void showSlider(List<Slider> sliders, String baseURl) {
        homeLoad.setVisibility(View.GONE);
        if(sliders.size()>0)
        {
            List<String> images = new ArrayList<>();
            for(Slider slider:sliders)
            {
                images.add(slider.getName().trim());
            }
            AdvertismentImageAdapter slidingAdapter = new AdvertismentImageAdapter(getActivity(), images,baseURl);
            sliderPager.setAdapter(slidingAdapter);

        }
        else {
            sliderPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingSlider() {
        homeLoad.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingSlider() {
        homeLoad.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-attaches the view each time the fragment starts; onDestroyView detaches it.
        presenter.onAttach(this);
    }


    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }
}
