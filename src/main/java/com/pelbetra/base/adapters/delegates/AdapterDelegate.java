package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Draws the rows of one view type for a BaseDelegateAdapter.
 */
public abstract class AdapterDelegate<T> {

    protected LayoutInflater inflater;

    public AdapterDelegate(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * items is the adapter's list, so position can lie one past its end for a footer row.
     */
    public abstract boolean isDelegateForItem(T item, int position, List<T> items);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(T item, int position, RecyclerView.ViewHolder holder);

    public abstract void onViewRecycled(RecyclerView.ViewHolder holder);

    public abstract void onDestroy();

    /**
     * A delegate that draws an empty row. It claims no item, so it is used only under the view
     * type the adapter's getItemViewType returns for it.
     */
    public static <T> AdapterDelegate<T> emptyDelegate(Context context) {
        return new AdapterDelegate<T>(context) {
            @Override
            public boolean isDelegateForItem(T item, int position, List<T> items) {
                return false;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
            }

            @Override
            public void onBindViewHolder(T item, int position, RecyclerView.ViewHolder holder) {

            }

            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {

            }

            @Override
            public void onDestroy() {

            }
        };
    }
}
