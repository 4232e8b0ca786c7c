/*
 * Retrofit endpoints that obtain OAuth tokens, join the community and register a push token.
 * Password, Facebook and Twitter sign-ins all post to oauth/token with the client token as
 * Authorization. The social sign-ins send empty username and password query values and carry the
 * third-party credentials in headers instead. Registration calls pair an access token with a
 * Registration body, and createPushToken form-encodes the token as a token field.
 */
package com.pelbetra.base.network.apis;

import com.pelbetra.base.models.Credentials;
import com.pelbetra.base.models.PushToken;
import com.pelbetra.base.models.Registration;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.request.AuthRefreshRequest;
import com.pelbetra.base.network.response.AuthResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AuthApi {

  // Authentication endpoint
  @POST("oauth/token?grant_type=password")
  Observable<AuthResponse> authenticate(@Header("Authorization") String clientToken, @Body Credentials credentials);

  // Facebook authentication endpoint
  @POST("oauth/token?grant_type=password&username=&password=")
  Observable<AuthResponse> authenticateFacebook(@Header("Authorization") String clientToken, @Header("X-Honeycommb-Facebook-Token") String authToken);

  // Twitter authentication endpoint
  @POST("oauth/token?grant_type=password&username=&password=")
  Observable<AuthResponse> authenticateTwitter(@Header("Authorization") String clientToken, @Header("X-Auth-Service-Provider") String auth, @Header("X-Verify-Credentials-Authorization") String xauth);

  // Registration endpoints
  @POST("api/v1/community/email_join")
  Observable<User> registerEmail(@Header("Authorization") String accessToken, @Body Registration registerationForm);

  /**
   * Takes the same arguments as registerEmail and differs only in path.
   */
  @POST("api/v1/community/facebook_join")
  Observable<User> registerFacebook(@Header("Authorization") String accessToken, @Body Registration registerationForm);

  /**
   * Carries the same two Twitter credential headers as authenticateTwitter, next to the access
   * token and the form.
   */
  @POST("api/v1/community/twitter_join")
  Observable<User> registerTwitter(@Header("Authorization") String accessToken, @Header("X-Auth-Service-Provider") String auth, @Header("X-Verify-Credentials-Authorization") String xauth, @Body Registration registerationForm);


  /**
   * No grant type is set in the URL and no header is taken, so everything sent travels in the
   * AuthRefreshRequest body; a Call can be run synchronously with execute(), outside any Rx chain.
   */
  @POST("oauth/token")
  Call<AuthResponse> refreshAuthToken(@Body AuthRefreshRequest refreshRequest);

  // Client token endpoint
  @POST("oauth/token?grant_type=client_credentials")
  Flowable<AuthResponse> clientCredentials(@Header("Authorization") String authentication);

  // Push token endpoint
  @FormUrlEncoded
  @POST("api/v1/push_tokens")
  Observable<PushToken> createPushToken(@Field("token") String token);
}
