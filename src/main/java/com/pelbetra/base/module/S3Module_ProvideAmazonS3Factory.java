/*
 * Wraps S3Module.provideAmazonS3 as a Factory. Each get() takes a credentials provider from its
 * Provider and passes it to the module, while proxyProvideAmazonS3 does the same with a value the
 * caller already holds.
 */
package com.pelbetra.base.module;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.services.s3.AmazonS3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class S3Module_ProvideAmazonS3Factory implements Factory<AmazonS3> {
  private final S3Module module;

  private final Provider<CognitoCachingCredentialsProvider> credentialsProvider;

  public S3Module_ProvideAmazonS3Factory(
      S3Module module,
      Provider<CognitoCachingCredentialsProvider> credentialsProvider) {
    this.module = module;
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public AmazonS3 get() {
    // No instance is kept here, so each call builds through the module again. A null return throws
    // NullPointerException carrying the message below, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideAmazonS3(credentialsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static S3Module_ProvideAmazonS3Factory create(
      S3Module module,
      Provider<CognitoCachingCredentialsProvider> credentialsProvider) {
    return new S3Module_ProvideAmazonS3Factory(module, credentialsProvider);
  }

  public static AmazonS3 proxyProvideAmazonS3(
      S3Module instance,
      CognitoCachingCredentialsProvider credentialsProvider) {
    return Preconditions.checkNotNull(
        instance.provideAmazonS3(credentialsProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
