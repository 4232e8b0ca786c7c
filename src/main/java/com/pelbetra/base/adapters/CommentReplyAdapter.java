/*
 * Lists the replies to one comment, then a load more row while more replies exist, then the
 * comment itself, and draws each row through the delegate registered for its view type. Replies
 * arrive in pages through addAll, and the comment arrives through setComment. update redraws the
 * comment when it matches, and otherwise leaves the post to the base class. getItemCount, getItem
 * and getItemViewType all work out positions from the same three things: the reply count, hasMore,
 * and whether a comment is set. Any change to the layout must touch all three together.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.LoadMoreDelegate;
import com.pelbetra.base.adapters.delegates.PostCommentDelegate;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PostCommentView;

import java.util.List;

/**
 * A comment and its replies, newest reply first. Positions 0..n-1 are the replies, then a load
 * more row while more replies exist, and the comment last. In a reversed list the comment is on
 * top and the newest reply at the bottom.
 */
public class CommentReplyAdapter extends BaseDelegateAdapter<Post> {

    /**
     * These key the delegates registered in the constructor. getItemViewType returns them directly
     * by position and never asks the delegates.
     */
    private static final int VIEW_TYPE_REPLY = 0;
    private static final int VIEW_TYPE_LOAD_MORE = 1;
    private static final int VIEW_TYPE_COMMENT = 2;

    private Community community;
    private PostCardView.OnInteractionListener listener;
    private Post comment;
    /**
     * Puts the load more row between the replies and the comment. Only addAll sets it.
     */
    private boolean hasMore;

    public CommentReplyAdapter(Context context, Community community,
                               PostCardView.OnInteractionListener listener,
                               LoadMoreDelegate.OnLoadMoreListener loadMoreListener) {
        this.community = community;
        this.listener = listener;
        addDelegate(new PostCommentDelegate(context, community, listener), VIEW_TYPE_REPLY);
        addDelegate(new LoadMoreDelegate(context, loadMoreListener), VIEW_TYPE_LOAD_MORE);
        addDelegate(new CommentDelegate(context), VIEW_TYPE_COMMENT);
    }

    public void setComment(Post comment) {
        this.comment = comment;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of older replies. hasMore keeps the load more row after them.
     */
    public void addAll(List<Post> replies, boolean hasMore) {
        // A full notifyDataSetChanged follows, rather than a range insert, because the load more
        // row can appear or vanish together with the new replies.
        this.hasMore = hasMore;
        items.addAll(replies);
        notifyDataSetChanged();
    }

    @Override
    public boolean update(@NonNull Post post) {
        // The comment always takes the last position, so it is redrawn there. For example, 3
        // replies with hasMore and a comment give 5 rows, and the comment sits at position 4.
        if (comment != null && comment.equals(post)) {
            comment = post;
            notifyItemChanged(getItemCount() - 1);
            return true;
        }
        return super.update(post);
    }

    @Override
    public int getItemCount() {
        // For example, 10 replies with hasMore true and a comment set give 12 rows: replies at 0
        // to 9, load more at 10 and the comment at 11.
        return items.size() + (hasMore ? 1 : 0) + (comment != null ? 1 : 0);
    }

    /**
     * Null for the load more row.
     */
    @Override
    public Post getItem(int position) {
        if (position < items.size()) {
            return items.get(position);
        }
        // Past the replies, only the last row with a comment set yields the comment. The load more
        // row yields null.
        return comment != null && position == getItemCount() - 1 ? comment : null;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < items.size()) {
            return VIEW_TYPE_REPLY;
        }
        // Any position past the replies that is not the load more row is taken to be the comment.
        return hasMore && position == items.size() ? VIEW_TYPE_LOAD_MORE : VIEW_TYPE_COMMENT;
    }

    /**
     * Draws the comment itself.
     */
    private class CommentDelegate extends AdapterDelegate<Post> {

        CommentDelegate(Context context) {
            super(context);
        }

        @Override
        public boolean isDelegateForItem(Post item, int position, List<Post> items) {
            // Only the base class's lookup calls this, and this adapter overrides that lookup. It
            // matches the current comment by equals.
            return item != null && item.equals(comment);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // Built in code rather than inflated, and set to fill the list's width.
            PostCommentView view = new PostCommentView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            return new RecyclerView.ViewHolder(view) {};
        }

        @Override
        public void onBindViewHolder(Post item, int position, RecyclerView.ViewHolder holder) {
            ((PostCommentView) holder.itemView).setup(item, community, listener);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {

        }

        @Override
        public void onDestroy() {

        }
    }
}
