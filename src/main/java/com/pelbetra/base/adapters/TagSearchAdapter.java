/*
 * Shows hashtags in one list that mixes String section titles with Hashtag rows, each drawn with
 * the platform's simple one-line text item. Callers fill it with addSearchSection for search
 * results or addTrendingAndFeaturedSection for the featured and trending tags, and use clear to
 * empty it. The row type comes from each element's runtime class. Tapping a hashtag row passes
 * that tag to the listener.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.presenters.SearchTagPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Hashtag search results, or the featured and trending tags each under a title row. Tapping a tag
 * reports it to the listener.
 */
public class TagSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Listener {
        void onTouchHashtag(Hashtag hashtag);
    }

    private static final int VIEW_TYPE_TITLE = 0;
    private static final int VIEW_TYPE_HASHTAG = 1;

    private Context context;
    private LayoutInflater inflater;
    private Listener listener;
    /**
     * Holds Hashtags and the String titles of their sections.
     */
    private ArrayList<Object> items;
    /**
     * Read only when a title holder is created, so it should be set before rows are drawn. Holders
     * made earlier keep their old color.
     */
    private int accentColor;

    public TagSearchAdapter(Context context, Listener listener, ArrayList<Object> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // The caller's list is kept as given, so the caller's later changes reach the adapter
        // without any notify call.
        this.items = items;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addSearchSection(List<Hashtag> tags) {
        int start = items.size();
        items.addAll(tags);
        // Search results get no title row. The inserted range starts at the list's old end.
        notifyItemRangeInserted(start, tags.size());
    }

    /**
     * Featured tags first, then trending ones. A section without tags gets no title.
     */
    public void addTrendingAndFeaturedSection(Map<String, List<Hashtag>> tagMap) {
        int start = items.size();
        addSection(context.getString(R.string.discover_featured), tagMap.get(SearchTagPresenter.FEATURED));
        addSection(context.getString(R.string.discover_trending), tagMap.get(SearchTagPresenter.TRENDING));
        // The range counts only what addSection really added. For example, 3 featured tags and no
        // trending list give one title plus 3 tags, a range of 4 from start.
        notifyItemRangeInserted(start, items.size() - start);
    }

    private void addSection(String title, List<Hashtag> tags) {
        if (tags != null && !tags.isEmpty()) {
            items.add(title.toUpperCase());
            items.addAll(tags);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not a Hashtag is taken to be a title String.
        return items.get(position) instanceof Hashtag ? VIEW_TYPE_HASHTAG : VIEW_TYPE_TITLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        if (viewType == VIEW_TYPE_TITLE) {
            // Only title holders get the accent color. Their separate view type keeps them from
            // being reused for hashtag rows.
            view.setTextColor(accentColor);
        }
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        TextView view = (TextView) holder.itemView;
        if (item instanceof Hashtag) {
            Hashtag hashtag = (Hashtag) item;
            view.setText(hashtag.getDisplayTag());
            // A new click listener is set on every bind, so a recycled view always reports the tag
            // it now shows.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTouchHashtag(hashtag);
                }
            });
        } else {
            view.setText((String) item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
