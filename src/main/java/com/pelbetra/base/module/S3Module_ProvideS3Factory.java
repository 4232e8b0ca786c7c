/*
 * Wraps S3Module.provideS3 as a Factory that takes a Config and a TransferUtility from two
 * providers. get() and the static proxyProvideS3 share the module call and the null check.
 */
package com.pelbetra.base.module;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.rx.S3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class S3Module_ProvideS3Factory implements Factory<S3> {
  private final S3Module module;

  private final Provider<Config> configProvider;

  private final Provider<TransferUtility> transferUtilityProvider;

  public S3Module_ProvideS3Factory(
      S3Module module,
      Provider<Config> configProvider,
      Provider<TransferUtility> transferUtilityProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.transferUtilityProvider = transferUtilityProvider;
  }

  @Override
  public S3 get() {
    // Config is fetched before TransferUtility because Java evaluates arguments left to right.
    // With no caching here, each get() builds through the module again, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideS3(configProvider.get(), transferUtilityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static S3Module_ProvideS3Factory create(
      S3Module module,
      Provider<Config> configProvider,
      Provider<TransferUtility> transferUtilityProvider) {
    return new S3Module_ProvideS3Factory(module, configProvider, transferUtilityProvider);
  }

  public static S3 proxyProvideS3(
      S3Module instance,
      Config config,
      TransferUtility transferUtility) {
    return Preconditions.checkNotNull(
        instance.provideS3(config, transferUtility),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
