package com.pelbetra.base.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Action;

public final class Composition {
    private Composition() {
    }

    /**
     * Runs the action on every item and on an error, for example to end a refresh indicator
     * whichever way a load finishes.
     */
    public static <T> ObservableTransformer<T, T> doOnNextAndError(Action action) {
        return upstream -> upstream
                .doOnNext(t -> action.run())
                .doOnError(e -> action.run());
    }
}
