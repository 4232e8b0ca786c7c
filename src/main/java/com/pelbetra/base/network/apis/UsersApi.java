/*
 * Retrofit endpoints for users: the current user and any user by id, featured and category lists,
 * search, a data export trigger, per-user notification subscriptions and password reset. Profile
 * reads and the multipart profile update return Flowable, and subscription toggles return
 * Completable, which reports only success or failure. All other calls return Observable. The
 * update sends each map entry as a text part plus profile and header images as prebuilt parts.
 * resetPassword is form-encoded, taking the Authorization value from the caller along with the
 * email field.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.Success;
import com.pelbetra.base.models.User;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UsersApi {
  // Get the current user
  @GET("api/v1/users/me")
  Flowable<User> me();

  // Get a single user
  @GET("api/v1/users/{id}")
  Flowable<User> user(@Path("id") String userId);

  // Triggers an export of a user's data
  @POST("api/v1/exports")
  Observable<String> exportData();

  /**
   * Unlike the other lists, it takes no cursors or count.
   */
  @GET("api/v1/users/featured")
  Observable<List<User>> usersFeatured();

  // Get users
  @GET("api/v1/users/all_time")
  Observable<List<User>> usersAllTime(@Query("max_id") String maxId, @Query("min_id") String minId, @Query("count") int count);

  /**
   * As in usersAllTime, count is a primitive int and so is always sent, while null cursors are
   * dropped.
   */
  @GET("api/v1/users/new")
  Observable<List<User>> usersNew(@Query("max_id") String maxId, @Query("min_id") String minId, @Query("count") int count);

  @GET("api/v1/users/trending")
  Observable<List<User>> usersTrending(@Query("max_id") String maxId, @Query("min_id") String minId, @Query("count") int count);

  @GET("api/v1/users/verified")
  Observable<List<User>> usersVerified(@Query("max_id") String maxId, @Query("min_id") String minId, @Query("count") int count);

  // User update endpoint
  @Multipart
  @PUT("api/v1/users/me")
  Flowable<User> updateUser(@PartMap Map<String, String> data, @Part MultipartBody.Part profileImage, @Part MultipartBody.Part headerImage);


  // Subscribe to notifications for a user
  @POST("api/v1/users/{user_id}/subscriptions")
  Completable notificationOptIn(@Path("user_id") String userId);

  // Unsubscribe from notifications for a user
  @DELETE("api/v1/users/{user_id}/subscriptions")
  Completable notificationOptOut(@Path("user_id") String userId);

  // User search
  @GET("api/v1/users")
  Observable<List<User>> userSearch(@Query("q") String query, @Query("filter") String filter, @Query("max_id") String maxId, @Query("min_id") String minId);

  // Reset Password
  @POST("api/v1/community/reset_password")
  @FormUrlEncoded
  Observable<Success> resetPassword(@Header("Authorization") String authorization, @Field("email") String email);

}
