/*
 * Declares the Retrofit endpoints for account handling: login, signup, loading and editing the
 * profile, changing and recovering a password, verifying an account, resending a code and
 * refreshing the push token with location. Each method returns an RxJava Single that emits one
 * parsed response or an error, so a caller subscribes once per request. Methods marked
 * FormUrlEncoded send their arguments as fields in a url-encoded POST body. GET methods put every
 * argument in the query string.
 */
package renvavex.net.smatech.com.renvavex.network;

import renvavex.net.smatech.com.renvavex.network.model.BaseResponse;
import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;
import renvavex.net.smatech.com.renvavex.network.model.login.LoginResponse;
import renvavex.net.smatech.com.renvavex.network.model.register.RegisterResponse;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthService {

  /**
   * Posts mobile, password and token as form fields, and the reply is parsed into LoginResponse.
   */
  @FormUrlEncoded
  @POST("login")
  Single<LoginResponse> loginUser(
      @Field("mobile") String mobile,
      @Field("password") String password,
      @Field("token") String token
  );

  @FormUrlEncoded
  @POST("signup")
  Single<RegisterResponse> register(
      @Field("name") String name,
      @Field("mobile") String mobile,
      @Field("password") String password,
      @Field("gender") String gender,
      @Field("role") String role,
      @Field("longitude") Double longitude,
      @Field("latitude") Double latitude,
      @Field("address") String address
  );

  @GET("get_user")
  Single<LoginResponse> loadUserData(
      @Query("id") String userId
  );

  /**
   * Sends every profile value as a query parameter. The same edit path is also used by
   * updateMobile, which passes only id and mobile and parses a different response type.
   */
  @GET("edit")
  Single<LoginResponse> updateProfile(
      @Query("mobile") String mobile,
      @Query("id") String userId,
      @Query("name") String name,
      @Query("image") String image,
      @Query("gender") String gender
  );

  @FormUrlEncoded
  @POST("change_password")
  Single<BaseResponseAr> changePassword(
      @Field("old") String old,
      @Field("new_password") String new_password,
      @Field("id") String userId
  );

  @GET("forget_password")
  Single<BaseResponseAr> forgetPassword(
      @Query("mobile") String mobile
  );

  /**
   * Uses the same change_password path as changePassword, but it sends the verification code
   * instead of the old password and the user id.
   */
  @FormUrlEncoded
  @POST("change_password")
  Single<BaseResponseAr> forgetChangePassword(
      @Field("new_password") String new_password,
      @Field("verification") String verification

  );


  @GET("validateAccount")
  Single<BaseResponseAr> validateAccount(
      @Query("verification") String verification
  );

  @GET("resend_code")
  Single<BaseResponseAr> resend(
      @Query("id") String userId
  );

  @GET("edit")
  Single<BaseResponse> updateMobile(
      @Query("id") String userId,
      @Query("mobile") String mobile
  );

  /**
   * Retrofit leaves out a query parameter whose value is null, so a null longitude or latitude is
   * dropped from the URL.
   */
  @GET("update_token")
  Single<LoginResponse> updateToken(
      @Query("id") String userId,
      @Query("token") String token,
      @Query("longitude") Double longitude,
      @Query("latitude") Double latitude
  );

}
