/*
 * Loads the slider list for the home view and keeps it for reuse. The first onViewPrepared shows
 * the loading indicator and requests sliders on the io scheduler. On the main thread it caches the
 * list and shows it with Constants.BASE_Image as the base URL. Later calls reuse the cache without
 * a network request. A false status hides the indicator and shows "Error"; a thrown error hides it
 * and goes to the base error handler.
 */
package renvavex.net.smatech.com.renvavex.Ui.fragmnet.user_home;

import renvavex.net.smatech.com.renvavex.base.BasePresenter;
import renvavex.net.smatech.com.renvavex.network.NetworkClient;
import renvavex.net.smatech.com.renvavex.network.SliderService;
import renvavex.net.smatech.com.renvavex.network.model.slider.Slider;
import renvavex.net.smatech.com.renvavex.network.model.slider.SliderResponse;
import renvavex.net.smatech.com.renvavex.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserHomePresenterImp<V extends UserHomeView> extends BasePresenter<V> implements  UserHomePresenter<V> {


    SliderService sliderService ;
    /**
     * Null until a load returns a true status; only that path assigns it.
     */
    List<Slider> sliders;
    public UserHomePresenterImp(CompositeDisposable compositeDisposable) {
        super(compositeDisposable);
        sliderService = NetworkClient.getClient().create(SliderService.class);
    }

    @Override
    public void onViewPrepared() {
        // A cached list is shown straight away, with no loading indicator and no request.
        if(sliders != null)
        {
            getMvpView().showSlider(sliders, Constants.BASE_Image);
        }
        else {
            getMvpView().showLoadingSlider();
            getCompositeDisposable().add(sliderService.loadSlider()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<SliderResponse>() {
                        @Override
                        public void onSuccess(SliderResponse sliderResponse) {
                            if(sliderResponse.getStatus())
                            {
                                // Caching only on success means a failed load is retried on the
                                // next onViewPrepared.
                                sliders = sliderResponse.getSliders();
                                getMvpView().showSlider(sliderResponse.getSliders(), Constants.BASE_Image);
                            }
                            else {
                                getMvpView().hideLoadingSlider();
                                getMvpView().showMessage("Error");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors hide the spinner and go to the base error handler.
                            getMvpView().hideLoadingSlider();
                            handleApiError(e);
                        }
                    })
            );
        }

    }
}
