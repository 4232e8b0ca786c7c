/*
 * Supplies FullscreenMediaPresenter instances through Dagger's Factory interface, from a single
 * posts-service provider.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.services.PostsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FullscreenMediaPresenter_Factory implements Factory<FullscreenMediaPresenter> {
  private final Provider<PostsService> postsServiceProvider;

  public FullscreenMediaPresenter_Factory(Provider<PostsService> postsServiceProvider) {
    this.postsServiceProvider = postsServiceProvider;
  }

  /**
   * Builds a new presenter on every call and asks the provider for a service each time.
   */
  @Override
  public FullscreenMediaPresenter get() {
    return new FullscreenMediaPresenter(postsServiceProvider.get());
  }

  public static FullscreenMediaPresenter_Factory create(
      Provider<PostsService> postsServiceProvider) {
    return new FullscreenMediaPresenter_Factory(postsServiceProvider);
  }
}
