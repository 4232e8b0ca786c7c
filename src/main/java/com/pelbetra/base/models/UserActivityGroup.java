package com.pelbetra.base.models;

/**
 * One entry of a user's activity. The child is the activity itself (a post, comment, reply, like or
 * follow), the parent the activity of the post it belongs to, and the child's parent the comment a
 * reply answers.
 */
public class UserActivityGroup {
    private Activity childActivity;
    private Activity parentActivity;
    private Activity childParentActivity;

    public Activity getChildActivity() {
        return childActivity;
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public Activity getChildParentActivity() {
        return childParentActivity;
    }
}
