/*
 * A base RecyclerView adapter that keeps a list of items and pairs each change with a matching
 * notify call, so subclasses only supply view creation and binding. Single adds, sets and removes
 * notify the affected position, while bulk add, swap and clear redraw the whole list. findFirst
 * and update let subclasses find an item by predicate or by equals and refresh it in place.
 */
package com.pelbetra.base.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HoneycommbAdapter<T> {
    /**
     * Package-visible so that subclasses in this package read and change it directly; swapItems
     * replaces it by reference.
     */
    List<T> items = new ArrayList<>();

    @Override
    public void add(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public void add(int position, T item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    public void set(int position, T item) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    @Override
    public void addAll(Collection<? extends T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void swapItems(List<T> newItems) {
        // A null list becomes an empty one, so later size and index calls need no null checks.
        this.items = newItems == null ? new ArrayList<>() : newItems;
        notifyDataSetChanged();
    }

    @Override
    public boolean contains(T item) {
        return items.contains(item);
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean remove(T item) {
        // Matching uses equals, and only the first equal item is removed.
        int position = items.indexOf(item);
        if (position != -1) {
            items.remove(position);
            notifyItemRemoved(position);
            return true;
        }
        return false;
    }



    @Override
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Scans from the top through getItemCount and getItem, so a subclass that overrides them walks
     * its own positions. Returns NO_MATCH (-1) when nothing matches.
     */
    int findFirst(Matcher<T> matcher) {
        for (int i = 0; i < getItemCount(); i++) {
            if (matcher.matches(getItem(i))) {
                return i;
            }
        }
        return Matcher.NO_MATCH;
    }

    /**
     * Replaces the first equal item with the given instance and notifies its position; returns
     * false when nothing is equal.
     */
    public boolean update(@NonNull T item) {
        int index = items.indexOf(item);

        if (index >= 0) {
            set(index, item);
            return true;
        }

        return false;
    }

    public interface Matcher<T> {
        int NO_MATCH = -1;

        boolean matches(T model);
    }
}
