/*
 * Builds UserActivityFeedPresenter instances for dependency injection from seven providers, one
 * per constructor parameter. The constructor only stores the providers, so no service is requested
 * until get. get asks every provider for a value and passes them, in the presenter constructor's
 * order, to a fresh presenter. create is a static shorthand for the constructor and takes the same
 * argument order.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UserActivityService;
import com.pelbetra.base.services.UsersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserActivityFeedPresenter_Factory
    implements Factory<UserActivityFeedPresenter> {
  /**
   * Fields hold providers rather than services, so each get call resolves its dependencies at that
   * moment.
   */
  private final Provider<UsersService> usersServiceProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<UserActivityService> userActivityServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  private final Provider<FlagsService> flagsServiceProvider;

  private final Provider<PostsService> postsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  /**
   * Parameter order matches create and the presenter constructor; all seven types differ, so a
   * mismatch would not compile.
   */
  public UserActivityFeedPresenter_Factory(
      Provider<UsersService> usersServiceProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    this.usersServiceProvider = usersServiceProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.userActivityServiceProvider = userActivityServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
    this.flagsServiceProvider = flagsServiceProvider;
    this.postsServiceProvider = postsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  @Override
  public UserActivityFeedPresenter get() {
    // Each call returns a new presenter, so feed state such as the paging cursor is never shared
    // between instances made here.
    return new UserActivityFeedPresenter(
        usersServiceProvider.get(),
        uploadManagerProvider.get(),
        userActivityServiceProvider.get(),
        likesServiceProvider.get(),
        flagsServiceProvider.get(),
        postsServiceProvider.get(),
        communitiesServiceProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with these providers.
   */
  public static UserActivityFeedPresenter_Factory create(
      Provider<UsersService> usersServiceProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<UserActivityService> userActivityServiceProvider,
      Provider<LikesService> likesServiceProvider,
      Provider<FlagsService> flagsServiceProvider,
      Provider<PostsService> postsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new UserActivityFeedPresenter_Factory(
        usersServiceProvider,
        uploadManagerProvider,
        userActivityServiceProvider,
        likesServiceProvider,
        flagsServiceProvider,
        postsServiceProvider,
        communitiesServiceProvider);
  }
}
