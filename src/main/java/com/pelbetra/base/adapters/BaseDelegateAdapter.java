package com.pelbetra.base.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelbetra.base.adapters.delegates.AdapterDelegate;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands each row to the delegate registered for its view type. Subclasses register their
 * delegates in the constructor and may choose view types themselves by overriding
 * getItemViewType.
 */
public abstract class BaseDelegateAdapter<T> extends BaseRecyclerAdapter<T> {

    // Kept in the order of registration, so the first registered delegate wins.
    private final Map<Integer, AdapterDelegate<T>> delegates = new LinkedHashMap<>();

    protected void addDelegate(AdapterDelegate<T> delegate, int viewType) {
        delegates.put(viewType, delegate);
    }

    /**
     * The type of the first delegate that claims the item.
     */
    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        for (Map.Entry<Integer, AdapterDelegate<T>> entry : delegates.entrySet()) {
            if (entry.getValue().isDelegateForItem(item, position, items)) {
                return entry.getKey();
            }
        }
        throw new IllegalStateException("No delegate for position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).onBindViewHolder(getItem(position), position, holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        delegates.get(holder.getItemViewType()).onViewRecycled(holder);
        super.onViewRecycled(holder);
    }
}
