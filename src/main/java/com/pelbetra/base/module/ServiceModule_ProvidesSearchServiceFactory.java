/*
 * Supplies a SearchService for dependency injection by resolving the users, hashtags and groups
 * APIs from their providers and passing them to the module's providesSearchService. A null result
 * is rejected. create builds the factory from the module and the three providers.
 * proxyProvidesSearchService makes the same module call with instances the caller has already
 * resolved.
 */
package com.pelbetra.base.module;

import com.pelbetra.base.network.apis.GroupsApi;
import com.pelbetra.base.network.apis.HashtagsApi;
import com.pelbetra.base.network.apis.UsersApi;
import com.pelbetra.base.services.SearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceModule_ProvidesSearchServiceFactory implements Factory<SearchService> {

  private final ServiceModule module;

  private final Provider<UsersApi> usersApiProvider;

  private final Provider<HashtagsApi> hashtagsApiProvider;

  private final Provider<GroupsApi> groupsApiProvider;

  public ServiceModule_ProvidesSearchServiceFactory(
      ServiceModule module,
      Provider<UsersApi> usersApiProvider,
      Provider<HashtagsApi> hashtagsApiProvider,
      Provider<GroupsApi> groupsApiProvider) {
    this.module = module;
    this.usersApiProvider = usersApiProvider;
    this.hashtagsApiProvider = hashtagsApiProvider;
    this.groupsApiProvider = groupsApiProvider;
  }

  @Override
  public SearchService get() {
    // Each call asks all three providers again, so the service is built from whatever instances
    // they return at that moment. A null service makes checkNotNull throw a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.providesSearchService(
            usersApiProvider.get(), hashtagsApiProvider.get(), groupsApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceModule_ProvidesSearchServiceFactory create(
      ServiceModule module,
      Provider<UsersApi> usersApiProvider,
      Provider<HashtagsApi> hashtagsApiProvider,
      Provider<GroupsApi> groupsApiProvider) {
    return new ServiceModule_ProvidesSearchServiceFactory(
        module, usersApiProvider, hashtagsApiProvider, groupsApiProvider);
  }

  public static SearchService proxyProvidesSearchService(
      ServiceModule instance,
      UsersApi usersApi,
      HashtagsApi hashtagsApi,
      GroupsApi groupsApi) {
    // Uses the same null check as get, but skips the providers and takes the three API objects
    // directly.
    return Preconditions.checkNotNull(
        instance.providesSearchService(usersApi, hashtagsApi, groupsApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
