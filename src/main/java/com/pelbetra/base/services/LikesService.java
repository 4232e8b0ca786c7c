/*
 * Likes and unlikes posts through PostsApi and lists a post's likes. After each like or unlike,
 * the post is fetched again, logged to analytics and pushed onto Post.stream so that other
 * observers see its new state.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LikesService {
  private final PostsApi postsApi;

  public LikesService(@NonNull final PostsApi postsApi) {
    this.postsApi = postsApi;
  }

  public Observable<List<Like>> likes(String postId, String maxId, String minId) {
      return postsApi.likes(postId, maxId, minId);
  }

  public Observable<Post> like(Post post) {
    // A post the user already likes yields an empty Observable with no network call. unlike does
    // the same for a post that is not liked.
    if (post.hasUserLike()) {
      return Observable.empty();
    } else {
      return postsApi.like(post.id)
                     .flatMap(like -> postsApi.post(like.postId))
                     .doOnNext(p -> {
                       logAnalytics("liked", p);
                       Post.stream.onNext(p);
                     });
    }
  }

  public Observable<Post> unlike(Post post) {
    if (!post.hasUserLike()) {
      return Observable.empty();
    } else {
      return postsApi.unlike(post.id)
                     .flatMap(unlike -> postsApi.post(unlike.postId))
                     .doOnNext(p -> {
                       logAnalytics("unliked", p);
                       Post.stream.onNext(p);
                     });
    }
  }

  /**
   * Logs the action twice: once with the post's parent id and type, and once keyed by the post id.
   */
  private void logAnalytics(String action, Post p) {
    Map<String, Object> data = new HashMap<>();
    data.put("post_parent_id", p.parentId);
    data.put("post_type", p.postType);
    AnalyticsUtils.log(action, data);
    AnalyticsUtils.logEventHC(p.id, action);
  }
}
