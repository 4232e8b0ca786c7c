/*
 * Lists posts, each drawn by a text, image or video delegate picked from its postType string, with
 * live posts sharing the video view. Any item that is not a Post, or whose type matches none of
 * those strings, falls to the empty delegate registered under VIEW_TYPE_UNKNOWN.
 */
package com.pelbetra.base.adapters;

import android.content.Context;

import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.PostImageAdapterDelegate;
import com.pelbetra.base.adapters.delegates.PostTextAdapterDelegate;
import com.pelbetra.base.adapters.delegates.PostVideoAdapterDelegate;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.PostCardView;

public class PostsAdapter extends BaseDelegateAdapter<Model> {

  /**
   * These ids must match those passed to addDelegate in the constructor.
   */
  private static final int VIEW_TYPE_POST_TEXT = 1;
  private static final int VIEW_TYPE_POST_IMAGE = 2;
  private static final int VIEW_TYPE_POST_VIDEO = 3;
  private static final int VIEW_TYPE_UNKNOWN = 4;

  public PostsAdapter(Context context, Community community,
      PostCardView.OnInteractionListener cardListener) {
    addDelegate(new PostTextAdapterDelegate(context, community, cardListener),
        VIEW_TYPE_POST_TEXT);
    addDelegate(new PostImageAdapterDelegate(context, community, cardListener),
        VIEW_TYPE_POST_IMAGE);
    addDelegate(new PostVideoAdapterDelegate(context, community, cardListener),
        VIEW_TYPE_POST_VIDEO);
    addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_TYPE_UNKNOWN);
  }

  @Override
  public int getItemViewType(int position) {
    Model model = getItem(position);
    // The switch has no default: unmatched types leave the block and reach the shared return
    // below, which also covers models that are not posts.
    if (model instanceof Post) {
      switch (((Post) model).postType) {
        case "live":
        case "video":
          return VIEW_TYPE_POST_VIDEO;
        case "image":
          return VIEW_TYPE_POST_IMAGE;
        case "text":
          return VIEW_TYPE_POST_TEXT;
      }
    }

    return VIEW_TYPE_UNKNOWN;
  }
}
