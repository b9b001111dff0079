/*
 * Fragments call these on their host to change its title, refresh user data, load or replace
 * fragments, optionally with a back-stack entry and a title, and control the bottom element.
 */
package renvavex.net.smatech.com.renvavex.Ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * What the fragments ask of the activity that hosts them.
 */
public interface ActivityCommunicationWithFragment {
    void setTitle(String title);

    void updateUserData();

    void setSelectedBottom(int id);

    void loadFragment(Fragment fragment, Bundle bundle);

    void replaceFragment(Fragment fragment, String tag);

    void replaceFragmentWithBackStack(Fragment fragment, String tag, String tittle);

    void hideBottom();

    void showBottom();
}
