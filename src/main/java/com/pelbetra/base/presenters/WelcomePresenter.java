/*
 * Backs the welcome screen: it shows the community and reports the outcome of social sign-in to
 * the view. On attach it fetches the community and hands it to the view on the main thread, and
 * loadCommunity returns the cached copy synchronously. The Facebook and Twitter sign-ins both end
 * in the same two view callbacks, socialSuccess with a provider name or socialError with the
 * cause.
 */
package com.pelbetra.base.presenters;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.WelcomeContract;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.services.CommunitiesService;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class WelcomePresenter extends BasePresenter<WelcomeContract.View>
    implements WelcomeContract.Presenter {

  private CommunitiesService communitiesService;

  @Inject
  public WelcomePresenter(@NonNull CommunitiesService communitiesService) {
    this.communitiesService = communitiesService;
  }

  @Override public void onViewAttached(WelcomeContract.View view) {
    super.onViewAttached(view);
    addDisposable(communitiesService.fetchCommunity().observeOn(AndroidSchedulers.mainThread())
        .subscribe(view::onCommunityLoaded));
  }

  /**
   * Every value the observable emits is reported as a Facebook success, so an observable that
   * emits twice produces two success callbacks.
   */
  @Override public void onFacebook(Observable<Object> loginSuccessObservable) {
    loginSuccessObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Object>() {
      @Override public void onNext(Object value) {
        view.socialSuccess("facebook");
      }

      @Override public void onError(Throwable e) {
        view.socialError(e);
      }
    });
  }

  @Override public void onTwitter(TwitterAuthClient twitterAuthClient, final Activity activity) {
    Callback<TwitterSession> callback = new Callback<TwitterSession>() {
      @Override public void success(Result<TwitterSession> result) {
        view.socialSuccess("twitter");
      }

      @Override public void failure(TwitterException exception) {
        view.socialError(exception);
      }
    };
    // Exceptions thrown synchronously by authorize are turned into a TwitterException and routed
    // through the same failure callback, so the view sees one error path whichever way sign-in
    // fails.
    try {
      twitterAuthClient.authorize(activity, callback);
    } catch (Exception e) {
      callback.failure(new TwitterException(e.getMessage()));
    }
  }

  public void loadCommunity() {
    view.onCommunityLoaded(communitiesService.getCurrentCommunityBlocking());
  }
}
