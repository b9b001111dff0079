/*
 * Retrofit endpoints for locations: the full country list, and the cities filtered by the
 * country_id query parameter. Each emits once through an RxJava Single.
 */
package renvavex.net.smatech.com.renvavex.network;

import renvavex.net.smatech.com.renvavex.network.model.locations.CitiesResponse;
import renvavex.net.smatech.com.renvavex.network.model.locations.CountriesResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LocationsService {

  @GET("countries")
  Single<CountriesResponse> getCountries();

  @GET("cities")
  Single<CitiesResponse> getCities(
      @Query("country_id") String countryId
  );

}
