/*
 * Retrofit endpoints for posts: a generic feed whose query parameters come entirely from a
 * caller-built map, category feeds, group feeds, single-post reads, likes, flags, creation, update
 * and deletion, all returned as RxJava Observables. Paged calls take max_id and min_id cursor
 * strings, and Retrofit drops any that are null. createPost is multipart: each map entry becomes a
 * text part named by its key, and the image travels as a prebuilt part. Liking posts to the post
 * id, while unliking deletes by post id alone with no like id.
 */
package com.pelbetra.base.network.apis;

import android.support.annotation.Nullable;

import com.pelbetra.base.models.Flag;
import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.Post;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PostsApi {
  // Get a list of posts
  @GET("api/v1/posts")
  Observable<List<Post>> posts(@QueryMap Map<String, String> options);

  // Get a post
  @GET("api/v1/posts/{id}")
  Observable<Post> post(@Path("id") String postId);

  // Get all time posts
  @GET("api/v1/posts/all_time")
  Observable<List<Post>> postsAllTime(@Query("max_id") String maxId, @Query("min_id") String minId);

  // Get featured posts
  @GET("api/v1/posts/featured")
  Observable<List<Post>> postsFeatured();

  /**
   * Overload of postsFeatured on the same path that adds paging cursors; the no-argument form
   * sends no cursors.
   */
  @GET("api/v1/posts/featured")
  Observable<List<Post>> postsFeatured(@Query("max_id") String maxId, @Query("min_id") String minId);

  // Get new posts
  @GET("api/v1/posts/new")
  Observable<List<Post>> postsNew(@Query("max_id") String maxId, @Query("min_id") String minId);

  // Get trending posts
  @GET("api/v1/posts/trending")
  Observable<List<Post>> postsTrending(@Query("max_id") String maxId, @Query("min_id") String minId);

  // Get verified posts
  @GET("api/v1/posts/verified")
  Observable<List<Post>> postsVerified(@Query("max_id") String maxId, @Query("min_id") String minId);

  // Like a post
  @POST("api/v1/posts/{id}/likes")
  Observable<Like> like(@Path("id") String postId);

  // Get post likes
  @GET("api/v1/posts/{post_id}/likes")
  Observable<List<Like>> likes(@Path("post_id") String postId, @Query("max_id") String maxId, @Query("min_id") String minId);

  // Upload post
  @Multipart
  @POST("api/v1/posts")
  Observable<Post> createPost(@PartMap Map<String, String> data, @Part MultipartBody.Part images);

  // Report a post
  @POST("api/v1/posts/{post_id}/flags")
  Observable<Flag> flag(@Path("post_id") String postId);

  // Unlike a post
  @DELETE("api/v1/posts/{post_id}/likes")
  Observable<Like> unlike(@Path("post_id") String postId);

  // Delete
  @DELETE("api/v1/posts/{id}")
  Observable<Post> deletePost(@Path("id") String postId);

  /**
   * Sends the full Post object as the request body, serialized by the configured converter.
   */
  @PUT("api/v1/posts/{postId}")
  Observable<Post> updatePost(@Path("postId") String postId, @Body Post post);

  /**
   * Only a max_id cursor is offered; null leaves it out.
   */
  @GET("api/v1/groups/{groupId}/posts")
  Observable<List<Post>> listPostsForGroup(@Path("groupId") String groupId, @Nullable @Query("max_id") String maxId);
}
