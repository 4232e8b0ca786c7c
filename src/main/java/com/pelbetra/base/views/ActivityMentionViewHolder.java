/*
 * Renders a "mentioned you" notification from the first activity only. draw names the owner,
 * states which kind of post held the mention and shows that post's body in the bubble. touch
 * points the row and action button at the post, and menu adds the post entries. Like the other
 * activity holders it only fills strings that redraw later joins, so init must run before setUp.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.view.View;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Activity;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;

import java.util.List;

public class ActivityMentionViewHolder extends ActivityViewHolder {

  protected Object owner;
  protected Object trackable;
  protected Object recipient;

  public ActivityMentionViewHolder(View itemView, Context context) {
    super(itemView);
  }

  /**
   * Only entry 0 is read, so data must be non-empty; any later entries are ignored.
   */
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

    trackableString = "mentioned you in a ";

    if (recipient instanceof Post) {
      Post p = (Post) recipient;
      // drawRecipient fills recipientString with a quoted excerpt, but the branches below replace
      // it with a bare noun. The description therefore reads, for example, "mentioned you in a
      // comment. ", and the full body appears in the bubble instead.
      drawRecipient(p);
      if (p.isRoot()) {
        recipientString = "post. ";
      }
      else if (p.isComment()) {
        recipientString = "comment. ";
      }
      else if (p.isReply()) {
        recipientString = "reply. ";
      }
      // The bubble is text-only here: the large icon is hidden and the small icon carries the
      // handle glyph.
      bubbleIcon.setVisibility(View.GONE);
      bubbleText.setText(p.body);
      bubbleIconSmall.setImageResource(R.drawable.ic_handle_sm);
    }
  }

  public void touch() {
    if (recipient instanceof Post) {
      Post p = (Post) recipient;
      if (p.isRoot()) {
        actionText.setText("Comment");
        actionIcon.setImageResource(R.drawable.ic_comment);
      }
      else if (p.isComment()) {
        actionText.setText("Reply");
        actionIcon.setImageResource(R.drawable.ic_comment);
      }
      else if (p.isReply()) {
        actionText.setText("@Reply");
        actionIcon.setImageResource(R.drawable.ic_reply);
      }
    }
    // A tap on the row or the action button marks the activity read and then opens the post
    // through the COMMENT branch of handleTouch.
    initTouchListener(Keys.COMMENT, itemView, recipient, false);
    initTouchListener(Keys.COMMENT, actionIcon, recipient, true);
    initTouchListener(Keys.COMMENT, actionText, recipient, true);
  }

  public void menu() {
    if (recipient instanceof Post) {
      Post p = (Post) recipient;
      if (p.isRoot()) {
        addMenu(6, R.string.menu_extension_mention);
      }
      else if (p.isComment()) {
        addMenu(7, R.string.menu_extension_mention);
      }
      else if (p.isReply()) {
        addMenu(9, R.string.menu_extension_mention);
      }
      // Every post kind also gets the root-post entry. onPostActivity resolves that entry by
      // fetching the root when the post is not itself one.
      addMenu(6, R.string.menu_extension_root);
    }
  }
}
