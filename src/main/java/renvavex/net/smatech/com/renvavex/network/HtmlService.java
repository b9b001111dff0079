/*
 * Fetches content of a given type from the webview endpoint as a raw JSON tree.
 */
package renvavex.net.smatech.com.renvavex.network;

import com.google.gson.JsonElement;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HtmlService {

  @GET("webview")
  Single<JsonElement> getHtml(
      @Query("type") String type
  );
}
