/*
 * Shows a user's activity groups, picking for each group a like, post, follow, reply or comment
 * delegate from the key of its child activity. Keys are matched exactly against strings such as
 * "like.create". Any other key is drawn by the empty delegate registered under VIEW_TYPE_DEFAULT.
 */
package com.pelbetra.base.adapters;

import android.content.Context;

import com.pelbetra.base.adapters.delegates.ActivityCommentDelegate;
import com.pelbetra.base.adapters.delegates.ActivityFollowDelegate;
import com.pelbetra.base.adapters.delegates.ActivityLikeDelegate;
import com.pelbetra.base.adapters.delegates.ActivityPostDelegate;
import com.pelbetra.base.adapters.delegates.ActivityReplyDelegate;
import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.views.PostCardView;

public class UserActivityAdapter extends BaseDelegateAdapter<UserActivityGroup> {

  /**
   * These ids must match those registered with addDelegate in the constructor.
   */
  private static final int VIEW_TYPE_DEFAULT = 0;
  private static final int VIEW_TYPE_LIKE = 1;
  private static final int VIEW_TYPE_POST = 2;
  private static final int VIEW_TYPE_FOLLOW = 3;
  private static final int VIEW_TYPE_REPLY = 4;
  private static final int VIEW_TYPE_COMMENT = 5;

  public UserActivityAdapter(Context context, Community community,
      PostCardView.OnInteractionListener cardListener) {
    addDelegate(new ActivityLikeDelegate(context, community, cardListener),
        VIEW_TYPE_LIKE);
    addDelegate(new ActivityPostDelegate(context, community, cardListener),
        VIEW_TYPE_POST);
    addDelegate(new ActivityFollowDelegate(context, community, cardListener),
        VIEW_TYPE_FOLLOW);
    addDelegate(new ActivityReplyDelegate(context, community, cardListener),
        VIEW_TYPE_REPLY);
    addDelegate(new ActivityCommentDelegate(context, community, cardListener),
        VIEW_TYPE_COMMENT);
    addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_TYPE_DEFAULT);
  }

  @Override
  public int getItemViewType(int position) {
    // The view type depends only on the child activity's key, not on anything else in the group.
    switch (this.getItem(position).getChildActivity().key) {
      case "like.create":
        return VIEW_TYPE_LIKE;
      case "follow.create":
        return VIEW_TYPE_FOLLOW;
      case "reply.create":
        return VIEW_TYPE_REPLY;
      case "comment.create":
        return VIEW_TYPE_COMMENT;
      case "post.create":
        return VIEW_TYPE_POST;
      default:
        return VIEW_TYPE_DEFAULT;
    }
  }
}
