/*
 * Wraps S3Module.provideTransferUtility as a Factory whose only input is an AmazonS3 client
 * supplied through a Provider. get() and proxyProvideTransferUtility both pass the client to the
 * module and reject null.
 */
package com.pelbetra.base.module;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class S3Module_ProvideTransferUtilityFactory implements Factory<TransferUtility> {
  private final S3Module module;

  private final Provider<AmazonS3> clientProvider;

  public S3Module_ProvideTransferUtilityFactory(
      S3Module module,
      Provider<AmazonS3> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public TransferUtility get() {
    // The client provider is asked on each call and nothing is stored, so every get() runs the
    // module method again. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTransferUtility(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static S3Module_ProvideTransferUtilityFactory create(
      S3Module module,
      Provider<AmazonS3> clientProvider) {
    return new S3Module_ProvideTransferUtilityFactory(module, clientProvider);
  }

  public static TransferUtility proxyProvideTransferUtility(
      S3Module instance,
      AmazonS3 client) {
    return Preconditions.checkNotNull(
        instance.provideTransferUtility(client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
