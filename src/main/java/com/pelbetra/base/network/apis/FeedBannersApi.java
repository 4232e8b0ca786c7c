/*
 * Retrofit interface that fetches the current feed banners as one list, wrapped in a Flowable.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.FeedBanner;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;

public interface FeedBannersApi {
  // Get the current feed banners
  @GET("api/v1/feed_banners")
  Flowable<List<FeedBanner>> feedBanners();
}
