/*
 * Wraps FollowsApi for a user's follower and following lists and for the follow, unfollow, block
 * and unblock actions. The list methods pass the paging ids straight through. Each action calls
 * the API and then chains usersService.reloadUser(user.id), so the returned Completable finishes
 * only after the user has been reloaded with its new follow or block state.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserFollow;
import com.pelbetra.base.network.apis.FollowsApi;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowsService {
  private final FollowsApi followsApi;
  private final UsersService usersService;

  public FollowsService(@NonNull final com.pelbetra.base.network.apis.FollowsApi followsApi,
                        @NonNull final UsersService usersService) {
    this.followsApi = followsApi;
    this.usersService = usersService;
  }

  public Observable<List<UserFollow>> followers(String userId,
                                                String maxId,
                                                String minId) {
    return followsApi.followers(userId, maxId, minId);
  }

  public Observable<List<UserFollow>> following(String userId,
                                                String maxId,
                                                String minId) {
    return followsApi.following(userId, maxId, minId);
  }

  public Completable follow(final User user) {
    Map<String, Object> data = new HashMap<>();
    // The analytics event is logged as soon as follow is called, before the returned Completable
    // is subscribed. Its "own" value is the user's verified flag as a string.
    data.put("own", user.isVerified() ? "true" : "false");
    AnalyticsUtils.log("followed", data);
    return followsApi.follow(user.id).flatMapCompletable(f -> usersService.reloadUser(user.id));
  }

  public Completable unfollow(final User user) {
    Map<String, Object> data = new HashMap<>();
    data.put("own", user.isVerified() ? "true" : "false");
    AnalyticsUtils.log("unfollowed", data);
    // Unfollowing sends the id of the existing follow taken from the user, not just the user id;
    // unblock likewise sends the user's block id.
    return followsApi.unfollow(user.id, user.getFollowId())
                     .flatMapCompletable(f -> usersService.reloadUser(user.id));
  }

  public Completable block(final User user) {
    return followsApi.block(user.id).flatMapCompletable(f -> usersService.reloadUser(user.id));
  }

  public Completable unblock(final User user) {
    return followsApi.unblock(user.getBlockId())
                     .flatMapCompletable(f -> usersService.reloadUser(user.id));
  }
}
