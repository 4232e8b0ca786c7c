/*
 * Builds CommentViewPresenter instances for dependency injection. It holds one Provider per
 * constructor dependency, seven in all. get asks each provider for its value at that moment and
 * passes the values to the presenter constructor in matching order. Each call to get creates a new
 * presenter, so any scoping or sharing is decided by the providers, not here. create is a static
 * shortcut that wraps the same seven providers in a new factory without resolving any of them.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentViewPresenter_Factory implements Factory<CommentViewPresenter> {
  /**
   * Providers are stored rather than their values, so each dependency is resolved only when get
   * runs.
   */
  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<UsersService> usersServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<FlagsService> flagsServiceProvider;

  private final Provider<GroupsService> groupsServiceProvider;

  public CommentViewPresenter_Factory(
      Provider<UploadManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<GroupsService> groupsServiceProvider) {
    this.uploadManagerProvider = uploadManagerProvider;
    this.usersServiceProvider = usersServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.flagsServiceProvider = flagsServiceProvider;
    this.groupsServiceProvider = groupsServiceProvider;
  }

  @Override
  public CommentViewPresenter get() {
    // Argument order must match the presenter's constructor exactly. Each provider is queried once
    // per call.
    return new CommentViewPresenter(
        uploadManagerProvider.get(),
        usersServiceProvider.get(),
        communitiesServiceProvider.get(),
        postsServiceProvider.get(),
        likesServiceProvider.get(),
        flagsServiceProvider.get(),
        groupsServiceProvider.get());
  }

  /**
   * Only stores the providers. No dependency is resolved until get is called.
   */
  public static CommentViewPresenter_Factory create(
      Provider<UploadManager> uploadManagerProvider,
      Provider<UsersService> usersServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<GroupsService> groupsServiceProvider) {
    return new CommentViewPresenter_Factory(
        uploadManagerProvider,
        usersServiceProvider,
        communitiesServiceProvider,
        postsServiceProvider,
        likesServiceProvider,
        flagsServiceProvider,
        groupsServiceProvider);
  }
}
