/*
 * Reusable RxJava 2 function objects: a no-op action, a no-op error consumer, and a retry handler
 * that waits exponentially longer before each new attempt.
 */
package com.pelbetra.base.rx;

import com.pelbetra.base.utils.Pair;

import io.reactivex.Flowable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

import rx.exceptions.CompositeException;

public final class Functions {
    public static final int MAX_RETRY_COUNT = 4;

    private Functions() {
    }

    public static Action emptyAction() {
        return () -> {
        };
    }

    public static Consumer<Throwable> emptyErrorConsumer() {
        return e -> {
        };
    }

    /**
     * Shaped for Flowable.retryWhen: each error from the source is zipped with an attempt index
     * from 0 to retryCount. With retryCount 4 the waits are 1, 2, 4 and 8 seconds, and the fifth
     * error ends the stream.
     */
    public static <T> Function<Flowable<T>, Publisher<?>> exponentialBackoff(int retryCount) {
        // Waits 2^attempt seconds between attempts; rethrows the error after the last one
        return flowable ->
                flowable
                .zipWith(Flowable.range(0, retryCount + 1), (throwable, integer) -> new Pair<>(throwable, integer))
                .flatMap(pair -> {
                    if (pair.second == retryCount) {
                        if (pair.first instanceof Exception) {
                            throw (Exception) pair.first;
                        } else {
                            // The lambda can throw only Exception types, so any other Throwable is
                            // wrapped before it is rethrown.
                            throw new CompositeException((Throwable) pair.first);
                        }
                    } else {
                        // Each timer emission makes retryWhen resubscribe to the source.
                        return Flowable.timer((int) Math.pow(2, pair.second), TimeUnit.SECONDS);
                    }
                });
    }
}
