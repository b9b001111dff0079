package renvavex.net.smatech.com.renvavex.base;

import renvavex.net.smatech.com.renvavex.R;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.HttpException;

/**
 * Base of every presenter: holds the attached view and the subscriptions it started.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private V mMvpView;
    /**
     * Disposed by onDetach and renewed by onAttach, so a presenter that outlives its view serves
     * the next one.
     */
    protected CompositeDisposable mCompositeDisposable;

    public BasePresenter(CompositeDisposable compositeDisposable) {
        this.mCompositeDisposable = compositeDisposable;
    }

    @Override
    public void onAttach(V mvpView) {
        if (mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mMvpView = mvpView;
    }

    @Override
    public void onDetach() {
        mCompositeDisposable.dispose();
        mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    /**
     * An expired session (HTTP 401) goes back to login; any other failure is reported to the view.
     */
    @Override
    public void handleApiError(Throwable error) {
        if (error instanceof HttpException) {
            HttpException httpError = (HttpException) error;
            if (httpError.code() == 401) {
                getMvpView().openActivityOnTokenExpire();
            } else if (httpError.message() != null && !httpError.message().isEmpty()) {
                getMvpView().onError(httpError.message());
            } else {
                getMvpView().onError(R.string.some_error);
            }
        } else if (error instanceof SocketTimeoutException) {
            getMvpView().onError(R.string.time_out);
        } else if (error instanceof IOException) {
            getMvpView().onError(R.string.no_internet);
        } else {
            getMvpView().onError(R.string.some_error);
        }
    }
}
