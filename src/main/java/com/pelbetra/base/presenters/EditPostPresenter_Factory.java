/*
 * Creates EditPostPresenter instances for dependency injection, holding providers for the posts
 * and communities services and taking one of each per get call.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PostsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditPostPresenter_Factory implements Factory<EditPostPresenter> {
  private final Provider<PostsService> postsServiceProvider;

  private final Provider<CommunitiesService> communitiesServiceProvider;

  public EditPostPresenter_Factory(
      Provider<PostsService> postsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    this.postsServiceProvider = postsServiceProvider;
    this.communitiesServiceProvider = communitiesServiceProvider;
  }

  @Override
  public EditPostPresenter get() {
    // The posts service comes first, then the communities service, matching the presenter
    // constructor. Each call returns a new presenter.
    return new EditPostPresenter(postsServiceProvider.get(), communitiesServiceProvider.get());
  }

  /**
   * Static form of the constructor, with the same argument order.
   */
  public static EditPostPresenter_Factory create(
      Provider<PostsService> postsServiceProvider,
      Provider<CommunitiesService> communitiesServiceProvider) {
    return new EditPostPresenter_Factory(postsServiceProvider, communitiesServiceProvider);
  }
}
