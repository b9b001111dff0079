package renvavex.net.smatech.com.renvavex.network;

import renvavex.net.smatech.com.renvavex.network.model.BaseResponse;
import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;
import renvavex.net.smatech.com.renvavex.network.model.login.LoginResponse;
import renvavex.net.smatech.com.renvavex.network.model.register.RegisterResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AuthService {

  @GET("login")
  Single<LoginResponse> loginUser(
      @Query("mobile") String mobile,
      @Query("password") String password,
      @Query("token") String token
  );

  @GET("signup")
  Single<RegisterResponse> register(
      @Query("name") String name,
      @Query("mobile") String mobile,
      @Query("password") String password,
      @Query("gender") String gender,
      @Query("role") String role,
      @Query("longitude") Double longitude,
      @Query("latitude") Double latitude,
      @Query("address") String address
  );

  @GET("get_user")
  Single<LoginResponse> loadUserData(
      @Query("id") String userId
  );

  @GET("edit")
  Single<LoginResponse> updateProfile(
      @Query("mobile") String mobile,
      @Query("id") String userId,
      @Query("name") String name,
      @Query("image") String image,
      @Query("gender") String gender
  );

  @GET("change_password")
  Single<BaseResponseAr> changePassword(
      @Query("old") String old,
      @Query("new_password") String new_password,
      @Query("id") String userId
  );

  @GET("forget_password")
  Single<BaseResponseAr> forgetPassword(
      @Query("mobile") String mobile
  );

  @GET("change_password")
  Single<BaseResponseAr> forgetChangePassword(
      @Query("new_password") String new_password,
      @Query("verification") String verification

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

  @GET("update_token")
  Single<LoginResponse> updateToken(
      @Query("id") String userId,
      @Query("token") String token,
      @Query("longitude") Double longitude,
      @Query("latitude") Double latitude
  );

}
