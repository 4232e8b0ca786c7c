package com.pelbetra.base.rx;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import java.util.List;

/**
 * Transformers for the list streams that local storage emits.
 */
public final class Transformers {
    private Transformers() {
    }

    /**
     * Skips empty lists and emits the first element of every other one.
     */
    public static <T> FlowableTransformer<List<T>, T> nonEmptyFirst() {
        return upstream -> upstream
                .filter(list -> !list.isEmpty())
                .map(list -> list.get(0));
    }

    /**
     * Takes only the first list. Emits its first element, or completes empty when that list is
     * empty, so a switchIfEmpty can follow.
     */
    public static <T> FlowableTransformer<List<T>, T> firstElementOrComplete() {
        return upstream -> upstream
                .take(1)
                .flatMap(Transformers::firstOrEmpty);
    }

    /**
     * Like firstElementOrComplete for every list, each new list replacing the previous one.
     */
    public static <T> FlowableTransformer<List<T>, T> switchMapFirstElementOrComplete() {
        return upstream -> upstream.switchMap(Transformers::firstOrEmpty);
    }

    /**
     * Starts the stream with the value when it is not null, otherwise leaves it unchanged. The
     * value is the one passed in, not read again on subscribe.
     */
    public static <T> FlowableTransformer<T, T> startWithIfPresent(T value) {
        return upstream -> value != null ? upstream.startWith(value) : upstream;
    }

    private static <T> Flowable<T> firstOrEmpty(List<T> list) {
        return list.isEmpty() ? Flowable.empty() : Flowable.just(list.get(0));
    }
}
