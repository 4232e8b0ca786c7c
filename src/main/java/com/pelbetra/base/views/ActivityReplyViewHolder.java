/*
 * Renders a comment or reply notification from the first activity. The trackable post supplies the
 * verb, the action label and the bubble preview, while the recipient post is named in the
 * description and opened on tap. The menu entries are fixed whatever the post kinds are.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.view.View;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Activity;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;

import java.util.List;

public class ActivityReplyViewHolder extends ActivityViewHolder {

  protected Object owner;
  protected Object trackable;
  protected Object recipient;

  public ActivityReplyViewHolder(View itemView, Context context) {
    super(itemView);
  }

  public void setUp(List<Activity> data) {
    this.owner = data.get(0).owner;
    this.trackable = data.get(0).trackable;
    this.recipient = data.get(0).recipient;
    draw(owner, trackable, recipient);
    touch();
    menu();
  }

  public void draw(Object owner, Object trackable, Object recipient) {
    if (owner instanceof User) {
      drawOwner((User) owner);
    }
    // drawTrackable also sets the action icon and label for comments and replies, which is why
    // touch leaves them alone.
    if (trackable instanceof Post) {
      drawTrackable((Post) trackable);
      bubbleIconSmall.setImageResource(R.drawable.ic_reply_sm);
    }
    if (recipient instanceof Post) {
      drawRecipient((Post) recipient);
    }
  }

  public void touch() {
    initTouchListener(Keys.COMMENT, itemView, recipient, false);
    initTouchListener(Keys.COMMENT, actionIcon, recipient, true);
    initTouchListener(Keys.COMMENT, actionText, recipient, true);
  }

  public void menu() {
    addMenu(5, R.string.menu_extension_like);
    addMenu(7, R.string.menu_extension_reply);
    addMenu(6, R.string.menu_extension_root);
  }
}
