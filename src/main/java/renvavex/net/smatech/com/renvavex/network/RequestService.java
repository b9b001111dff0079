/*
 * Retrofit endpoints for service requests: listing them by status, fetching one, creating,
 * editing, deleting, and moving a request to accepted or finished. Some paths fix the status: 0
 * when loading new requests, 1 when accepting, and 2 when loading finished ones or finishing.
 * loadCurrentRequests takes the status from its caller. Every call is a GET whose arguments travel
 * as query parameters, and each returns a Single emitting one response.
 */
package renvavex.net.smatech.com.renvavex.network;

import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;
import renvavex.net.smatech.com.renvavex.network.model.requests.RequestResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RequestService {


  /**
   * Retrofit merges the fixed status=0 in the path with the shop_id query, which gives
   * get_requests?status=0&shop_id=....
   */
  @GET("get_requests?status=0")
  Single<RequestResponse> loadNewRequests(
      @Query("shop_id") String shopId);

  @GET("get_requests")
  Single<RequestResponse> loadCurrentRequests(
      @Query("status") String request_status,
      @Query("shop_id") String shopId,
      @Query("user_id") String userId
  );

  @GET("get_requests?status=2")
  Single<RequestResponse> loadFinishedRequests(
      @Query("shop_id") String shopId,
      @Query("user_id") String userId
  );

  /**
   * Takes the same fields as addService plus id, which selects the request to change. Coordinates
   * and price are passed as Strings, not numbers.
   */
  @GET("edit_request")
  Single<BaseResponseAr> updateService(
      @Query("body") String description,
      @Query("user_id") String user_id,
      @Query("image") String image,
      @Query("address") String address,
      @Query("longitude") String longitude,
      @Query("latitude") String latitude,
      @Query("helper") String helper,
      @Query("price") String price,
      @Query("id") String id
  );


  @GET("add_request")
  Single<BaseResponseAr> addService(
      @Query("body") String description,
      @Query("user_id") String user_id,
      @Query("image") String image,
      @Query("address") String address,
      @Query("longitude") String longitude,
      @Query("latitude") String latitude,
      @Query("helper") String helper,
      @Query("price") String price
  );


  @GET("Check_request")
  Single<BaseResponseAr> checkUserHaveRequests(
      @Query("user_id") String userId
  );

  /**
   * Takes the same parameters as finishRequest; only the fixed status value in the path differs.
   */
  @GET("update_request_status?status=1")
  Single<BaseResponseAr> acceptRequest(
      @Query("shop_id") String shopId,
      @Query("request_id") String requestId,
      @Query("user_id") String userId
  );

  @GET("update_request_status?status=2")
  Single<BaseResponseAr> finishRequest(
      @Query("shop_id") String shopId,
      @Query("request_id") String requestId,
      @Query("user_id") String userId
  );

  /**
   * Reuses get_requests, filtered only by the request id, and returns the same RequestResponse
   * type as the listing calls.
   */
  @GET("get_requests")
  Single<RequestResponse> loadRequestDetails(
      @Query("id") String requestId
  );

  @GET("delete_request")
  Single<BaseResponseAr> deleteRequest(
      @Query("user_id") String userId,
      @Query("id") String requestId
  );

}
