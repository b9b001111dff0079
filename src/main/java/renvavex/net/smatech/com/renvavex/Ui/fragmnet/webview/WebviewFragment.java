/*
 * Fetches the page through an Rx Retrofit call on an IO thread and shows the result in a WebView
 * that makes up the fragment's whole layout. The request starts in onCreateView behind the host's
 * loading dialog, and the title goes to the host activity once it exists. onDestroyView clears the
 * subscription, so a late reply is not delivered to a discarded WebView.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.webview;

import renvavex.net.smatech.com.renvavex.R;
import renvavex.net.smatech.com.renvavex.Ui.activity.ActivityCommunicationWithFragment;
import renvavex.net.smatech.com.renvavex.base.BaseFragment;
import renvavex.net.smatech.com.renvavex.network.HtmlService;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonElement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows one of the backend's pages under its "title". The "html" argument is the page's address;
 * its "type" query parameter names the page, which is read through HtmlService.
 */
public class WebviewFragment extends BaseFragment {
    /**
     * Uses clear rather than dispose, so the same container can take the request of a recreated
     * view.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Replaced by each new view; the callbacks write to whichever WebView is current.
     */
    private WebView webView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ActivityCommunicationWithFragment) getActivity()).setTitle(getArguments().getString("title"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of the layout must be a WebView, or this cast fails.
        webView = (WebView) inflater.inflate(R.layout.fragment_webview, container, false);
        // A null "html" argument throws here, and an address without a type parameter yields null.
        String type = Uri.parse(getArguments().getString("html")).getQueryParameter("type");
        showLoading();
        compositeDisposable.add(NetworkClient.getClient().create(HtmlService.class).getHtml(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement page) {
                        hideLoading();
                        // The reply must be a JSON object with an "html" member; anything else
                        // shows the generic error.
                        if (page.isJsonObject() && page.getAsJsonObject().has("html")) {
                            // The markup is loaded directly, with no base address and no history
                            // URL.
                            webView.loadDataWithBaseURL(null, page.getAsJsonObject().get("html").getAsString(),
                                    "text/html", "utf-8", null);
                        } else {
                            showMessage(R.string.some_error);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Every failure, whether HTTP or network, shows the no-internet message.
                        showMessage(R.string.no_internet);
                    }
                }));
        return webView;
    }

    @Override
    public void onDestroyView() {
        compositeDisposable.clear();
        super.onDestroyView();
    }
}
