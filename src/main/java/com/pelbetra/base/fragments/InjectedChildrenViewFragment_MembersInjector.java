/*
 * Each injectMembers call takes one value from each of the four providers it was built with and
 * writes them into the fragment's fields. The presenter goes through
 * InjectedFragment_MembersInjector's static setter and the other three through static setters
 * here. Because the setters are static, a caller can set one field without building an injector.
 * Every call asks every provider again, so whether fragments share an instance depends only on
 * what each provider returns.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.client.Config;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.services.SearchService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter inherited from InjectedFragment and the three fields InjectedChildrenViewFragment
 * declares, in declaration order.
 */
public final class InjectedChildrenViewFragment_MembersInjector<P extends HoneycommbPresenter>
    implements MembersInjector<InjectedChildrenViewFragment<P>> {
  /**
   * Typed by P, so the presenter's type matches the fragment's own presenter type parameter.
   */
  private final Provider<P> presenterProvider;

  private final Provider<SearchService> searchServiceProvider;

  private final Provider<UploadManager> uploadManagerProvider;

  private final Provider<Config> configProvider;

  public InjectedChildrenViewFragment_MembersInjector(
      Provider<P> presenterProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<Config> configProvider) {
    this.presenterProvider = presenterProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.uploadManagerProvider = uploadManagerProvider;
    this.configProvider = configProvider;
  }

  public static <P extends HoneycommbPresenter> MembersInjector<InjectedChildrenViewFragment<P>> create(
      Provider<P> presenterProvider,
      Provider<SearchService> searchServiceProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<Config> configProvider) {
    return new InjectedChildrenViewFragment_MembersInjector<P>(
        presenterProvider, searchServiceProvider, uploadManagerProvider, configProvider);
  }

  @Override
  public void injectMembers(InjectedChildrenViewFragment<P> instance) {
    // Sets the presenter field that InjectedFragment declares, using that class's injector, so
    // both injectors write it with the same code.
    InjectedFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectSearchService(instance, searchServiceProvider.get());
    injectUploadManager(instance, uploadManagerProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null from the provider reaches the fragment
   * as null.
   */
  public static <P extends HoneycommbPresenter> void injectSearchService(
      InjectedChildrenViewFragment<P> instance, SearchService searchService) {
    instance.searchService = searchService;
  }

  public static <P extends HoneycommbPresenter> void injectUploadManager(
      InjectedChildrenViewFragment<P> instance, UploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  public static <P extends HoneycommbPresenter> void injectConfig(
      InjectedChildrenViewFragment<P> instance, Config config) {
    instance.config = config;
  }
}
