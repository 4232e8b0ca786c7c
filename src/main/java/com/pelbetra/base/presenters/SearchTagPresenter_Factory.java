/*
 * Supplies SearchTagPresenter instances, holding one provider per service and calling each
 * provider again whenever get() runs, so every call returns a new presenter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchTagPresenter_Factory implements Factory<SearchTagPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<HashtagsService> hashtagServiceProvider;

  /**
   * Only stores the providers; building the factory requests no service.
   */
  public SearchTagPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<HashtagsService> hashtagServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.hashtagServiceProvider = hashtagServiceProvider;
  }

  @Override
  public SearchTagPresenter get() {
    // Providers are read in the constructor's parameter order: users, communities, search, then
    // hashtags.
    return new SearchTagPresenter(
        usersServiceProvider.get(),
        communitiesServiceProvider.get(),
        searchServiceProvider.get(),
        hashtagServiceProvider.get());
  }

  /**
   * Static factory method that only stores the four providers; none of them is called until get()
   * is invoked.
   */
  public static SearchTagPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<HashtagsService> hashtagServiceProvider) {
    return new SearchTagPresenter_Factory(
        usersServiceProvider,
        communitiesServiceProvider,
        searchServiceProvider,
        hashtagServiceProvider);
  }
}
