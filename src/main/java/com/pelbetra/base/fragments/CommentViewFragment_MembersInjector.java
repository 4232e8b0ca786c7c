/*
 * Dagger member injector for the comment view fragment, holding one provider per dependency.
 * injectMembers calls get on each provider and passes the result to the parent classes' static
 * setters. The presenter is set through InjectedFragment's setter. Config, upload manager and
 * search service are set through InjectedChildrenViewFragment's setters.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.contracts.CommentViewContract;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.SearchService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentViewFragment_MembersInjector implements MembersInjector<CommentViewFragment> {
  private final Provider<CommentViewContract.Presenter> presenterProvider;

  private final Provider<Config> configProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<SearchService> searchServiceProvider;

  public CommentViewFragment_MembersInjector(
      Provider<CommentViewContract.Presenter> presenterProvider,
      Provider<Config> configProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<SearchService> searchServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.searchServiceProvider = searchServiceProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the same four providers in the same
   * order.
   */
  public static MembersInjector<CommentViewFragment> create(
      Provider<CommentViewContract.Presenter> presenterProvider,
      Provider<Config> configProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<SearchService> searchServiceProvider) {
    return new CommentViewFragment_MembersInjector(
        presenterProvider, configProvider, uploadManagerProvider, searchServiceProvider);
  }

  @Override
  public void injectMembers(CommentViewFragment instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    InjectedChildrenViewFragment_MembersInjector.injectConfig(instance, configProvider.get());
    InjectedChildrenViewFragment_MembersInjector.injectUploadManager(
        instance, uploadManagerProvider.get());
    InjectedChildrenViewFragment_MembersInjector.injectSearchService(
        instance, searchServiceProvider.get());
  }
}
