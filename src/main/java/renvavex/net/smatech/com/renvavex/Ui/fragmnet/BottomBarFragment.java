/*
 * Shows a four-item bottom navigation bar and moves a selection indicator image to the chosen
 * item. Taps on the item layouts, and calls to setSelectedItemId, go through handleClick.
 * handleClick first reports the item id to the registered BottomNavigationListner and then swaps
 * the indicators. setSelectedWithoutAction goes through handleSelected, which swaps the indicators
 * only. The views exist only after onCreateView has bound them, so neither selection method may
 * run before then.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet;

import renvavex.net.smatech.com.renvavex.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

public class BottomBarFragment extends Fragment implements View.OnClickListener {
    /**
     * Tap targets for the four items; their layout ids are also the ids handed to the listener.
     */
    @BindView(R.id.bottom_navigation_home)
    LinearLayout home;
    @BindView(R.id.bottom_navigation_orders)
    LinearLayout orders;
    @BindView(R.id.bottom_navigation_notifications)
    LinearLayout notifications;
    @BindView(R.id.bottom_navigation_settings)
    LinearLayout settings;

    /**
     * Indicator images: for a known id, each switch case makes one of them VISIBLE and the other
     * three INVISIBLE.
     */
    @BindView(R.id.bottom_navigation_selected_home)
    ImageView slectedHome;
    @BindView(R.id.bottom_navigation_selected_order)
    ImageView slectedOrder;
    @BindView(R.id.bottom_navigation_selected_notifications)
    ImageView slectedNotifications;
    @BindView(R.id.bottom_navigation_selected_settings)
    ImageView slectedSettings;

    /**
     * Null until setOnItemSelectedListner is called; while null, taps change nothing, not even the
     * indicators.
     */
    BottomNavigationListner listner;
    /**
     * Last id passed to either setSelectedWithoutAction or setSelectedItemId.
     */
    private int selectedItemId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_bottom_bar, container, false);
        // Binding must come before the listener calls below, because the layout fields stay null
        // until it runs.
        ButterKnife.bind(this, view);
        home.setOnClickListener(this);
        orders.setOnClickListener(this);
        notifications.setOnClickListener(this);
        settings.setOnClickListener(this);
        return view;
    }

    public void setOnItemSelectedListner(BottomNavigationListner listner) {
        this.listner = listner;
    }

    /**
     * Moves the indicator without calling the listener, so it works even when no listener is set,
     * but only once the view exists.
     */
    public void setSelectedWithoutAction(int itemId){
        selectedItemId = itemId;
        handleSelected(itemId);
    }
    @Override
    public void onClick(View v) {
        // With no listener set, the tap is dropped entirely.
        if (listner != null){
            handleClick(v.getId());
        }
    }

    /**
     * Unlike setSelectedWithoutAction, this also notifies the listener, just as a tap would, and
     * like a tap it is ignored until there is a listener.
     */
    public void setSelectedItemId(int selectedId) {
        selectedItemId = selectedId;
        if (listner != null) {
            handleClick(selectedId);
        }
    }

    /**
     * The listener is called before the indicators change and gets the same layout id, e.g. a tap
     * on the orders layout passes R.id.bottom_navigation_orders. An id that is not one of the four
     * matches no case, so nothing is called or changed.
     */
    private void handleClick(int selectedId) {
        switch (selectedId) {
            case R.id.bottom_navigation_home:
                listner.onItemSelected(R.id.bottom_navigation_home);
                slectedNotifications.setVisibility(View.INVISIBLE);
                slectedOrder.setVisibility(View.INVISIBLE);
                slectedSettings.setVisibility(View.INVISIBLE);
                slectedHome.setVisibility(View.VISIBLE);
                break;
            case R.id.bottom_navigation_orders:
                listner.onItemSelected(R.id.bottom_navigation_orders);
                slectedNotifications.setVisibility(View.INVISIBLE);
                slectedOrder.setVisibility(View.VISIBLE);
                slectedSettings.setVisibility(View.INVISIBLE);
                slectedHome.setVisibility(View.INVISIBLE);

                break;
            case R.id.bottom_navigation_notifications:
                listner.onItemSelected(R.id.bottom_navigation_notifications);
                slectedNotifications.setVisibility(View.VISIBLE);
                slectedOrder.setVisibility(View.INVISIBLE);
                slectedSettings.setVisibility(View.INVISIBLE);
                slectedHome.setVisibility(View.INVISIBLE);

                break;
            case R.id.bottom_navigation_settings:
                listner.onItemSelected(R.id.bottom_navigation_settings);
                slectedNotifications.setVisibility(View.INVISIBLE);
                slectedOrder.setVisibility(View.INVISIBLE);
                slectedSettings.setVisibility(View.VISIBLE);
                slectedHome.setVisibility(View.INVISIBLE);

                break;
        }
    }
    /**
     * Uses the same id-to-indicator mapping as handleClick but without the callback; unknown ids
     * are ignored.
     */
    private void handleSelected(int selectedId) {
        switch (selectedId) {
            case R.id.bottom_navigation_home:
                slectedNotifications.setVisibility(View.INVISIBLE);
                slectedOrder.setVisibility(View.INVISIBLE);
                slectedSettings.setVisibility(View.INVISIBLE);
                slectedHome.setVisibility(View.VISIBLE);
                break;
            case R.id.bottom_navigation_orders:
                slectedNotifications.setVisibility(View.INVISIBLE);
                slectedOrder.setVisibility(View.VISIBLE);
                slectedSettings.setVisibility(View.INVISIBLE);
                slectedHome.setVisibility(View.INVISIBLE);

                break;
            case R.id.bottom_navigation_notifications:
                slectedNotifications.setVisibility(View.VISIBLE);
                slectedOrder.setVisibility(View.INVISIBLE);
                slectedSettings.setVisibility(View.INVISIBLE);
                slectedHome.setVisibility(View.INVISIBLE);

                break;
            case R.id.bottom_navigation_settings:
                slectedNotifications.setVisibility(View.INVISIBLE);
                slectedOrder.setVisibility(View.INVISIBLE);
                slectedSettings.setVisibility(View.VISIBLE);
                slectedHome.setVisibility(View.INVISIBLE);

                break;
        }
    }
}
