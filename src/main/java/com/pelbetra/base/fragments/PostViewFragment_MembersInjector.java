/*
 * Sets the injected fields of PostViewFragment from four providers: presenter, config, upload
 * manager and search service. injectMembers first fills the base classes' fields through their
 * injectors, then sets this fragment's own presenter field. The presenter provider is asked twice,
 * once for the base field and once for the subclass field. Whether both calls return the same
 * object depends on the provider.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.contracts.PostViewContract;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.SearchService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostViewFragment_MembersInjector
    implements MembersInjector<PostViewFragment> {
  private final Provider<PostViewContract.Presenter> presenterProvider;

  private final Provider<Config> configProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<SearchService> searchServiceProvider;

  public PostViewFragment_MembersInjector(
      Provider<PostViewContract.Presenter> presenterProvider,
      Provider<Config> configProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<SearchService> searchServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.configProvider = configProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.searchServiceProvider = searchServiceProvider;
  }

  /**
   * Static factory that wraps the four providers unchanged.
   */
  public static MembersInjector<PostViewFragment> create(
      Provider<PostViewContract.Presenter> presenterProvider,
      Provider<Config> configProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<SearchService> searchServiceProvider) {
    return new PostViewFragment_MembersInjector(
        presenterProvider, configProvider, uploadManagerProvider, searchServiceProvider);
  }

  @Override
  public void injectMembers(PostViewFragment instance) {
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    InjectedChildrenViewFragment_MembersInjector.injectConfig(instance, configProvider.get());
    InjectedChildrenViewFragment_MembersInjector.injectUploadManager(
        instance, uploadManagerProvider.get());
    InjectedChildrenViewFragment_MembersInjector.injectSearchService(
        instance, searchServiceProvider.get());
    // Fills the fragment's own presenter field after the base class fields are set.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      PostViewFragment instance, PostViewContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
