/*
 * Base fragment that owns an injected presenter and a composite of Rx subscriptions tied to the
 * fragment lifecycle. onCreate subscribes to RxFragment's lifecycle and tells the presenter its
 * view is gone when the terminal event arrives. That event is DESTROY unless a subclass overrides
 * getTerminalEvent. The presenter field is read only when the event arrives, so subclasses may
 * inject it later, as the fragments here do in onCreateView.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.component.ViewComponent;
import com.pelbetra.base.models.ResponseError;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.utils.RxUtils;
import com.pelbetra.base.views.BaseView;
import com.pelbetra.base.views.HoneyToast;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public abstract class InjectedFragment<P extends HoneycommbPresenter>
  extends RxFragment implements BaseView {

  @Inject P presenter;
  private CompositeDisposable compositeDisposable = new CompositeDisposable();

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    addDisposable(lifecycle().filter(lifecycleEvent -> lifecycleEvent.equals(getTerminalEvent()))
      .subscribe(lifecycleEvent -> presenter.onViewDestroyed()));
  }

  @Override public void onDestroy() {
    // super.onDestroy runs first because RxFragment emits DESTROY from there, which lets the
    // presenter callback fire before the composite is cleared.
    super.onDestroy();
    compositeDisposable.clear();
  }

  protected ViewComponent getViewComponent() {
    return getPotatoApplication().getViewComponent();
  }

  protected AppComponent getAppComponent() {
    return getPotatoApplication().getAppComponent();
  }

  public BasePotatoApplication getPotatoApplication() {
    // Requires the fragment to be attached, since getActivity supplies the application.
    return ((BasePotatoApplication) getActivity().getApplication());
  }

  public void showToast(String message) {
    // Toasts are skipped when the fragment has no context, such as after it has been detached.
    if (getContext() != null) {
      HoneyToast.makeText(this, message).show();
    }
  }

  public void showToast(@StringRes int res) {
    if (getContext() != null) {
      HoneyToast.makeText(this, res).show();
    }
  }

  @Override public void onError(@NonNull Throwable e) {
    // Shows only the first message that ResponseError extracts from the failure.
    showToast(ResponseError.parse(e).first());
  }

  protected void addDisposable(Disposable disposable) {
    compositeDisposable.add(disposable);
  }

  protected void clearDisposables() {
    RxUtils.dispose(compositeDisposable);
  }

  protected FragmentEvent getTerminalEvent() {
    return FragmentEvent.DESTROY;
  }
}
