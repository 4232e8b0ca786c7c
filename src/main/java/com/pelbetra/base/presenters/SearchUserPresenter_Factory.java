/*
 * Supplies SearchUserPresenter instances from four service providers, asking each provider again
 * on every get() call, so each call returns a new presenter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchUserPresenter_Factory implements Factory<SearchUserPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<FollowsService> followsServiceProvider;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  /**
   * Only keeps the providers; no service is requested while the factory is built.
   */
  public SearchUserPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.followsServiceProvider = followsServiceProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  @Override
  public SearchUserPresenter get() {
    // Arguments follow the constructor's order (users, follows, search, then communities), which
    // differs from the order of the presenter's fields.
    return new SearchUserPresenter(
        usersServiceProvider.get(),
        followsServiceProvider.get(),
        searchServiceProvider.get(),
        communitiesServiceProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory on each call.
   */
  public static SearchUserPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new SearchUserPresenter_Factory(
        usersServiceProvider,
        followsServiceProvider,
        searchServiceProvider,
        communitiesServiceProvider);
  }
}
