/*
 * Hosts two child fragments, current and previous reservations, in a pager linked to a tab strip.
 * This container is the current tab's listener, so a reload asked for by that tab reaches both
 * tabs. The children are created once per container instance and reused when the view is rebuilt,
 * and the pager adapter hands back those same instances. reload needs onCreateView to have run
 * first, because before that both child fields are null.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.custom_view.CustomViewPager;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.current_reservation.CurrentReservationFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.previous_reservation.PreviousReservationFragment;
import renvavex.net.smatech.com.renvavex.base.BaseFragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The user's requests or the deliverer's jobs, in two tabs: current and previous. A change in one
 * tab reloads both.
 */
public class MyReservationContainerFragment extends BaseFragment implements MainReservationComunication {

    @BindView(R.id.booking_doc_tabs)
    TabLayout docInfoTabs;
    @BindView(R.id.booking_doc_pager)
    CustomViewPager docInfoPager;

    /**
     * Both children are set in the same branch of onCreateView, so they are either both null or
     * both present.
     */
    private CurrentReservationFragment currentFragment;
    private PreviousReservationFragment previousFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_reservation, container, false);
        ButterKnife.bind(this, view);
        // The child fragments outlive this view, so a recreated view pages the same two.
        if (currentFragment == null) {
            currentFragment = new CurrentReservationFragment();
            // Only the current tab is given this container as its listener; the previous tab gets
            // no listener here.
            currentFragment.setListner(this);
            previousFragment = new PreviousReservationFragment();
        }
        // The title order must match getItem: index 0 is the current tab and index 1 is the
        // previous tab.
        final String[] titles = {getString(R.string.current), getString(R.string.previous)};
        // Uses the child fragment manager because the pages are nested inside this fragment rather
        // than the activity.
        docInfoPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? currentFragment : previousFragment;
            }

            @Override
            public int getCount() {
                // This count must match the two titles; a larger count would make getPageTitle
                // index past the end of the array.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Runs after setAdapter so the tabs are built from the adapter's page titles.
        docInfoTabs.setupWithViewPager(docInfoPager);
        return view;
    }

    @Override
    public void reload() {
        currentFragment.reloadCurrent();
        previousFragment.reloadPrevious();
    }
}
