package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.UserActivityGroup;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * max_id is the id of the last child activity already shown. A null value drops it from the URL.
 */
public interface UserActivityApi {
  // Get what a user has done lately
  @GET("api/v1/users/{user_id}/activity")
  Observable<List<UserActivityGroup>> getLatestActivityForUser(@Path("user_id") String userId, @Query("max_id") String maxId);
}
