/*
 * Dagger factory for HashtagPresenter. It stores six providers and, on each get(), draws one value
 * from every provider. It passes them to the constructor in the fixed order users, communities,
 * likes, posts, flags, hashtags, which must match the constructor's parameter list. Nothing is
 * kept between calls, so every get() builds a separate presenter with its own paging state.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HashtagPresenter_Factory implements Factory<HashtagPresenter> {

  /**
   * Each field keeps the provider that the constructor receives, and it is read only inside get().
   */
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<FlagsService> flagsServiceProvider;

  private final Provider<HashtagsService> hashtagsServiceProvider;

  public HashtagPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<HashtagsService> hashtagsServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.flagsServiceProvider = flagsServiceProvider;
    this.hashtagsServiceProvider = hashtagsServiceProvider;
  }

  @Override
  public HashtagPresenter get() {
    // Each call constructs a fresh presenter from fresh provider lookups, so whether services are
    // shared depends only on the providers.
    return new HashtagPresenter(
        usersServiceProvider.get(),
        communitiesServiceProvider.get(),
        likesServiceProvider.get(),
        postsServiceProvider.get(),
        flagsServiceProvider.get(),
        hashtagsServiceProvider.get());
  }

  /**
   * Static shortcut equivalent to the constructor, taking the providers in the same order.
   */
  public static HashtagPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<HashtagsService> hashtagsServiceProvider) {
    return new HashtagPresenter_Factory(
        usersServiceProvider,
        communitiesServiceProvider,
        likesServiceProvider,
        postsServiceProvider,
        flagsServiceProvider,
        hashtagsServiceProvider);
  }
}
