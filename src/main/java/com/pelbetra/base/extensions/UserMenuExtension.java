/*
 * Builds a bottom-sheet menu for a user profile. It has one link entry for each non-empty social
 * handle, plus block or unblock when the user is not the current one. Link entries open a browser
 * intent directly from onClick. The block entries call the listener, which may be null.
 */
package com.pelbetra.base.extensions;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;

import de.mrapp.android.bottomsheet.BottomSheet;

public class UserMenuExtension {
    private static final int MENU_ID_TWITTER = 1;
    private static final int MENU_ID_INSTAGRAM = 2;
    private static final int MENU_ID_FACEBOOK = 3;
    private static final int MENU_ID_BLOCK = 4;
    private static final int MENU_ID_UNBLOCK = 5;

    protected UserMenuExtension() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * When isCurrentUser is true, block and unblock are left out, so the sheet holds only link
     * entries and may have none.
     */
    public static BottomSheet showUserMenu(@NonNull Context context, @NonNull User user, boolean isCurrentUser, @Nullable OnMenuClickListener listener) {
        TextView titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_menu_title, null);
        titleView.setText(context.getString(R.string.menu_extension_user_title, user.getName()));

        BottomSheet.Builder builder = new BottomSheet.Builder(context);
        builder.setCustomTitle(titleView);
        builder.setItemColor(context.getResources().getColor(R.color.colorText));
        builder.setDividerColor(context.getResources().getColor(R.color.divider_gray));
        builder.setDimAmount(.5f);
        builder.addDivider();

        // TextUtils.isEmpty treats null and empty strings alike, so a missing handle adds no
        // entry.
        if (!TextUtils.isEmpty(user.getTwitter())) {
            builder.addItem(MENU_ID_TWITTER, context.getString(R.string.twitter));
        }

        if (!TextUtils.isEmpty(user.getInstagram())) {
            builder.addItem(MENU_ID_INSTAGRAM, context.getString(R.string.instagram));
        }

        if (!TextUtils.isEmpty(user.getFacebook())) {
            builder.addItem(MENU_ID_FACEBOOK, context.getString(R.string.facebook));
        }

        // Only one of block and unblock appears, chosen by the current state: a blocked user gets
        // unblock.
        if (!isCurrentUser) {
            if (user.isBlocked()) {
                builder.addItem(MENU_ID_UNBLOCK, context.getString(R.string.menu_extension_unblock));
            }
            else {
                builder.addItem(MENU_ID_BLOCK, context.getString(R.string.menu_extension_block));
            }
        }

        // The click handler is set even with a null listener, because link entries need no
        // listener and onClick checks it only for the block entries.
        builder.setOnItemClickListener((parent, view, position, id) -> onClick((int) id, user, context, listener));
        return builder.create();
    }

    protected static void onClick(int id, User user, Context context, OnMenuClickListener listener) {
        switch (id) {
            case MENU_ID_TWITTER:
                // The stored handle is appended to the site's base address without changes.
                context.startActivity(IntentFactory.browser(context, "http://twitter.com/" + user.getTwitter()));
                break;
            case MENU_ID_INSTAGRAM:
                context.startActivity(IntentFactory.browser(context, "http://instagram.com/" + user.getInstagram()));
                break;
            case MENU_ID_FACEBOOK:
                context.startActivity(IntentFactory.browser(context, "http://facebook.com/" + user.getFacebook()));
                break;
            // With a null listener, block and unblock clicks do nothing.
            case MENU_ID_BLOCK:
                if (listener != null) {
                    listener.block(user);
                }
                break;
            case MENU_ID_UNBLOCK:
                if (listener != null) {
                    listener.unblock(user);
                }
                break;
        }
    }

    public interface OnMenuClickListener {
        void block(User user);
        void unblock(User user);
    }
}
