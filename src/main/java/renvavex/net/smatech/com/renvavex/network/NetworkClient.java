/*
 * Builds one shared Retrofit instance on first use, with Gson conversion and the RxJava2 call
 * adapter, so service interfaces can return Rx types such as Single.
 */
package renvavex.net.smatech.com.renvavex.network;

import renvavex.net.smatech.com.renvavex.utils.Constants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the REST backend at Constants.BASE_URL, built on first use.
 */
public class NetworkClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // Built on the first call and reused by every later caller.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
