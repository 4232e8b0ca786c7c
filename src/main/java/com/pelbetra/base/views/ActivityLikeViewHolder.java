/*
 * Renders a grouped "like" notification. setUp collects the owner of every grouped activity and
 * takes trackable and recipient from the first entry. It then fills the description strings, the
 * action button and the menu entries that ActivityViewHolder declares. It depends on init having
 * cleared those strings and created the menu list, and it leaves joining the final text to redraw.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.view.View;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Activity;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;

import java.util.ArrayList;
import java.util.List;

public class ActivityLikeViewHolder extends ActivityViewHolder {

  /**
   * One owner per grouped activity, in list order. The first is named in the text, and all of them
   * are passed to drawTrackables to fill the small avatar slots by position.
   */
  protected List<Object> owners;
  protected Object trackable;
  protected Object recipient;
  /**
   * Number of likers supplied by the caller; it is used only to build the "and N others" suffix.
   */
  protected int count;

  public ActivityLikeViewHolder(View itemView, Context context) {
    super(itemView);
  }

  /**
   * data must hold at least one entry, because entry 0 supplies trackable and recipient and draw
   * reads owners.get(0).
   */
  public void setUp(List<Activity> data, int count) {
    this.owners = new ArrayList<>();
    for (Activity activity : data) {
      owners.add(activity.owner);
    }
    this.trackable = data.get(0).trackable;
    this.recipient = data.get(0).recipient;
    this.count = count;
    draw(owners, trackable, recipient);
    touch();
    menu();
  }

  public void draw(List<Object> owners, Object trackable, Object recipient) {
    Object owner = owners.get(0);
    if (owner instanceof User) {
      drawOwner((User) owner);
      // Example: count 3 gives c = 2, so the owner string gains " and 2 others", while count 2
      // gives " and 1 other". The avatar row is shown only when there is more than one liker.
      if (count > 1) {
        int c = count - 1;
        ownerString += " and " + String.valueOf(c) + (c==1? " other" : " others");
        bubbleUsers.setVisibility(View.VISIBLE);
      }
    }

    // A like has no quoted content, so the bubble is hidden and the verb is a fixed phrase rather
    // than one taken from a post.
    bubble.setVisibility(View.GONE);

    trackableString = "liked your ";
    drawTrackables(owners);

    if (recipient instanceof Post) {
      drawRecipient((Post) recipient);
    }
  }

  public void touch() {
    if (recipient instanceof Post) {
      Post p = (Post) recipient;
      if (p.isRoot()) {
        actionIcon.setImageResource(R.drawable.ic_comment);
        actionText.setText("Comment");
      }
      else if (p.isComment()) {
        actionIcon.setImageResource(R.drawable.ic_reply);
        actionText.setText("Reply");
      }
      else if (p.isReply()) {
        actionIcon.setImageResource(R.drawable.ic_reply);
        actionText.setText("@Reply");
      }
    }
    // The whole row, the action icon and the action label all open the liked post. Only the icon
    // and label pass override true, which reaches comments as its focus flag.
    initTouchListener(Keys.LIKE, itemView, recipient, false);
    initTouchListener(Keys.LIKE, actionIcon, recipient, true);
    initTouchListener(Keys.LIKE, actionText, recipient, true);
  }

  /**
   * onPostActivity handles types 6, 7 and 9, and 6 opens the root post. Every non-root post
   * therefore also gets an entry that leads back to its root.
   */
  public void menu() {
    if (recipient instanceof Post) {
      Post p = (Post) recipient;
      if (p.isRoot()) {
        addMenu(6, R.string.menu_extension_root);
      }
      else if (p.isComment()) {
        addMenu(7, R.string.menu_extension_comment);
        addMenu(6, R.string.menu_extension_root);
      }
      else if (p.isReply()) {
        addMenu(9, R.string.menu_extension_reply);
        addMenu(6, R.string.menu_extension_root);
      }
    }
  }
}
