/*
 * Runs the signed-in home screen: a navigation drawer whose menu depends on the user's role, a
 * bottom bar, a custom toolbar title and one content container that every screen fragment is
 * swapped into. The user record read from PrefUtils in onCreate picks the menu titles and icons,
 * the home fragment, and how drawer rows map to actions. Drawer taps and bottom-bar selections
 * both end in loadFragment or loadFragmentWithoutSatck, which first pop the back stack entry named
 * First, so menu screens replace each other instead of piling up. Fragments call back through the
 * communication interface to set the title, push fragments, hide or show the bottom bar and
 * refresh the header. Launch extras can open a request, the notifications tab or the orders tab
 * instead of the home tab.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.change_pass.ChangePassActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.confirm_payment.ConfirmPaymentActivity;
import renvavex.net.smatech.com.renvavex.Ui.activity.login.LoginActivity;
import renvavex.net.smatech.com.renvavex.Ui.adapter.NavigationMenuAdapter;
import renvavex.net.smatech.com.renvavex.Ui.dialog.ActionDialog;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.BottomBarFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.BottomNavigationListner;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.bunches.BunchFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.myreservation.MyReservationContainerFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.notification.NotificationFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.personal_profile.ProfileFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_details.RequestDetailsFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.request_map.MapsFragmnet;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.settings.SettingsFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.user_home.UserHomeFragment;
import renvavex.net.smatech.com.renvavex.Ui.fragmnet.webview.WebviewFragment;
import renvavex.net.smatech.com.renvavex.base.BaseActivity;
import renvavex.net.smatech.com.renvavex.base.RecyclerTouchListener;
import renvavex.net.smatech.com.renvavex.network.MainMenu;
import renvavex.net.smatech.com.renvavex.network.model.login.User;
import renvavex.net.smatech.com.renvavex.utils.Constants;
import renvavex.net.smatech.com.renvavex.utils.PrefUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.Locale;

/**
 * Serves both as the host that fragments talk to and as the listener for the bottom bar's item
 * selections.
 */
public class HomeActivity extends BaseActivity implements ActivityCommunicationWithFragment, BottomNavigationListner {
    Toolbar toolbar;
    DrawerLayout drawerLayout;

    TextView tittleText;
    /**
     * Menu titles for the current role, loaded in onCreate; drawer handlers index into it, so the
     * same entry has different indices in the deliver menu and in the shorter user menu.
     */
    String[] tittles;
    PrefUtils prefUtils;
    TextView tvUserName;
    ImageView userIcon;
    /**
     * Class name of the fragment most recently passed to one of the load or replace methods.
     */
    String currentClassName;
    BottomBarFragment navigation;
    RecyclerView recycleMainMenu;
    /**
     * Logged-in user read from preferences; its role is checked on every drawer tap and home
     * selection, and updateUserData reloads it.
     */
    User user;

