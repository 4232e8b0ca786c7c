/*
 * Wraps S3Module.provideCredentialsProvider as a Factory over a Config provider. get() reads
 * Config and builds through the module, and proxyProvideCredentialsProvider takes the Config
 * directly.
 */
package com.pelbetra.base.module;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.pelbetra.base.client.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class S3Module_ProvideCredentialsProviderFactory implements Factory<CognitoCachingCredentialsProvider> {
  private final S3Module module;

  private final Provider<Config> configProvider;

  public S3Module_ProvideCredentialsProviderFactory(
      S3Module module,
      Provider<Config> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public CognitoCachingCredentialsProvider get() {
    // Every get() reads Config afresh and calls the module again. A null result fails with
    // NullPointerException and this message rather than being returned.
    return Preconditions.checkNotNull(
        module.provideCredentialsProvider(configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static S3Module_ProvideCredentialsProviderFactory create(
      S3Module module,
      Provider<Config> configProvider) {
    return new S3Module_ProvideCredentialsProviderFactory(module, configProvider);
  }

  /**
   * Applies the same null check as get(), for callers that already hold the module and Config.
   */
  public static CognitoCachingCredentialsProvider proxyProvideCredentialsProvider(
      S3Module instance,
      Config config) {
    return Preconditions.checkNotNull(
        instance.provideCredentialsProvider(config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
