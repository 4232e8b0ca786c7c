/*
 * Builds a bottom-sheet menu for a post. Which entries appear depends on whether the current user
 * wrote the post, whether the post is a root post, and whether the community allows sharing.
 * Clicks are passed to onClick, which calls the listener method for that entry with the same post.
 */
package com.pelbetra.base.extensions;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;

import de.mrapp.android.bottomsheet.BottomSheet;

public class PostMenuExtension {
    /**
     * These ids are private and exist only to match the sheet's item ids in onClick.
     */
    private static final int MENU_ID_DELETE = 1;
    private static final int MENU_ID_FLAG = 2;
    private static final int MENU_ID_EDIT = 3;
    private static final int MENU_ID_SHARE = 4;

    protected PostMenuExtension() {
        throw new AssertionError("Cannot instantiate");
    }

    public static BottomSheet showPostMenu(@NonNull Context context, @NonNull Post post, @NonNull User currentUser, @NonNull Community currentCommunity, @Nullable OnMenuClickListener listener) {
        TextView titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_menu_title, null);
        // The title uses the "me" string when the current user wrote the post, and otherwise
        // formats the author's name into it.
        String title = post.user.equals(currentUser) ? context.getString(R.string.menu_extension_post_title_me) : context.getString(R.string.menu_extension_post_title, post.user.getName());
        titleView.setText(title);

        BottomSheet.Builder builder = new BottomSheet.Builder(context);
        builder.setCustomTitle(titleView);
        builder.setItemColor(context.getResources().getColor(R.color.colorText));
        builder.setDividerColor(context.getResources().getColor(R.color.divider_gray));
        builder.setDimAmount(.5f);
        builder.addDivider();

        // Edit and delete are offered only for the current user's own posts.
        if (post.user.equals(currentUser)) {
            builder.addItem(MENU_ID_EDIT, context.getString(R.string.menu_extension_edit));
            builder.addItem(MENU_ID_DELETE, context.getString(R.string.menu_extension_delete));
        }

        // Share appears only for non-root posts, and only when the community has social sharing
        // turned on.
        if (!post.isRoot() && currentCommunity.getSocialSharing()) {
            builder.addItem(MENU_ID_SHARE, context.getString(R.string.menu_extension_share_post));
        }

        // Flag is added for every post, always as the last entry.
        builder.addItem(MENU_ID_FLAG, context.getString(R.string.menu_extension_flag));

        // With a null listener no click handler is set, so the entries do nothing when picked.
        if (listener != null) {
            builder.setOnItemClickListener((parent, view, position, id) -> onClick((int) id, post, listener));
        }

        return builder.create();
    }

    protected static void onClick(int id, Post post, OnMenuClickListener listener) {
        switch (id) {
            case MENU_ID_DELETE:
                listener.onDeletePost(post);
                break;
            case MENU_ID_FLAG:
                // Picking flag on a post that already has the user's flag does nothing, so
                // onFlagPost is never called for such a post.
                if (!post.hasUserFlag()) {
                    listener.onFlagPost(post);
                }
                break;
            case MENU_ID_EDIT:
                listener.onEditPost(post);
                break;
            case MENU_ID_SHARE:
                listener.onSharePost(post);
                break;
        }
    }

    public interface OnMenuClickListener {
        void onDeletePost(Post post);
        void onFlagPost(Post post);
        void onEditPost(Post post);
        void onSharePost(Post post);
    }
}
