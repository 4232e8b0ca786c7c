package com.pelbetra.base.utils;

import android.support.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class RxUtils {
    private RxUtils() {
    }

    /**
     * Disposes the subscription unless it is null or already disposed. A CompositeDisposable is
     * cleared instead, so it still takes subscriptions afterwards (clearDisposables relies on it).
     */
    public static void dispose(@Nullable Disposable disposable) {
        if (disposable instanceof CompositeDisposable) {
            ((CompositeDisposable) disposable).clear();
        } else if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
