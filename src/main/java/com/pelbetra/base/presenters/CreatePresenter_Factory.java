/*
 * Supplies CreatePresenter instances for dependency injection from five stored providers, one per
 * constructor parameter. get resolves every provider at call time and builds a new presenter,
 * passing the values in the constructor's order. Sharing any instance is therefore left to the
 * providers. create wraps the same providers in a new factory without resolving them.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.ProviderAccountsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePresenter_Factory implements Factory<CreatePresenter> {
  /**
   * Providers are kept rather than their values, so each dependency is resolved only inside get.
   */
  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  private final Provider<ProviderAccountsService> providerAccountsServiceProvider;

  public CreatePresenter_Factory(
      Provider<UploadManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<ProviderAccountsService> providerAccountsServiceProvider) {
    this.uploadManagerProvider = uploadManagerProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
    this.providerAccountsServiceProvider = providerAccountsServiceProvider;
  }

  @Override
  public CreatePresenter get() {
    // A new presenter is built on every call. The argument order must track CreatePresenter's
    // constructor.
    return new CreatePresenter(
        uploadManagerProvider.get(),
        usersServiceProvider.get(),
        communitiesServiceProvider.get(),
        groupsServiceProvider.get(),
        providerAccountsServiceProvider.get());
  }

  public static CreatePresenter_Factory create(
      Provider<UploadManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<GroupsService> groupsServiceProvider,
      Provider<ProviderAccountsService> providerAccountsServiceProvider) {
    // Equivalent to calling the constructor. Nothing is resolved until get is called.
    return new CreatePresenter_Factory(
        uploadManagerProvider,
        usersServiceProvider,
        communitiesServiceProvider,
        groupsServiceProvider,
        providerAccountsServiceProvider);
  }
}
