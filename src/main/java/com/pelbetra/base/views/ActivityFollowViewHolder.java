/*
 * Shows a grouped "added you" activity: the first owner is drawn, the count adds an "and N others"
 * suffix, and the action button follows or unfollows that first owner. A click's result comes back
 * through updateAction, which stores the new user and reruns touch, so the label and listeners
 * reflect the new follow state.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.view.View;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Activity;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.RxUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ActivityFollowViewHolder extends ActivityViewHolder {
  protected Disposable subscription;

  protected List<Object> owners;
  protected Object trackable;
  protected Object recipient;

  protected int count;


  public ActivityFollowViewHolder(View itemView, Context context) {
    super(itemView);
  }


  /**
   * Owners come from every activity in the list, while trackable and recipient come from the first
   * one only; the list must not be empty.
   */
  public void setUp(List<Activity> activity, int count) {
    owners = new ArrayList<>();

    for (Activity ele : activity) {
      owners.add(ele.owner);
    }

    trackable = activity.get(0).trackable;
    recipient = activity.get(0).recipient;

    this.count = count;

    draw(owners, trackable, recipient);
    touch();
    menu();
  }


  public void draw(List<Object> owners, Object trackable, Object recipient) {
    Object owner = owners.get(0);

    if (owner instanceof User) {
      drawOwner((User) owner);

      if (count > 1) {
        // With count 3 the suffix is " and 2 others"; with count 2 it is " and 1 other"; a count
        // of 1 or less adds nothing.
        ownerString += " and " + String.valueOf(count - 1) + ((count - 1 == 1) ? " other" : " others");
        bubbleUsers.setVisibility(View.VISIBLE);
      }
    }

    bubble.setVisibility(View.GONE);
    trackableString = "added you. ";
    drawTrackables(owners);
  }


  public void touch() {
    // If the first owner is not a User, no listeners or label are set.
    if (owners.get(0) instanceof User) {
      User followee = (User) owners.get(0);

      // The previous subscription is disposed before new listeners are installed; the click
      // handler then stores the new one.
      RxUtils.dispose(subscription);
      View.OnClickListener onClickListener = view -> {
        if (followee.isFollowing()) {
          subscription = presenter.unfollow(followee).subscribe(this::updateAction);
        } else {
          subscription = presenter.follow(followee).subscribe(this::updateAction);
        }
      };

      actionText.setOnClickListener(onClickListener);
      actionIcon.setOnClickListener(onClickListener);
      initTouchListener(ActivityViewHolder.Keys.FOLLOW, itemView, followee, false);

      actionIcon.setImageResource(R.mipmap.ic_follow);
      if (followee.isFollowing()) {
        actionText.setText(R.string.added);
      } else {
        actionText.setText(R.string.add_to_home);
      }
    }
  }


  public void menu() {
    addMenu(4, R.string.menu_extension_profile);
  }


  private void updateAction(User user) {
    // Stores the user returned by follow or unfollow in both places that hold the first owner,
    // then rebinds so isFollowing is read afresh.
    activity.get(0).owner = user;
    owners.set(0, user);
    touch();
  }
}
