/*
 * Builds UserPostsPresenter instances for dependency injection from six providers, one per
 * constructor argument. get asks every provider for a value at the moment it is called and passes
 * the values to a new presenter, so each get call yields a separate presenter. The static create
 * method only wraps the same six providers in a new factory. Arguments are passed in the
 * constructor's order (users, upload, posts, likes, flags, communities); a change to that
 * constructor must be mirrored in get, the constructor and create.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPostsPresenter_Factory implements Factory<UserPostsPresenter> {
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<FlagsService> flagsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  public UserPostsPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.flagsServiceProvider = flagsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  @Override
  public UserPostsPresenter get() {
    return new UserPostsPresenter(
        usersServiceProvider.get(),
        uploadManagerProvider.get(),
        postsServiceProvider.get(),
        likesServiceProvider.get(),
        flagsServiceProvider.get(),
        communitiesServiceProvider.get());
  }

  public static UserPostsPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new UserPostsPresenter_Factory(
        usersServiceProvider,
        uploadManagerProvider,
        postsServiceProvider,
        likesServiceProvider,
        flagsServiceProvider,
        communitiesServiceProvider);
  }
}
