package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.DataPolicy;
import com.pelbetra.base.models.PrivacyPolicy;
import com.pelbetra.base.models.TermsOfService;
import com.pelbetra.base.models.UserTermsOfService;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Every call takes its Authorization value as an argument: the client token for reading the
 * policies, the user token for accepting the terms.
 */
public interface ClientApi {
  // Get the current terms of service
  @GET("api/v1/terms_of_service")
  Observable<TermsOfService> getTermsOfService(@Header("Authorization") String accessToken);

  // Accept a version of the terms of service
  @FormUrlEncoded
  @POST("api/v1/terms_of_service/accept")
  Observable<UserTermsOfService> acceptTermsOfService(@Header("Authorization") String accessToken, @Field("terms_of_service_id") String termsOfServiceId, @Field("accepted") boolean accepted);

  // Get the privacy policy
  @GET("api/v1/privacy_policy")
  Observable<PrivacyPolicy> getPrivacyPolicy(@Header("Authorization") String accessToken);

  // Get the data policy
  @GET("api/v1/data_policy")
  Observable<DataPolicy> getDataPolicy(@Header("Authorization") String accessToken);
}
