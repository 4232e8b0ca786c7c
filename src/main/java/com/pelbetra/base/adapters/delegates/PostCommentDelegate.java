/*
 * Renders reply posts as a comment row with up to three of their latest replies nested beneath it.
 * When the post counts more children than are shown, it adds a tappable summary line.
 * onBindViewHolder sets up the comment view and rebuilds the reply container from scratch on each
 * bind. It then asks generateShowRepliesView for the summary line, which opens CommentViewActivity
 * for the post when tapped.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.CommentViewActivity;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.text.style.RoundedBackgroundSpan;
import com.pelbetra.base.utils.HumanNumbers;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PostCommentView;
import com.pelbetra.base.views.PostReplyView;

import java.util.List;

public class PostCommentDelegate extends AdapterDelegate<Post> {

    /**
     * Caps the nested replies shown per comment; it is also the least childrenCount at which the
     * summary line can appear.
     */
    private static final int MAX_INCLUDED_COMMENT_COUNT = 3;

    private Community community;
    private PostCardView.OnInteractionListener listener;
    private Context context;

    public PostCommentDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(Post datum, int position, List<Post> data) {
        // Matches on isReply alone, with no check of the post type.
        return datum.isReply();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_post_comments_delegate_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Post datum, int position, RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final Post post = datum;

        viewHolder.postReplyView.setup(post, community, listener);

        // A recycled holder still holds the reply views of its earlier bind, so clearing first
        // keeps replies from piling up.
        if (viewHolder.replyLayout.getChildCount() > 0) {
            viewHolder.replyLayout.removeAllViews();
        }

        AnalyticsUtils.logImpressionHC(viewHolder.postReplyView, post);

        if (post.hasComments()) {
            int commentsAdded = 0;

            // Each reply is inserted at index 0, which reverses the order on screen;
            // latestComments A, B, C show as C, B, A.
            for(Post reply : post.latestComments) {
                commentsAdded++;
                PostReplyView postReplyView = new PostReplyView(context);
                postReplyView.setup(reply, community, listener);
                viewHolder.replyLayout.addView(postReplyView, 0);
                // The impression is logged against the reply's view but with the parent post.
                AnalyticsUtils.logImpressionHC(postReplyView, post);

                if (commentsAdded == MAX_INCLUDED_COMMENT_COUNT) {
                    break;
                }
            }

            // The summary needs childrenCount of at least 3 and some hidden replies. With
            // childrenCount 5 and 3 shown, extra is 2. With childrenCount 2 it never appears.
            if (post.childrenCount >= MAX_INCLUDED_COMMENT_COUNT) {
                int extraCommentCount = post.childrenCount - commentsAdded;
                if (extraCommentCount > 0) {
                    // Inserted at index 0 after the replies, so it sits above them.
                    viewHolder.replyLayout.addView(generateShowRepliesView(post, viewHolder.replyLayout, extraCommentCount, post.getVerifiedCommentUser()), 0);
                }
            }
        }
    }

    private View generateShowRepliesView(Post post, ViewGroup parent, int childrenCount, @Nullable String latestComment) {
        View view = LayoutInflater.from(context).inflate(R.layout.previous_replies, parent, false);
        TextView previousRepliesTextView = (TextView) view.findViewById(R.id.previous_replies);

        SpannableStringBuilder builder = new SpannableStringBuilder(context.getResources().getQuantityString(R.plurals.previous_replies, childrenCount, HumanNumbers.format(childrenCount)));
        RoundedBackgroundSpan span = new RoundedBackgroundSpan(community.getAccentColor(), Color.WHITE);
        // Assumes the plural text starts with the number. The end is the raw digit count plus one,
        // so 12 gives 3 and covers "12" and the following character.
        int end = String.valueOf(childrenCount).length() + 1;
        builder.setSpan(span, 0, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        if (latestComment != null) {
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(community.getAccentColor());
            builder.append(context.getString(R.string.previous_replies_verified, latestComment));
            // The span runs from the name's length plus 3 before the end to one before the end.
            // For a builder of length 40 and a 5-character name, it covers indexes 32 to 38. This
            // assumes the verified string ends with the name followed by fixed characters.
            builder.setSpan(foregroundSpan, builder.length() - 3 - latestComment.length(), builder.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            builder.append(context.getString(R.string.ellipsis));
        }

        previousRepliesTextView.setText(builder);

        // Opens the full thread, keyed by the id of the post this row shows.
        view.setOnClickListener(__ -> {
            Intent intent = new Intent(context, CommentViewActivity.class);
            intent.putExtra("CommentViewActivity.extra_comment_id", post.id);
            context.startActivity(intent);
        });

        return view;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_post_comments_delegate_comment_view)
        PostCommentView postReplyView;

        @BindView(R.id.adapter_post_comments_delegate_comment_reply_layout)
        LinearLayout replyLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
