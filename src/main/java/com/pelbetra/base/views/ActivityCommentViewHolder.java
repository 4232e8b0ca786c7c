package com.pelbetra.base.views;

import android.content.Context;
import android.view.View;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Activity;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;

import java.util.List;

/**
 * The view holder for a single comment related activity.
 * This view holder uses the owner (the user who invoked the action), the recipient (the resource
 * where the action was invoked on to) and the trackable (the resource which triggered the activity).
 */
public class ActivityCommentViewHolder extends ActivityViewHolder {

    protected Object owner;
    protected Object trackable;
    protected Object recipient;

    public ActivityCommentViewHolder(View itemView, Context context) {
        super(itemView);
    }


    /**
     * Initialise the view
     * @param activity a single activity
     */
    public void setUp(List<Activity> activity) {
        // Only the first activity is read, and the list must not be empty.
        owner = activity.get(0).owner;
        recipient = activity.get(0).recipient;
        trackable = activity.get(0).trackable;

        draw(owner, trackable, recipient);
        touch();
        menu();
    }


    /**
     * Draws the view for the activity
     * @param owner owner
     * @param trackable trackable
     * @param recipient recipient
     */
    public void draw(Object owner, Object trackable, Object recipient) {

        // Each part is drawn only when it has the expected type. null or other types are skipped.
        if (owner instanceof User) {
            drawOwner((User) owner);
        }

        if (trackable instanceof Post) {
            drawTrackable((Post) trackable);
            // The small comment icon is set only when the trackable is a Post.
            bubbleIconSmall.setImageResource(R.drawable.ic_comment_sm);
        }

        if (recipient instanceof Post) {
            drawRecipient((Post) recipient);
        }
    }


    /**
     * Dispatches touch events to the correct activity
     * in the desired context
     */
    public void touch() {
        // The whole item
        initTouchListener(ActivityViewHolder.Keys.COMMENT, itemView, trackable, false);

        // The comment icon and comment text
        initTouchListener(ActivityViewHolder.Keys.COMMENT, actionIcon, trackable, true);
        // The whole item, the icon and the text all dispatch to the trackable.
        initTouchListener(ActivityViewHolder.Keys.COMMENT, actionText, trackable, true);
    }


    /**
     * Adds overflow items to the context menu
     */
    public void menu() {
        addMenu(5, R.string.menu_extension_like);
        addMenu(7, R.string.menu_extension_comment);
        addMenu(6, R.string.menu_extension_root);
    }
}
