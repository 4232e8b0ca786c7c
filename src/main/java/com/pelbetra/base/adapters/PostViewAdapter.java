/*
 * Shows one post as a header at position 0 with its comments and replies below it. Header
 * delegates are not registered up front. The first updateHeader picks a text, image or video
 * header delegate from the post's type and registers it under the matching view type. Comments use
 * a comment delegate and unknown types an empty one. Later header changes go to that delegate, and
 * clear keeps only the header item. Empty-state, radius animation and video-header calls are
 * forwarded to the header delegate when it exists.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.adapters.delegates.AbstractPostHeaderDelegate;
import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.PostCommentDelegate;
import com.pelbetra.base.adapters.delegates.PostHeaderImageAdapterDelegate;
import com.pelbetra.base.adapters.delegates.PostHeaderTextAdapterDelegate;
import com.pelbetra.base.adapters.delegates.PostHeaderVideoAdapterDelegate;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.MediaControllable;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PostVideoView;

import java.util.ArrayList;
import java.util.Collection;

public class PostViewAdapter extends BaseDelegateAdapter<Post> {

  /**
   * The text, image and video ids are only registered for the header delegate, so any non-comment
   * post is drawn as a header.
   */
  protected static final int TYPE_POST_TEXT = 0;
  protected static final int TYPE_POST_IMAGE = 1;
  protected static final int TYPE_POST_VIDEO = 2;
  protected static final int TYPE_COMMENT = 3;
  protected static final int TYPE_UNKNOWN = 4;
  private Context context;
  private Community community;
  private PostCardView.OnInteractionListener cardListener;
  private PostVideoView.OnInteractionListener videoListener;
  /**
   * Null until the first updateHeader; every forwarding method checks for this.
   */
  @Nullable
  protected AbstractPostHeaderDelegate delegate;
  /**
   * Header post; clear rebuilds the list around it at position 0.
   */
  private Post headerPost;

  public PostViewAdapter(Context context, Community community,
      PostCardView.OnInteractionListener cardListener,
      PostVideoView.OnInteractionListener videoListener) {
    this.context = context;
    this.community = community;
    this.cardListener = cardListener;
    this.videoListener = videoListener;
    this.headerPost = null;
    addDelegate(new PostCommentDelegate(context, community, cardListener),
        TYPE_COMMENT);
    addDelegate(AdapterDelegate.emptyDelegate(context), TYPE_UNKNOWN);
  }

  @Override
  public int getItemViewType(int position) {
    Post post = getItem(position);
    if (post == null) {
      return TYPE_UNKNOWN;
    } else if (post.isComment() || post.isReply()) {
      return TYPE_COMMENT;
    } else {
      switch (post.postType) {
        case "live":
        case "video":
          return TYPE_POST_VIDEO;
        case "image":
          return TYPE_POST_IMAGE;
        case "text":
          return TYPE_POST_TEXT;
        default:
          return TYPE_UNKNOWN;
      }
    }
  }

  @Override
  public void addAll(Collection<? extends Post> models) {
    // Returning early avoids a range notification with a count of zero.
    if (models.isEmpty()) {
      return;
    }

    // New rows are appended, so they are reported from the old size. For example, 5 items plus 3
    // gives an insert at 5 with a count of 3.
    int start = items.size();
    items.addAll(models);
    notifyItemRangeInserted(start, models.size());
  }

  @Override
  public void clear() {
    // Counts every row except the header. For example, 6 items gives 5 rows removed starting at
    // position 1.
    int removed = items.size() - 1;
    items = new ArrayList<>();
    items.add(headerPost);
    notifyItemRangeRemoved(1, removed);
  }

  @Override
  public boolean update(@NonNull Post post) {
    // The header is matched first because the delegate redraws it, not the list.
    if (headerPost.equals(post)) {
      updateHeader(post);
      return true;
    } else {
      int index = items.indexOf(post);
      if (index >= 0) {
        // The stored copy's latestComments are carried onto the incoming post, so an update
        // without comments keeps those already shown.
        post.latestComments = items.get(index).latestComments;
        set(index, post);
        return true;
      }
    }

    return false;
  }

  public void updateHeader(Post post) {
    // The header delegate is chosen only once, on the first header; later headers reuse it even if
    // their type differs.
    if (headerPost == null) {
      initializeDelegateForPost(post);
    }

    headerPost = post;
    // When the delegate reports that it could not update its header view, the post is added as a
    // list item instead.
    if (delegate != null && !delegate.updateHeaderView(post)) {
      super.add(post);
    }
  }

  public void drawEmptyState(boolean active) {
    if (delegate != null) {
      delegate.drawEmptyState(active);
    }
  }

  public void drawRadiusAnimation(int position) {
    if (delegate != null) {
      delegate.drawRadiusAnimation(position);
    }
  }

  /**
   * Null until a header delegate exists.
   */
  public MediaControllable getVideoHeader() {
    if (delegate != null) {
      return delegate.getVideoHeader();
    }

    return null;
  }

  private void initializeDelegateForPost(Post post) {
    // An unrecognized type throws before headerPost is assigned, so a failed first updateHeader
    // leaves no header stored.
    switch (post.postType) {
      case "text":
        delegate =
            new PostHeaderTextAdapterDelegate(context, community, cardListener);
        addDelegate(delegate, TYPE_POST_TEXT);
        break;
      case "live":
      case "video":
        delegate =
            new PostHeaderVideoAdapterDelegate(context, community, cardListener,
                videoListener);
        addDelegate(delegate, TYPE_POST_VIDEO);
        break;
      case "image":
        delegate =
            new PostHeaderImageAdapterDelegate(context, community, cardListener);
        addDelegate(delegate, TYPE_POST_IMAGE);
        break;
      default:
        throw new IllegalArgumentException("View type know known");
    }
  }
}
