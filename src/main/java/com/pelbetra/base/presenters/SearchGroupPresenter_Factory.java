/*
 * Dagger factory that builds SearchGroupPresenter from providers of the users, search and
 * communities services, reading them only when get() is called.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchGroupPresenter_Factory implements Factory<SearchGroupPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  public SearchGroupPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  /**
   * Calls each provider once per get() and passes the results in the constructor's order: users,
   * search, communities.
   */
  @Override
  public SearchGroupPresenter get() {
    return new SearchGroupPresenter(
        usersServiceProvider.get(), searchServiceProvider.get(), communitiesServiceProvider.get());
  }

  /**
   * Static helper with the same argument order as the constructor; it wraps the three providers in
   * a new factory.
   */
  public static SearchGroupPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new SearchGroupPresenter_Factory(usersServiceProvider, searchServiceProvider, communitiesServiceProvider);
  }
}
