package com.pelbetra.base.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelbetra.base.activities.ReplyCreator;
import com.pelbetra.base.models.Post;

public final class PostUtils {
    private static final long LIKE_POP_DURATION = 100;

    private PostUtils() {
    }

    /**
     * The like effect: the view pops up to 130% and back.
     */
    public static void like(View view) {
        view.animate().cancel();
        view.animate()
                .scaleX(1.3f)
                .scaleY(1.3f)
                .setDuration(LIKE_POP_DURATION)
                .withEndAction(() -> view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(LIKE_POP_DURATION)
                        .start())
                .start();
    }

    /**
     * A root post opens its comments with the keyboard up. A comment or reply is handed to the
     * reply creator, to be answered where it was opened from.
     */
    public static void comments(Context context, ReplyCreator replyCreator, Post post) {
        if (post.isRoot()) {
            context.startActivity(IntentFactory.posts(context, post, true));
        } else {
            replyCreator.createReply(post.id, post.user.getUsername(), "");
        }
    }

    public static void expandLikesCountTouchArea(Context context, TextView likesCount) {
        ViewUtils.expandTouchArea(context, likesCount);
    }
}
