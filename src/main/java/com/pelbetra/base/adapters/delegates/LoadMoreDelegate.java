/*
 * Shows a footer row that asks for more posts when its text is tapped. The row matches the
 * position one past the last item. A tap swaps the text for a progress bar, and onViewRecycled
 * switches it back. The loading flag lives in each holder, not in the delegate.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Post;

import java.util.List;

public class LoadMoreDelegate extends AdapterDelegate<Post> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;

    public LoadMoreDelegate(Context context, OnLoadMoreListener loadMoreListener) {
        super(context);
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public boolean isDelegateForItem(Post datum, int position, List<Post> data) {
        // True only when position equals the list size; with 10 posts that is index 10, so the
        // adapter must count one extra item for this row to appear.
        return position == data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.delegate_load_more, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Post datum, int position, RecyclerView.ViewHolder holder) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Without a listener the tap does nothing. With one, the progress bar shows after the
        // request and stays until the holder is recycled, because nothing here sets loading back
        // to false.
        viewHolder.text.setOnClickListener(__ -> {
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
                viewHolder.loading = true;
                viewHolder.displayState();
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.loading = false;
        viewHolder.displayState();
    }

    @Override
    public void onDestroy() {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_load_more_text)
        protected TextView text;
        @BindView(R.id.delegate_load_more_progress)
        protected ProgressBar progressBar;

        boolean loading;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void displayState() {
            // The text and the progress bar always take opposite visibility.
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            text.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }
}
