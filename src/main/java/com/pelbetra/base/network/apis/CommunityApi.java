/*
 * Retrofit endpoint fetching the community, with the access token passed explicitly as the
 * Authorization header.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.Community;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface CommunityApi {

  @GET("api/v1/community")
  Flowable<Community> community(@Header("Authorization") String accessToken);
}
