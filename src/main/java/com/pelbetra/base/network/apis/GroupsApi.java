/*
 * Retrofit endpoints for groups: fetching and searching them, listing a user's groups and a
 * group's members, following, joining, leaving, notification subscriptions, and reading or
 * updating the caller's own membership. Reads of a group or membership return Flowable, most
 * one-shot actions return Observable, and subscription toggles return Completable, which reports
 * only success or failure.
 */
package com.pelbetra.base.network.apis;

import android.support.annotation.Nullable;

import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupFollow;
import com.pelbetra.base.models.GroupJoinApplication;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.GroupUser;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GroupsApi {
  // Get a group
  @GET("api/v1/groups/{groupId}")
  Flowable<Group> getGroup(@Path("groupId") String groupId);

  /**
   * Overloaded with the next method on the same path; this form adds a filter and returns
   * Flowable, and a null filter is left out of the query string.
   */
  @GET("api/v1/users/{user_id}/groups")
  Flowable<List<Group>> listGroupsForUser(@Path("user_id") String userId, @Nullable @Query("filter") String filter);

  /**
   * Same path without the filter, returning an Observable instead.
   */
  @GET("api/v1/users/{user_id}/groups")
  Observable<List<Group>> listGroupsForUser(@Path("user_id") String userId);

  @POST("api/v1/groups/{groupId}/follows")
  Observable<GroupFollow> followGroup(@Path("groupId") String groupId);

  @POST("api/v1/groups/{groupId}/join")
  Observable<GroupJoinRequest> requestJoinGroup(@Path("groupId") String groupId, @Body @Nullable GroupJoinApplication application);

  /**
   * Removal needs the follow id from a prior GroupFollow, sent as the id query parameter.
   */
  @DELETE("api/v1/groups/{groupId}/follows")
  Observable<GroupFollow> unfollowGroup(@Path("groupId") String groupId, @Query("id") String followId);


  // Subscribe to a group's notifications
  @POST("api/v1/groups/{groupId}/subscriptions")
  Completable subscribeToGroup(@Path("groupId") String groupId);

  // Unsubscribe from a group's notifications
  @DELETE("api/v1/groups/{groupId}/subscriptions")
  Completable unsubscribeFromGroup(@Path("groupId") String groupId);

  @DELETE("api/v1/groups/{groupId}/leave")
  Observable<GroupUser> leaveGroup(@Path("groupId") String groupId);

  @GET("api/v1/groups")
  Observable<List<Group>> groupSearch(@Query("q") String q, @Query("max_id") String maxId, @Query("min_id") String minId);

  @GET("api/v1/groups/{groupId}/users/me")
  Flowable<GroupUser> getMyGroupUser(@Path("groupId") String groupId);

  /**
   * Any of query, verified and max_id may be null, in which case Retrofit leaves it out of the
   * query string.
   */
  @GET("api/v1/groups/{groupId}/users")
  Flowable<List<GroupUser>> listMembersForGroup(
      @Path("groupId") String groupId,
      @Nullable @Query("q") String query,
      @Nullable @Query("verified") String verified,
      @Nullable @Query("max_id") String maxToken);

  /**
   * Works on the caller's own membership through the users/me segment, sending a GroupUser.Request
   * body.
   */
  @PUT("api/v1/groups/{groupId}/users/me")
  Flowable<GroupUser> updateGroupUser(@Path("groupId") String groupId, @Body GroupUser.Request groupUserRequest);
}
