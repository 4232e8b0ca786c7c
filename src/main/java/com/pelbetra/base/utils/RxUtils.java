package com.pelbetra.base.utils;

import android.support.annotation.Nullable;

import io.reactivex.disposables.Disposable;

public final class RxUtils {
    private RxUtils() {
    }

    /**
     * Disposes the subscription unless it is null or already disposed. A CompositeDisposable
     * stays disposed afterwards, so it takes no further subscriptions.
     */
    public static void dispose(@Nullable Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
