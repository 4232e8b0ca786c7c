/*
 * Shared presenter base that holds the attached view and a container for Rx subscriptions.
 * Subclasses register subscriptions with addDisposable, and onViewDestroyed disposes them all at
 * once.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.CallSuper;

import com.pelbetra.base.views.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V extends BaseView> implements HoneycommbPresenter<V> {

    /**
     * Set only by onViewAttached, so it is null until attach.
     */
    V view;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * CallSuper makes overriding presenters call this, so the view reference is set before their
     * own subscriptions use it.
     */
    @Override
    @CallSuper
    public void onViewAttached(V view) {
        this.view = view;
    }

    @Override
    public void onViewDestroyed() {
        clearDisposables();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void removeSubscription(Disposable disposable) {
        disposables.remove(disposable);
    }

    /**
     * clear disposes every held subscription but leaves the container usable, so a later attach
     * can register new ones.
     */
    public void clearDisposables() {
        disposables.clear();
    }
}
