/*
 * Builds FeedPresenter instances for Dagger, holding one Provider for each of the presenter's
 * seven constructor dependencies. get asks every provider for a value at call time and passes them
 * in constructor order, so the factory itself never keeps a dependency instance. create is a
 * static route to the same constructor.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FeedBannersService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedPresenter_Factory implements Factory<FeedPresenter> {
  /**
   * The providers are stored in the same order as the FeedPresenter constructor parameters, and
   * get relies on that order.
   */
  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<FeedBannersService> feedBannersServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<FlagsService> flagsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  public FeedPresenter_Factory(
      Provider<UploadManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<FeedBannersService> feedBannersServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    this.uploadManagerProvider = uploadManagerProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.feedBannersServiceProvider = feedBannersServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.flagsServiceProvider = flagsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  @Override
  public FeedPresenter get() {
    // Each call makes a new FeedPresenter; whether its services are shared with other instances
    // depends on what each provider returns.
    return new FeedPresenter(
        uploadManagerProvider.get(),
        usersServiceProvider.get(),
        postsServiceProvider.get(),
        feedBannersServiceProvider.get(),
        likesServiceProvider.get(),
        flagsServiceProvider.get(),
        communitiesServiceProvider.get());
  }

  /**
   * Does exactly what the constructor does, with the providers in the same order.
   */
  public static FeedPresenter_Factory create(
      Provider<UploadManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<FeedBannersService> feedBannersServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new FeedPresenter_Factory(
        uploadManagerProvider,
        usersServiceProvider,
        postsServiceProvider,
        feedBannersServiceProvider,
        likesServiceProvider,
        flagsServiceProvider,
        communitiesServiceProvider);
  }
}
