/*
 * Builds a bottom-sheet menu for an activity entry and turns the picked entry back into a listener
 * callback. showActivityMenu adds entries under the id constants according to the read state. The
 * sheet's click handler passes the item id to onClick, which picks the matching
 * OnMenuClickListener method. The class is used only through its static methods.
 */
package com.pelbetra.base.extensions;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pelbetra.base.R;

import de.mrapp.android.bottomsheet.BottomSheet;

import java.util.ArrayList;

public class ActivityMenuExtension {
    /**
     * These values double as the sheet's item ids, so a caller's Item ids have to use them for
     * onClick to route the click.
     */
    public static final int MENU_ID_DELETE = 1;
    public static final int MENU_ID_MARK_READ = 2;
    public static final int MENU_ID_MARK_UNREAD = 3;
    public static final int MENU_ID_PROFILE = 4;
    public static final int MENU_ID_LIKE = 5;
    public static final int MENU_ID_POST = 6;
    public static final int MENU_ID_COMMENT = 7;
    public static final int MENU_ID_REPLY = 9;

    /**
     * The constructor throws, and a subclass would also throw through its super call, so no
     * instance can be created.
     */
    protected ActivityMenuExtension() {
        throw new AssertionError("Cannot instantiate");
    }

    /**
     * Returns the built sheet without showing it, so the caller decides when to display it.
     */
    public static BottomSheet showActivityMenu(@NonNull Context context, @NonNull ArrayList<Item> items, @NonNull boolean isRead, @Nullable OnMenuClickListener listener) {
        TextView titleView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_menu_title, null);
        titleView.setText(R.string.menu_extension_activity_title);

        BottomSheet.Builder builder = new BottomSheet.Builder(context);
        builder.setCustomTitle(titleView);
        builder.setItemColor(context.getResources().getColor(R.color.colorText));
        builder.setDividerColor(context.getResources().getColor(R.color.divider_gray));
        builder.setDimAmount(.5f);
        builder.addDivider();
        // With isRead true, the caller's items and mark-read are left out, and the sheet holds
        // only mark-unread and delete.
        if (isRead) {
            builder.addItem(MENU_ID_MARK_UNREAD, R.string.menu_extension_unread);
        }
        else {
            for (Item item : items) {
                builder.addItem(item.id, item.title);
            }

            builder.addItem(MENU_ID_MARK_READ, R.string.menu_extension_read);
        }
        // Delete is added in both branches and always comes last.
        builder.addItem(MENU_ID_DELETE, R.string.menu_extension_delete);
        // Without a listener no click handler is set, so picking an entry triggers no callback.
        if (listener != null) {
            // The sheet reports the item id as a long, and it is narrowed back to the int
            // constants.
            builder.setOnItemClickListener((parent, view, position, id) -> onClick((int) id, listener));
        }

        return builder.create();
    }

    /**
     * Reply, post and comment share one callback with the id passed through; for example, picking
     * reply calls onPostActivity(9). Ids not matched by a case are ignored.
     */
    protected static void onClick(int id, OnMenuClickListener listener) {
        switch (id) {
            case MENU_ID_DELETE:
                listener.onDeleteActivity();
                break;
            case MENU_ID_MARK_UNREAD:
                listener.onReadActivity(false);
                break;
            case MENU_ID_MARK_READ:
                listener.onReadActivity(true);
                break;
            case MENU_ID_PROFILE:
                listener.onProfileActivity();
                break;
            case MENU_ID_LIKE:
                listener.onLikeActivity();
                break;
            case MENU_ID_REPLY:
            case MENU_ID_POST:
            case MENU_ID_COMMENT:
                listener.onPostActivity(id);
                break;
        }
    }

    public interface OnMenuClickListener {
        void onDeleteActivity();
        void onPostActivity(int id);
        void onReadActivity(boolean isRead);
        void onProfileActivity();
        void onLikeActivity();
    }

    /**
     * Holds a caller-supplied extra entry: an id from the constants above and a string resource
     * for its label.
     */
    public static class Item {
        public final int id;
        @StringRes
        public final int title;

        public Item(int id, @StringRes int titleRes) {
            this.id = id;
            title = titleRes;
        }
    }
}
