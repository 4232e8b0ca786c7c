/*
 * Retrofit endpoints for activity groups: a page fetched with max_id and min_id cursors, an unread
 * count, and a batch action that marks groups read, hidden or unread in one PUT.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.ActivityUnreadCount;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ActivitiesApi {

  @GET("api/v1/activity_groups")
  Observable<List<ActivityGroup>> getActivity(@Query("max_id") String maxId, @Query("min_id") String minID);

  /**
   * The leading slash makes this path resolve from the host root, not under the base URL's path.
   */
  @GET("/api/v1/activity_groups/unread/count")
  Observable<ActivityUnreadCount> getActivityUnreadCount();

  @PUT("api/v1/activity_groups/batch_action")
  Observable<List<ActivityGroup>> activityBatchAction(@Query("read[]") List<String> read, @Query("hide[]") List<String> hidden, @Query("unread[]") List<String> unread);
}
