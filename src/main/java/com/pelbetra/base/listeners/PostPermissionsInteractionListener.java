/*
 * Handles post card interactions for a group by sending most of them to one group permissions
 * screen. The intent is built once from the group id and reused for comments, likes, the likes
 * list, share, menu, content taps, hashtags and mentions. User taps instead open that user's
 * profile, and URL taps show a DetailUrlDialog carrying the link's metadata and span.
 */
package com.pelbetra.base.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelbetra.base.activities.DetailUrlDialog;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.PostCardView;

public class PostPermissionsInteractionListener implements PostCardView.OnInteractionListener {
  private final Context context;
  /**
   * Built once in the constructor and started again on each redirected interaction.
   */
  private final Intent intent;

  public PostPermissionsInteractionListener(Context context, String groupId) {
    this.context = context;
    intent = IntentFactory.groupPermissions(context, groupId);
  }

  @Override public void onUserClicked(User user) {
    // The profile is opened by the user's id, ignoring the group.
    context.startActivity(IntentFactory.user(context, user.id));
  }

  @Override public void onCommentClicked(Post post, View view, boolean openKeyboard) {
    context.startActivity(intent);
  }

  @Override public void onLiked(Post post, View view) {
    context.startActivity(intent);
  }

  @Override public void onLikesClicked(Post post) {
    context.startActivity(intent);
  }

  @Override public void onShareClicked(Post post) {
    context.startActivity(intent);
  }

  @Override public void onMenuClicked(Post post) {
    context.startActivity(intent);
  }

  @Override public void onContentClicked(Post post, View view) {
    context.startActivity(intent);
  }

  @Override public void url(LinkedTextView.ClickableUrlSpan span, UrlMeta meta) {
    // The dialog receives both the metadata and the clicked span before it is shown.
    DetailUrlDialog dialog = new DetailUrlDialog(context);
    dialog.setMeta(meta);
    dialog.setSpan(span);
    dialog.show();
  }

  @Override public void hashtag(String hashtag) {
    context.startActivity(intent);
  }

  @Override public void mention(String mention) {
    context.startActivity(intent);
  }
}
