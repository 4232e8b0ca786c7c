package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.ProviderAccount;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Links a Twitter or Facebook account to the current user. A null field is left out of the form.
 */
public interface ProviderAccountsApi {
  // Link a provider account
  @FormUrlEncoded
  @POST("api/v1/provider_accounts")
  Observable<ProviderAccount> createProviderAccount(@Field("access_token") String accessToken, @Field("access_token_secret") String accessTokenSecret, @Field("provider") String provider, @Field("provider_id") String providerId);

  // Replace a provider account's access token
  @FormUrlEncoded
  @PUT("api/v1/provider_accounts/{id}")
  Observable<ProviderAccount> updateProviderAccount(@Path("id") String providerAccountId, @Field("access_token") String accessToken);

  // Unlink a provider account
  @DELETE("api/v1/provider_accounts/{id}")
  Observable<ProviderAccount> deleteProviderAccount(@Path("id") String providerAccountId);
}
