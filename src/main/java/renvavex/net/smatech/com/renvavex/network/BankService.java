/*
 * Retrofit endpoints for the deposit flow: listing banks, loading point packages for an id, and
 * reporting a deposit. Each returns a Single of the parsed response.
 */
package renvavex.net.smatech.com.renvavex.network;

import renvavex.net.smatech.com.renvavex.network.model.BaseResponseAr;
import renvavex.net.smatech.com.renvavex.network.model.bank_account.BankAccountResponse;
import renvavex.net.smatech.com.renvavex.network.model.bank_account.points.PointsResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BankService {

  @GET("bank_list")
  Single<BankAccountResponse> getBankList();

  @GET("get_points")
  Single<PointsResponse> loadPointPackages(
      @Query("id") String id
  );

  /**
   * All deposit details, including amount and send_date, go in the query string as Strings.
   * Retrofit skips any argument passed as null.
   */
  @GET("add_deposite")
  Single<BaseResponseAr> addDeposite(
      @Query("user_id") String user_id,
      @Query("bank_id") String bank_id,
      @Query("amount") String amount,
      @Query("send_date") String send_date,
      @Query("name") String name,
      @Query("number") String number,
      @Query("point_id") String pointId
  );

}
