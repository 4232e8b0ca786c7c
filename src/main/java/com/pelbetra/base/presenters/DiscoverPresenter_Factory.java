/*
 * Creates DiscoverPresenter instances for dependency injection from five service providers. The
 * constructor and create only store the providers, and no service is fetched until get runs. get
 * calls each provider once and passes the results to the presenter constructor in a fixed order:
 * follows, hashtags, posts, users, communities.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverPresenter_Factory implements Factory<DiscoverPresenter> {
  private final Provider<FollowsService> followsServiceProvider;

  private final Provider<HashtagsService> hashtagsServiceProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  public DiscoverPresenter_Factory(
      Provider<FollowsService> followsServiceProvider,
      Provider<HashtagsService> hashtagsServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    this.followsServiceProvider = followsServiceProvider;
    this.hashtagsServiceProvider = hashtagsServiceProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  @Override
  public DiscoverPresenter get() {
    // The argument order must match DiscoverPresenter's constructor; all five types differ, so a
    // mismatch fails to compile. Each call builds a fresh presenter.
    return new DiscoverPresenter(
        followsServiceProvider.get(),
        hashtagsServiceProvider.get(),
        postsServiceProvider.get(),
        usersServiceProvider.get(),
        communitiesServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static DiscoverPresenter_Factory create(
      Provider<FollowsService> followsServiceProvider,
      Provider<HashtagsService> hashtagsServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new DiscoverPresenter_Factory(
        followsServiceProvider,
        hashtagsServiceProvider,
        postsServiceProvider,
        usersServiceProvider,
        communitiesServiceProvider);
  }
}
