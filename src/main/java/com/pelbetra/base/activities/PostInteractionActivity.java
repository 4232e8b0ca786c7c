/*
 * Base activity that turns post-card interactions into navigation, mostly by starting intents
 * built by IntentFactory, while subclasses supply the presenter type. A user is opened by id from
 * a card but by username from a mention. Like and menu clicks do nothing here, so subclasses must
 * override them to act.
 */
package com.pelbetra.base.activities;

import android.view.View;

import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.PostCardView;

public abstract class PostInteractionActivity<P extends HoneycommbPresenter> extends InjectedActivity<P> implements PostCardView.OnInteractionListener {
  @Override
  public void onUserClicked(User user) {
    startActivity(IntentFactory.user(this, user.id));
  }

  @Override
  public void onLikesClicked(Post post) {
    startActivity(IntentFactory.likes(this, post.id));
  }

  @Override
  public void onLiked(Post post, View animation) {
    //no-op
  }

  @Override
  public void url(LinkedTextView.ClickableUrlSpan span, UrlMeta urlMeta) {
    // A link tap opens a DetailUrlDialog holding both the link metadata and the clicked span,
    // instead of navigating straight away.
    DetailUrlDialog dialog = new DetailUrlDialog(this);
    dialog.setMeta(urlMeta);
    dialog.setSpan(span);
    dialog.show();
  }

  @Override public void onMenuClicked(Post post) {
    //no-op
  }

  @Override public void onShareClicked(Post post) {
    // Only the activity and the post are handed to IntentFactory.share; no startActivity call is
    // made here.
    IntentFactory.share(this, post);
  }

  @Override public void onContentClicked(Post post, View animationTarget) {
    // A content tap opens the post screen with showKeyboard false; a comment tap passes the card's
    // own showKeyboard flag through.
    startActivity(IntentFactory.posts(this, post, false));
  }

  @Override public void onCommentClicked(Post post, View animationTarget, boolean showKeyboard) {
    startActivity(IntentFactory.posts(this, post, showKeyboard));
  }

  @Override public void hashtag(String hashtag) {
    startActivity(IntentFactory.hashtag(this, hashtag, true));
  }

  @Override public void mention(String username) {
    startActivity(IntentFactory.user(this, username));
  }
}
