package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.Hashtag;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * A null max_id, min_id or count drops that parameter from the URL. The hashtag path accepts an
 * id or the tag itself, with or without its leading '#'.
 */
public interface HashtagsApi {
  // Hashtag search
  @GET("api/v1/hashtags")
  Observable<List<Hashtag>> tagSearch(@Query("q") String query, @Query("max_id") String maxId, @Query("min_id") String minId);

  // Get a hashtag
  @GET("api/v1/hashtags/{id}")
  Observable<Hashtag> hashtag(@Path("id") String hashtagId);

  // Get featured hashtags
  @GET("api/v1/hashtags/featured")
  Observable<List<Hashtag>> hashtagsFeatured();

  // Get trending hashtags
  @GET("api/v1/hashtags/trending")
  Observable<List<Hashtag>> hashtagsTrending(@Query("max_id") String maxId, @Query("min_id") String minId, @Query("count") Integer count);

  // Get new hashtags
  @GET("api/v1/hashtags/new")
  Observable<List<Hashtag>> hashtagsNew(@Query("max_id") String maxId, @Query("min_id") String minId, @Query("count") Integer count);

  // Get all time hashtags
  @GET("api/v1/hashtags/all_time")
  Observable<List<Hashtag>> hashtagsAllTime(@Query("max_id") String maxId, @Query("min_id") String minId, @Query("count") Integer count);
}
