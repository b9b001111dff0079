/*
 * Retrofit endpoints for notifications: loading a user's list for a role sent as the type
 * parameter, deleting one by id, and adding a rating review tied to a request.
 */
package renvavex.net.smatech.com.renvavex.network;

import renvavex.net.smatech.com.renvavex.network.model.BaseResponse;
import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;
import renvavex.net.smatech.com.renvavex.network.model.notification.NotificationResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NotificationService {
  @GET("get_notifications")
  Single<NotificationResponse> loadNotifiactions(
      @Query("user_id") String userId,
      @Query("type") String role
  );

  @GET("delete_notification")
  Single<BaseResponse> deleteNotification(
      @Query("id") String id,
      @Query("user_id") String userId
  );

  /**
   * Retrofit turns the float rate into text for the query string, so 4.5f becomes rate=4.5.
   */
  @GET("add_review")
  Single<BaseResponseAr> addReview(
      @Query("rate") float rate,
      @Query("user_id") String userId,
      @Query("from_id") String fromId,
      @Query("request_id") String request_id
  );

}
