/*
 * Supplies a UsersApi by calling ApiModule.provideUsersApi with a Retrofit from a provider, and
 * rejects a null result.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.UsersApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideUsersApiFactory implements Factory<UsersApi> {
  private final ApiModule module;

  /**
   * Lets this factory be built before the Retrofit binding can produce anything; the Retrofit is
   * only asked for inside get.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideUsersApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UsersApi get() {
    // checkNotNull throws NullPointerException with this message on a null result. No UsersApi is
    // cached between calls.
    return Preconditions.checkNotNull(
        module.provideUsersApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideUsersApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideUsersApiFactory(module, retrofitProvider);
  }

  public static UsersApi proxyProvideUsersApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideUsersApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
