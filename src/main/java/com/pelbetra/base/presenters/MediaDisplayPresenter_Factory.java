package com.pelbetra.base.presenters;

import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.LikesService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies MediaDisplayPresenter instances for the injection framework. Each get() pulls a
 * communities service and a likes service from the stored providers and passes them to a new
 * presenter.
 */
public final class MediaDisplayPresenter_Factory implements Factory<MediaDisplayPresenter> {
  private final Provider<CommunitiesService> communitiesServiceProvider;

  private final Provider<LikesService> likesServiceProvider;

  public MediaDisplayPresenter_Factory(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<LikesService> likesServiceProvider) {
    this.communitiesServiceProvider = communitiesServiceProvider;
    this.likesServiceProvider = likesServiceProvider;
  }

  @Override
  public MediaDisplayPresenter get() {
    // The order is communities service first, then likes service, matching the constructor.
    return new MediaDisplayPresenter(
        communitiesServiceProvider.get(),
        likesServiceProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same two providers.
   */
  public static MediaDisplayPresenter_Factory create(
      Provider<CommunitiesService> communitiesServiceProvider,
      Provider<LikesService> likesServiceProvider) {
    return new MediaDisplayPresenter_Factory(communitiesServiceProvider, likesServiceProvider);
  }
}
