/*
 * Dagger factory that builds PostViewPresenter from eight providers, one per constructor
 * parameter. The providers are stored at construction and only read in get(), so each presenter
 * receives whatever the providers return at that moment.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostViewPresenter_Factory implements Factory<PostViewPresenter> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<FlagsService> flagsServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public PostViewPresenter_Factory(
      Provider<Preferences> preferencesProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<GroupsService> groupsServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.flagsServiceProvider = flagsServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
  }

  /**
   * Calls each provider's get() once per call and passes the results in the constructor's order:
   * preferences, upload manager, users, communities, posts, likes, flags, groups. Because the
   * parameter types differ, a mismatched order would not compile.
   */
  @Override
  public PostViewPresenter get() {
    return new PostViewPresenter(
        preferencesProvider.get(),
        uploadManagerProvider.get(),
        usersServiceProvider.get(),
        communitiesServiceProvider.get(),
        postsServiceProvider.get(),
        likesServiceProvider.get(),
        flagsServiceProvider.get(),
        groupsServiceProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor, with the same parameter order and no
   * extra work.
   */
  public static PostViewPresenter_Factory create(
      Provider<Preferences> preferencesProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<GroupsService> groupsServiceProvider) {
    return new PostViewPresenter_Factory(preferencesProvider, uploadManagerProvider, usersServiceProvider, communitiesServiceProvider, postsServiceProvider, likesServiceProvider, flagsServiceProvider, groupsServiceProvider);
  }
}