    @Override
    public void setTitle(String title) {
        tittleText.setText(title);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // With an empty back stack the root screen is showing, so going back would close the
        // activity; ask first. Otherwise the default handling pops the top fragment entry.
        if (fm.getBackStackEntryCount() == 0) {
            ActionDialog actionDialog = new ActionDialog(HomeActivity.this, getString(R.string.do_you_want_exit), null, new ActionDialog.ActionListner() {
                @Override
                public void onClickOk() {
                    // Runs the activity's default back handling, which finishes it because the
                    // back stack is empty; calling this.onBackPressed here would only reopen the
                    // dialog.
                    HomeActivity.super.onBackPressed();
                }

                @Override
                public void onClickCancell() {

                }
            });
            actionDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void updateUserData() {
        // Re-reads the stored user so the header name and avatar show changes a fragment has
        // saved; this also replaces the user that the role checks use.
        user = PrefUtils.getInstance(this).getUserLoginData();
        tvUserName.setText(user.getName());
        showUserImage(user.getImage());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reaching the activity are passed on to every fragment held by the support
        // manager, so each fragment sees every request code and has to filter its own.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setSelectedBottom(int id) {
        // Lets a fragment sync the bottom bar's highlighted item through the bar's
        // setSelectedWithoutAction.
        navigation.setSelectedWithoutAction(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // The bottom bar is a fragment declared in the layout, so it exists right after
        // setContentView; the listener must be set before the startup onItemSelected call further
        // down.
        navigation = (BottomBarFragment) getSupportFragmentManager().findFragmentById(R.id.navigation);
        navigation.setOnItemSelectedListner(this);
        recycleMainMenu = findViewById(R.id.recycleMainMenu);
        userIcon = findViewById(R.id.user_icon_person);
        toolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.drawer);
        tittleText = findViewById(R.id.tittleText);
        tvUserName = findViewById(R.id.home_screen_user_name);
        recycleMainMenu.setLayoutManager(new LinearLayoutManager(this));
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        //To display the Back Arrow on the Action Bar
        actionbar.setDisplayHomeAsUpEnabled(true);

        //To hide title from the AppBar

        actionbar.setDisplayShowTitleEnabled(false);
        // The toggle ties the drawer to the toolbar's navigation button, and syncState matches its
        // indicator to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.common_open_on_phone, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Replaces the toggle's indicator with the menu drawable.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);

        prefUtils = PrefUtils.getInstance(this);

        // Has to run before the menu is built, since the role decides which titles and icons are
        // used.
        user = prefUtils.getUserLoginData();
        tvUserName.setText(user.getName());
        showUserImage(user.getImage());
        int iconIds[];
        /*array of icons for menu*/
     if (user.getRole() == 2) {
          tittles = getResources().getStringArray(R.array.tittlesMenu_deliver);
          iconIds = new int[]{R.drawable.house, R.drawable.user, R.drawable.translate, R.drawable.padlock, R.drawable.buy_points, R.drawable.confirm_payment, R.drawable.history, R.drawable.contract, R.drawable.contract, R.drawable.logout};
      } else {
         tittles = getResources().getStringArray(R.array.tittlesMenu_user);
          iconIds = new int[]{R.drawable.house, R.drawable.user, R.drawable.translate, R.drawable.padlock, R.drawable.history, R.drawable.contract, R.drawable.contract, R.drawable.logout};
      }
        recycleMainMenu.setAdapter(new NavigationMenuAdapter(this, new MainMenu().getObjectsOfMenu(tittles, iconIds)));
        // Taps are caught by one touch listener on the RecyclerView instead of per-row listeners;
        // position is the tapped row as RecyclerTouchListener reports it.
        recycleMainMenu.addOnItemTouchListener(new RecyclerTouchListener(this, recycleMainMenu, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The user menu lacks the two deliver-only entries, so later positions are shifted by two
                int actualPostion = position;
                // Example: a role-1 user tapping row 4 gets actualPostion 6, the about page, and
                // row 7 becomes 9, logout. Rows 0 to 3 match in both menus, and only role 1 is
                // remapped.
                if (user.getRole() == 1 && position > 3) {
                    switch (position) {
                        case 4:
                         actualPostion = 6;
                            break;
                        case 5:
                            actualPostion = 7;
                            break;
                        case 6:
                            actualPostion = 8;
                            break;
                        case 7:
                            actualPostion = 9;
                            break;
                    }
                }
                // Cases follow the deliver menu's order, so after the remap one switch serves both
                // roles.
                switch (actualPostion) {
                    case 0:
                        tittleText.setText(tittles[0]);
                        // Drops the screens opened from the menu, then shows home without a back
                        // stack entry, so back from home leads to the exit prompt when nothing
                        // else is stacked.
                        getSupportFragmentManager().popBackStack("First", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        if (user.getRole() == 2) {
                            loadFragmentWithoutSatck(new MapsFragmnet(), null);
                        } else if (1 == user.getRole()) {
                            loadFragmentWithoutSatck(new UserHomeFragment(), null);
                        } else {
                            // A role that is neither 1 nor 2 has no home screen, so the activity
                            // closes.
                            finish();
                        }
                        break;
                    case 1:
                        // The profile needs a login; without one, a non-cancelable dialog offers
                        // to open LoginActivity, and its negative button only dismisses it.
                        if (prefUtils.isLogin()) {
                            tittleText.setText(tittles[1]);
                            loadFragment(new ProfileFragment(), null);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                            builder.setMessage("يتوجب تسجيل الدخول اولا").setCancelable(false).setNegativeButton("الغاء",null).setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                        }
                                    })
                            ;
                            AlertDialog alert = builder.create();
                            alert.show();
                        }


                        break;
                    case 2:
                        // Toggles the language: Arabic now switches to English, any other setting
                        // switches to Arabic; changeStateForLan then restarts the activity.
                        if (prefUtils.getLang() == PrefUtils.Arabic) {
                            changeStateForLan(true);
                        } else {
                            changeStateForLan(false);
                        }

                        break;
                    case 3:
                        Intent changePassIntent = new Intent(HomeActivity.this, ChangePassActivity.class);
                        Bundle changePassArguments = new Bundle();
                        // ChangePassActivity gets the user id under the key verfication, read
                        // fresh from preferences.
                        changePassArguments.putString("verfication", PrefUtils.getInstance(HomeActivity.this).getUserLoginData().getId());
                        changePassIntent.putExtras(changePassArguments);
                        startActivity(changePassIntent);
                        break;
                    case 4:
                        // Role-1 taps never land here, since their row 4 is remapped to 6; uses
                        // the fifth title of the deliver menu.
                        tittleText.setText(tittles[4]);
                        loadFragment(new BunchFragment(), null);
                        break;
                    case 5: {
                        // Reached from row 5 of the deliver menu; opens payment confirmation as
                        // its own activity.
                        Intent paymentIntent = new Intent(HomeActivity.this, ConfirmPaymentActivity.class);
                        startActivity(paymentIntent);
                        break;
                    }
                    case 6:
                        Bundle aboutArguments = new Bundle();

                        // The title index depends on the role: the about entry is row 4 in the
                        // user menu but row 6 in the deliver menu.
                        if (user.getRole() == 1) {
                            tittleText.setText(tittles[4]);
                            aboutArguments.putString("title", tittles[4]);
                        } else {
                            tittleText.setText(tittles[6]);
                            aboutArguments.putString("title", tittles[6]);

                        }
                        // An English setting loads the English page; any other setting loads the
                        // Arabic variant.
                        if (prefUtils.getLang() == PrefUtils.English) {
                            aboutArguments.putString("html", "http://app-host.example/control/api/webview?type=about");
                        } else {
                            aboutArguments.putString("html", "http://app-host.example/control/api/webview?type=about_ar");

                        }
                        Fragment aboutFragment = new WebviewFragment();
                        // The title and html arguments are set before loadFragment, which is
                        // called with a null bundle and so leaves them in place.
                        aboutFragment.setArguments(aboutArguments);
                        loadFragment(aboutFragment, null);
                        break;
                    case 7:
                        Bundle conditionsArguments = new Bundle();
                        // Conditions is row 5 in the user menu and row 7 in the deliver menu,
                        // hence the two indices.
                        if (user.getRole() == 1) {
                            tittleText.setText(tittles[5]);
                            conditionsArguments.putString("title", tittles[5]);
                        } else {
                            tittleText.setText(tittles[7]);
                            conditionsArguments.putString("title", tittles[7]);

                        }
                        if (prefUtils.getLang() == PrefUtils.English) {
                            conditionsArguments.putString("html", "http://app-host.example/control/api/webview?type=conditions");

                        } else {
                            conditionsArguments.putString("html", "http://app-host.example/control/api/webview?type=conditions_ar");

                        }
                        Fragment conditionsFragment = new WebviewFragment();
                        conditionsFragment.setArguments(conditionsArguments);
                        loadFragment(conditionsFragment, null);
                        break;
                    case 8:
                        Bundle termsArguments = new Bundle();
                        // Terms is row 6 in the user menu and row 8 in the deliver menu.
                        if (user.getRole() == 1) {
                            tittleText.setText(tittles[6]);
                            termsArguments.putString("title", tittles[6]);
                        } else {
                            tittleText.setText(tittles[8]);
                            termsArguments.putString("title", tittles[8]);
                        }
                        if (prefUtils.getLang() == PrefUtils.English) {
                            termsArguments.putString("html", "http://app-host.example/control/api/webview?type=terms");
                        } else {
                            termsArguments.putString("html", "http://app-host.example/control/api/webview?type=terms_ar");

                        }
                        Fragment termsFragment = new WebviewFragment();
                        termsFragment.setArguments(termsArguments);
                        loadFragment(termsFragment, null);
                        break;
                    case 9: {
                        // Clears the stored login before showing LoginActivity; the new-task and
                        // clear-task flags drop this activity and everything under it, so back
                        // cannot return to the signed-out home.
                        prefUtils.removeLogin();
                        Intent loginIntent = new Intent(HomeActivity.this, LoginActivity.class);
                        // set the new task and clear flags
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(loginIntent);
                        break;
                    }
                }
                // Runs after every case, including those that start another activity.
                drawerLayout.closeDrawers();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Launch extras choose the first screen. With none, the home tab is selected as if it had
        // been tapped. A target of request, notification or appoint opens the matching screen, and
        // extras with no known target load nothing here.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            tittleText.setText(tittles[0]);
            onItemSelected(R.id.bottom_navigation_home);
        } else {
            String target = bundle.getString("target");
            if (target != null) {
                if (target.equals("request")) {
                    RequestDetailsFragment requestDetailsFragment = new RequestDetailsFragment();
                    Bundle requestArguments = new Bundle();
                    // Passes request_id on unchanged; replaceFragment pushes the details screen so
                    // that back leaves it.
                    requestArguments.putString("request_id", bundle.getString("request_id"));
                    requestDetailsFragment.setArguments(requestArguments);
                    tittleText.setText(getText(R.string.request_details));

                    replaceFragment(requestDetailsFragment, RequestDetailsFragment.class.getName());
                } else if (target.equals("notification")) {
                    // Asks the bottom bar to select its notifications item instead of loading the
                    // fragment here.
                    navigation.setSelectedItemId(R.id.bottom_navigation_notifications);
                } else if (target.equals("appoint")) {
                    // The appoint target selects the orders item.
                    navigation.setSelectedItemId(R.id.bottom_navigation_orders);
                }
            }
        }


    }

    /**
     * Replaces the content with fragment under back stack name First. Popping First inclusively
     * first makes each menu screen replace the previous one on the stack: open profile, then
     * settings, and back returns to what was shown before profile. A non-null bundle overwrites
     * the fragment's arguments; null keeps any already set. The pop and the commit are both queued
     * and run in that order.
     */
    @Override
    public void loadFragment(Fragment fragment, Bundle bundle) {
        getSupportFragmentManager().popBackStack("First", FragmentManager.POP_BACK_STACK_INCLUSIVE);
       if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        currentClassName = fragment.getClass().getName();
        transaction.addToBackStack("First");
        transaction.replace(R.id.content, fragment, fragment.getClass().getName());
        transaction.commit();
    }


    /**
     * Used for the home screens, so afterwards no First entry is stacked and back from home can
     * reach the exit prompt.
     */
    public void loadFragmentWithoutSatck(Fragment fragment, Bundle bundle) {
        // Same as loadFragment, but the new fragment is not added to the back stack
        getSupportFragmentManager().popBackStack("First", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        currentClassName = fragment.getClass().getName();
        transaction.replace(R.id.content, fragment, fragment.getClass().getName());
        transaction.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void replaceFragmentWithBackStack(Fragment fragment, String tag, String tittle) {

        currentClassName = fragment.getClass().getName();
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            tittleText.setText(bundle.getString("tittle"));
        } else {
            tittleText.setText(tittle);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.addToBackStack(tag).replace(R.id.content, fragment, tag);
        ft.commit();
    }

    @Override
    public void replaceFragment(Fragment fragment, String tag) {
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            tittleText.setText(bundle.getString("tittle"));
        }
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        currentClassName = fragment.getClass().getName();
        ft.addToBackStack("First").replace(R.id.content, fragment, tag);
        ft.commit();
    }


    @Override
    public void hideBottom() {
        // GONE hides the bottom bar's view and frees its layout space; showBottom makes it visible
        // again.
        navigation.getView().setVisibility(View.GONE);
    }

    @Override
    public void showBottom() {
        navigation.getView().setVisibility(View.VISIBLE);
    }

    public void changeStateForLan(boolean check) {
        // True switches to English and false to Arabic. Both the base context's resources and the
        // application's resources get the new locale, so strings loaded through either context
        // match.
        if (check) {
            String languageToLoad = "en";
            Locale locale = new Locale(languageToLoad);
            // Also sets the process-wide default locale that Locale-sensitive formatting uses.
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());

            // To APPLY for the App
            getBaseContext().getApplicationContext().getResources().updateConfiguration(config,
                    getBaseContext().getApplicationContext().getResources().getDisplayMetrics());

            // Stored so that the choice persists; drawer case 2 reads it to pick the next toggle
            // direction.
            prefUtils.setLang(PrefUtils.English);


            // Restarting inflates every view and string again in the new language; this intent
            // carries no extras, so the new instance opens the home tab.
            Intent refresh = new Intent(this, HomeActivity.class);
            startActivity(refresh);
            this.finish();
        } else {
            String languageToLoad = "ar";
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());

            // To APPLY for the App
            getBaseContext().getApplicationContext().getResources().updateConfiguration(config,
                    getBaseContext().getApplicationContext().getResources().getDisplayMetrics());

            prefUtils.setLang(PrefUtils.Arabic);
            Intent refresh = new Intent(this, HomeActivity.class);
            startActivity(refresh);
            this.finish();
        }
    }

