/*
 * Lets fragments call the same view methods as activities by forwarding each one to the host
 * activity, cast to BaseActivity. Every method first checks that the fragment has a host. Without
 * one, the call is dropped, and isNetworkConnected returns false.
 */
package renvavex.net.smatech.com.renvavex.base;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: each MvpView callback goes to the hosting BaseActivity.
 */
public class BaseFragment extends Fragment implements MvpView {

    private BaseActivity host() {
        // The host must be a BaseActivity or this cast throws; the result is null while the
        // fragment is detached.
        return (BaseActivity) getActivity();
    }

    @Override
    public void showLoading() {
        if (host() != null) host().showLoading();
    }

    @Override
    public void hideLoading() {
        if (host() != null) host().hideLoading();
    }

    @Override
    public void openActivityOnTokenExpire() {
        if (host() != null) host().openActivityOnTokenExpire();
    }

    @Override
    public void onError(int resId) {
        if (host() != null) host().onError(resId);
    }

    @Override
    public void onError(String message) {
        if (host() != null) host().onError(message);
    }

    @Override
    public void showMessage(String message) {
        if (host() != null) host().showMessage(message);
    }

    @Override
    public void showMessage(int resId) {
        if (host() != null) host().showMessage(resId);
    }

    @Override
    public boolean isNetworkConnected() {
        // A detached fragment reports no network.
        return host() != null && host().isNetworkConnected();
    }

    @Override
    public void hideKeyboard() {
        if (host() != null) host().hideKeyboard();
    }

    @Override
    public void changeStatusColor(int colorRes) {
        if (host() != null) host().changeStatusColor(colorRes);
    }
}
