/*
 * Builds the Retrofit instance for dependency injection by taking an OkHttpClient and a
 * Retrofit.Builder from their providers and handing both to RetrofitModule.provideRetrofit. The
 * instance path through get() and the static path through proxyProvideRetrofit apply the same null
 * check.
 */
package com.pelbetra.base.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitFactory
    implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public RetrofitModule_ProvideRetrofitFactory(RetrofitModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates the arguments left to right, so the client provider is read before the
    // builder provider on every call. Nothing is cached here, so each get() runs the module method
    // again. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRetrofit(okHttpClientProvider.get(), retrofitBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitModule_ProvideRetrofitFactory create(RetrofitModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(module, okHttpClientProvider, retrofitBuilderProvider);
  }

  public static Retrofit proxyProvideRetrofit(RetrofitModule instance, OkHttpClient okHttpClient,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient, retrofitBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
