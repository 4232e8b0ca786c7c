/*
 * Dagger factory that builds an ActivityPresenter. It holds one provider per constructor
 * dependency, and each get() call asks every provider for a value and constructs a new presenter.
 * Whether two presenters share a service therefore depends on how the providers are scoped, not on
 * this class.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.ActivitiesService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityPresenter_Factory implements Factory<ActivityPresenter> {
  /**
   * Providers are stored rather than service instances, so dependencies are resolved on each get()
   * call and not when the factory is built.
   */
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<ActivitiesService> activitiesServiceProvider;

  private final Provider<FollowsService> followsServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  public ActivityPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<ActivitiesService> activitiesServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<UsersService> usersServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.activitiesServiceProvider = activitiesServiceProvider;
    this.followsServiceProvider = followsServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
  }

  /**
   * Returns a new presenter on every call. Each provider's get() is invoked once per call, in the
   * order of the presenter's constructor parameters; likesServiceProvider feeds the parameter
   * named likeService.
   */
  @Override
  public ActivityPresenter get() {
    return new ActivityPresenter(
        communitiesServiceProvider.get(),
        activitiesServiceProvider.get(),
        followsServiceProvider.get(),
        likesServiceProvider.get(),
        postsServiceProvider.get(),
        usersServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor; it forwards the six providers unchanged and does no work
   * of its own.
   */
  public static ActivityPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<ActivitiesService> activitiesServiceProvider,
      Provider<FollowsService> followsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<UsersService> usersServiceProvider) {
    return new ActivityPresenter_Factory(
        communitiesServiceProvider,
        activitiesServiceProvider,
        followsServiceProvider,
        likesServiceProvider,
        postsServiceProvider,
        usersServiceProvider);
  }
}
