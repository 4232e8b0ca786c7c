package com.pelbetra.base.services;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PostsService {
  private final PostsApi postsApi;

  public PostsService(@NonNull PostsApi postsApi) {
    this.postsApi = postsApi;
  }

  public Observable<Post> createPost(final UploadData uploadData,
                                     final String uploadedUrl) {
    Map<String, String> m = new HashMap<>();

    // Optional fields are sent only when non-empty, so blank values never reach the server.
    if(!TextUtils.isEmpty(uploadData.parentId)) m.put("post[parent_id]", uploadData.parentId);
    if(!TextUtils.isEmpty(uploadData.title)) m.put("post[title]", uploadData.title);
    if(!TextUtils.isEmpty(uploadData.groupId)) m.put("post[group_id]", uploadData.groupId);
    if(!TextUtils.isEmpty(uploadData.source)) m.put("post[source]", uploadData.source);

    // uploadedUrl is already a String, so toString() returns it unchanged.
    if (uploadedUrl != null) m.put("post[direct_upload_url]", uploadedUrl.toString());

    // The body is always put, even when null. Share flags always go as "true" or "false".
    m.put("post[body]", uploadData.body);
    m.put("share[twitter]", uploadData.twitterShare ? "true" : "false");
    m.put("share[facebook]", uploadData.facebookShare ? "true" : "false");

    return postsApi.createPost(m, null);
  }

  /**
   * Return a post, reloading it from remote
   *
   * @param id Post id to return
   * @return A {@link Post}
   */
  public Observable<Post> post(String id) {
    return postsApi.post(id);
  }

  /**
   * List posts
   *
   * @param maxId Optional max_id paging parameter
   * @param minId Optional min_id paging parameter
   * @param includes Optional includes parameter
   * @return A list of {@link Post}
   */
  public Observable<List<Post>> posts(@Nullable String maxId, @Nullable String minId,
                                      @Nullable String includes) {
    // Only non-null paging and includes values are sent. With all of them null, the request
    // carries no parameters.
    Map<String, String> params = new HashMap<>();

    if (maxId != null) params.put("max_id", maxId);
    if (minId != null) params.put("min_id", minId);
    if (includes != null) params.put("includes", includes);

    return getPosts(params);
  }

  /**
   * List posts for a specific user
   *
   * @param userId User whose posts to load
   * @param maxId Optional max_id paging parameter
   * @param minId Optional min_id paging parameter
   * @return A list of {@link Post}
   */
  public Observable<List<Post>> userPosts(@NonNull String userId,
                                          @Nullable String maxId,
                                          @Nullable String minId) {
    Map<String, String> params = new HashMap<>();
    // user_id is always sent. Paging is optional.
    params.put("user_id", userId);

    if (maxId != null) params.put("max_id", maxId);
    if (minId != null) params.put("min_id", minId);

    return getPosts(params);
  }

  /**
   * List posts with a specific tag
   *
   * @param hashtagId Tag id
   * @param maxId Optional max_id paging parameter
   * @param minId Optional min_id paging parameter
   * @return A list of {@link Post}
   */
  public Observable<List<Post>> tagPosts(@NonNull String hashtagId,
                                         @Nullable String maxId,
                                         @Nullable String minId) {
    Map<String, String> params = new HashMap<>();
    params.put("hashtag_id", hashtagId);

    if (maxId != null) params.put("max_id", maxId);
    if (minId != null) params.put("min_id", minId);

    return getPosts(params);
  }

  /**
   * List the latest comments for a given post
   *
   * @param parentId Post to load comments for
   * @param verifiedOnly Whether or not to only load comments by verified users
   * @param maxId Optional max_id paging parameter
   * @param minId Optional min_id paging parameter
   * @return A list of {@link Post}
   */
  public Observable<List<Post>> comments(@NonNull String parentId,
                                         boolean verifiedOnly,
                                         @Nullable String maxId,
                                         @Nullable String minId) {
    Map<String, String> params = new HashMap<>();
    params.put("parent_id", parentId);
    // Comments always request latest_comments. "filter" is added only for verified-only loads.
    params.put("includes", "latest_comments");

    if (verifiedOnly) params.put("filter", "verified");
    if (maxId != null) params.put("max_id", maxId);
    if (minId != null) params.put("min_id", minId);

    return getPosts(params);
  }

  /**
   * List replies to a post in descending order
   */
  public Observable<List<Post>> replies(@NonNull String parentId, @Nullable String maxId) {
    // A LinkedHashMap keeps these parameters in insertion order, unlike the HashMap used
    // elsewhere. Only max_id paging is offered here.
    Map<String, String> p = new LinkedHashMap<>();
    p.put("order", "desc");
    p.put("parent_id", parentId);
    p.put("includes", "latest_comments");

    if (maxId != null) p.put("max_id", maxId);

    return getPosts(p);
  }

  /**
   * Delete a post
   *
   * @param id ID of post to delete
   * @return A {@link Post}
   */
  public Observable<Post> delete(String id) {
    return postsApi.deletePost(id);
  }

  /**
   * List featured posts
   *
   * @return A list of {@link Post}
   */
  public Observable<List<Post>> featuredPosts() {
    return postsApi.postsFeatured();
  }

  /**
   * List trending posts.
   *
   * @return A list of {@link Post}
   */
  public Observable<List<Post>> trendingPosts() {
    // Trending is requested with no paging values.
    return postsApi.postsTrending(null, null);
  }

  /**
   * Update a post
   *
   * @param updatePost Post to update
   * @return An updated {@link Post}
   */
  public Observable<Post> updatePost(final Post updatePost) {
    // The updated post is pushed to Post.stream for other observers. Create and delete do not push
    // anything.
    return postsApi.updatePost(updatePost.id, updatePost).doOnNext(Post.stream::onNext);
  }

  /**
   * perPage is a string passed through as-is.
   */
  public Observable<List<Post>> getVerifiedPosts(final String maxId,
                                                 final String perPage) {
    return postsApi.postsVerified(maxId, perPage);
  }

  public Observable<List<Post>> getFeaturedPosts(final String maxId,
                                                 final String perPage) {
    return postsApi.postsFeatured(maxId, perPage);
  }

  public Observable<List<Post>> getTrendingPosts(String maxId,
                                                 String perPage) {
    return postsApi.postsTrending(maxId, perPage);
  }

  public Observable<List<Post>> getNewPosts(String maxId,
                                            String perPage) {
    return postsApi.postsNew(maxId, perPage);
  }

  public Observable<List<Post>> getAllTimePosts(String maxId,
                                                String perPage) {
    return postsApi.postsAllTime(maxId, perPage);
  }

  public Observable<List<Post>> listPostsForGroup(String groupId,
                                                  @Nullable String includes) {
    return postsApi.listPostsForGroup(groupId, includes);
  }

  /**
   * Every parameter-map listing goes through here, so a subclass can override this single call.
   */
  protected Observable<List<Post>> getPosts(Map<String, String> params) {
    return postsApi.posts(params);
  }
}
