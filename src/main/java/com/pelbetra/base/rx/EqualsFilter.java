package com.pelbetra.base.rx;

import io.reactivex.functions.Predicate;

/**
 * Passes only items equal to the given value, by the value's equals.
 */
public class EqualsFilter<T> implements Predicate<T> {
    private final T value;

    public EqualsFilter(T value) {
        this.value = value;
    }

    @Override
    public boolean test(T t) {
        return value.equals(t);
    }
}