    @Override
    public void onItemSelected(int selectedId) {
        // Bottom-bar handler, also called directly at startup. Home needs no login; notifications,
        // orders and settings each need one, and otherwise show the same login prompt as the
        // drawer's profile entry.
        switch (selectedId) {
            case R.id.bottom_navigation_home:

                tittleText.setText(tittles[0]);
                // Same as the drawer's home entry: clear the menu screens, then load home off the
                // back stack.
                getSupportFragmentManager().popBackStack("First", FragmentManager.POP_BACK_STACK_INCLUSIVE);

                if (user.getRole() == 2) {
                    loadFragmentWithoutSatck(new MapsFragmnet(), null);
                } else if (1 == user.getRole()) {
                    loadFragmentWithoutSatck(new UserHomeFragment(), null);
                } else {
                    finish();
                }

                break;
            case R.id.bottom_navigation_notifications:
                if (PrefUtils.getInstance(this).isLogin()) {
                    tittleText.setText(getString(R.string.notifications));
                    loadFragment(new NotificationFragment(), null);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("يتوجب تسجيل الدخول اولا").setCancelable(false).setNegativeButton("الغاء",null).setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            })
                    ;
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                break;
            case R.id.bottom_navigation_orders:
                if (PrefUtils.getInstance(this).isLogin()) {
                    tittleText.setText(getString(R.string.orders));
                    loadFragment(new MyReservationContainerFragment(), null);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("يتوجب تسجيل الدخول اولا").setCancelable(false).setNegativeButton("الغاء",null).setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            })
                    ;
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                break;
            case R.id.bottom_navigation_settings:
                if (PrefUtils.getInstance(this).isLogin()) {

                    tittleText.setText(getString(R.string.settings));
                    loadFragment(new SettingsFragment(), null);
                } else {AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("يتوجب تسجيل الدخول اولا").setCancelable(false).setNegativeButton("الغاء", null).setPositiveButton("موافق", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            })
                    ;
                    AlertDialog alert = builder.create();
                    alert.show();
                }
                break;

        }
    }


    /**
     * Loads the avatar from Constants.BASE_Image followed by the image name. The logo shows while
     * loading and when loading fails. DiskCacheStrategy.ALL caches both the downloaded data and
     * the circle-cropped result, and the high priority lets this request start ahead of
     * normal-priority ones.
     */
    private void showUserImage(String image) {
        RequestOptions options = new RequestOptions();
        options
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleCrop())
                .priority(Priority.HIGH);
        Glide.with(this).load(Constants.BASE_Image + image).apply(options).into(userIcon);
    }

}
