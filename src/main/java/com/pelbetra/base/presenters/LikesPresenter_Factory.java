/*
 * Creates LikesPresenter instances from three Providers. Each get call resolves all three and
 * builds a new presenter, and create is a static shortcut for the constructor.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikesPresenter_Factory implements Factory<LikesPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  public LikesPresenter_Factory(Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<LikesService> likesServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
  }

  @Override
  public LikesPresenter get() {
    // The argument order follows the presenter's constructor (users, communities, likes), not the
    // order in which its fields are declared. The distinct types turn any mismatch into a compile
    // error.
    return new LikesPresenter(
        usersServiceProvider.get(), communitiesServiceProvider.get(), likesServiceProvider.get());
  }

  public static LikesPresenter_Factory create(Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<LikesService> likesServiceProvider) {
    return new LikesPresenter_Factory(
        usersServiceProvider, communitiesServiceProvider, likesServiceProvider);
  }
}
