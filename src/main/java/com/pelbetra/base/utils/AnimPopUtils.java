package com.pelbetra.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.models.Post;

public final class AnimPopUtils {
    private AnimPopUtils() {
    }

    /**
     * Opens the post screen animated out of the tapped view. The post is stored as the temporary
     * post, so the screen draws it at once instead of waiting for the network. From Lollipop on, a
     * view with a transition name becomes the shared element.
     */
    public static void startPosts(Activity activity, Preferences preferences, Post post, View view, boolean showKeyboard) {
        preferences.setTemporaryPost(post);

        Intent intent = IntentFactory.posts(activity, post, showKeyboard);
        intent.putExtra(PostViewActivity.EXTRA_ANIMATED, true);

        Bundle options = null;
        String transitionName = ViewCompat.getTransitionName(view);
        if (AndroidUtils.canTarget(Build.VERSION_CODES.LOLLIPOP) && transitionName != null) {
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, transitionName).toBundle();
        }
        activity.startActivity(intent, options);
    }
}
