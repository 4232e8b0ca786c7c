/*
 * Retrofit endpoints that block, unblock, follow and unfollow users, and page through a user's
 * followers and followed users with max_id and min_id cursors, each returning an RxJava
 * Observable. Unblock fills its follow_id path segment from the parameter named userId. Unfollow
 * needs both the user id and the id of the follow record.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.UserFollow;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FollowsApi {
  // Block a user
  @POST("api/v1/blocks")
  Observable<UserFollow> block(@Query("user_id") String userId);

  // Follow a user
  @POST("api/v1/users/{user_id}/follows")
  Observable<UserFollow> follow(@Path("user_id") String userId);

  // Get followers
  @GET("api/v1/users/{user_id}/followers")
  Observable<List<UserFollow>> followers(@Path("user_id") String userId, @Query("max_id") String maxId, @Query("min_id") String minId);

  // Get following
  @GET("api/v1/users/{user_id}/follows")
  Observable<List<UserFollow>> following(@Path("user_id") String userId, @Query("max_id") String maxId, @Query("min_id") String minId);

  // Unblock a user
  @DELETE("api/v1/blocks/{follow_id}")
  Observable<UserFollow> unblock(@Path("follow_id") String userId);

  // Unfollow a user
  @DELETE("api/v1/users/{user_id}/follows/{id}")
  Observable<UserFollow> unfollow(@Path("user_id") String userId, @Path("id") String followId);
}
