/*
 * Loads the home screen slider items with one parameterless GET.
 */
package renvavex.net.smatech.com.renvavex.network;

import renvavex.net.smatech.com.renvavex.network.model.slider.SliderResponse;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface SliderService {

  @GET("get_home_sliders")
  Single<SliderResponse> loadSlider();
}
