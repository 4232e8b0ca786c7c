package com.pelbetra.base.rx;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer whose callbacks all do nothing, so subclasses override only the ones they need. Being a
 * Disposable, the result of subscribeWith can be kept and disposed later.
 */
public class BaseObserver<T> extends DisposableObserver<T> {
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
