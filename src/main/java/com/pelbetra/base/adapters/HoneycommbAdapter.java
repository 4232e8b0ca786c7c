/*
 * Item operations that a list adapter offers, by position or by item, so callers can change its
 * list through the adapter.
 */
package com.pelbetra.base.adapters;

import java.util.Collection;
import java.util.List;

/**
 * A list adapter's item operations.
 */
public interface HoneycommbAdapter<T> {
    void add(T item);

    void add(int position, T item);

    void set(int position, T item);

    void addAll(Collection<? extends T> items);

    void swapItems(List<T> newItems);

    boolean contains(T item);

    T getItem(int position);

    boolean remove(T item);

    void clear();
}
