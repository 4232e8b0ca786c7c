/*
 * Default handlers for taps inside post cards and linked text, each turning a tap into a screen,
 * dialog or share action through IntentFactory or DetailUrlDialog. Subclasses inherit these and
 * may override single ones, as the comment-bar fragment does for comment taps.
 */
package com.pelbetra.base.fragments;

import android.view.View;

import com.pelbetra.base.activities.DetailUrlDialog;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.PostUtils;
import com.pelbetra.base.views.LikeIconView;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.PostCardView;

public abstract class InjectedInteractionFragment<P extends HoneycommbPresenter>
  extends InjectedFragment<P> implements PostCardView.OnInteractionListener {

  @Override public void onUserClicked(User user) {
    startActivity(IntentFactory.user(getActivity(), user.id));
  }

  @Override public void onLikesClicked(Post post) {
    startActivity(IntentFactory.likes(getActivity(), post.id));
  }

  @Override public void onLiked(Post post, View v) {
    PostUtils.like(v);
    // The icon flips only when the tapped view is a LikeIconView, and other views get only the
    // PostUtils effect.
    if (v instanceof LikeIconView) {
      ((LikeIconView) v).toggleLike();
    }
  }

  @Override public void onShareClicked(Post post) {
    IntentFactory.share(getActivity(), post);
  }

  @Override public void onContentClicked(Post post, View v) {
    // Content taps open the post without the keyboard, while comment taps pass on the caller's
    // keyboard flag.
    startActivity(IntentFactory.posts(getActivity(), post, false));
  }

  @Override public void onCommentClicked(Post post, View v, boolean keyboard) {
    startActivity(IntentFactory.posts(getActivity(), post, keyboard));
  }

  /**
   * Link text clicks
   */

  @Override public void url(LinkedTextView.ClickableUrlSpan span, UrlMeta meta) {
    DetailUrlDialog dialog = new DetailUrlDialog(getContext());
    dialog.setMeta(meta);
    dialog.setSpan(span);
    dialog.show();
  }

  @Override public void hashtag(String hashtag) {
    startActivity(IntentFactory.hashtag(getContext(), hashtag, true));
  }

  @Override public void mention(String username) {
    // Mentions open the profile by username, whereas onUserClicked opens it by user id.
    startActivity(IntentFactory.user(getContext(), username));
  }
}
