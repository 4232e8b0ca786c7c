/*
 * Supplies GroupFeedPresenter instances through Dagger's Factory interface. It stores providers
 * for the upload manager, communities service and posts service, and each get call resolves all
 * three and passes them to a new presenter in that order.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PostsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupFeedPresenter_Factory implements Factory<GroupFeedPresenter> {
  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<PostsService> postsServiceProvider;

  public GroupFeedPresenter_Factory(
      Provider<UploadManager> uploadManagerProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PostsService> postsServiceProvider) {
    this.uploadManagerProvider = uploadManagerProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.postsServiceProvider = postsServiceProvider;
  }

  /**
   * Returns a new presenter on each call; the argument order must match the presenter constructor.
   */
  @Override
  public GroupFeedPresenter get() {
    return new GroupFeedPresenter(
        uploadManagerProvider.get(),
        communitiesServiceProvider.get(),
        postsServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor. It stores the providers without resolving them.
   */
  public static GroupFeedPresenter_Factory create(
      Provider<UploadManager> uploadManagerProvider,
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<PostsService> postsServiceProvider) {
    return new GroupFeedPresenter_Factory(
        uploadManagerProvider, communitiesServiceProvider, postsServiceProvider);
  }
}
