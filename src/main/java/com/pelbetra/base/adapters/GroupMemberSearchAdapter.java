/*
 * Lists group members under a search row: position 0 belongs to the search delegate, and each
 * later position is a member shifted by one. Counts, lookups, inserts, removals and change notices
 * all apply that one-row offset. Adds skip members already present, and the last member's id is
 * kept as maxId. The search methods forward to the search delegate when it exists.
 */
package com.pelbetra.base.adapters;

import android.content.Context;

import com.pelbetra.base.adapters.delegates.GroupMemberDelegate;
import com.pelbetra.base.adapters.delegates.GroupMemberSearchDelegate;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.User;

import io.reactivex.Observable;

import java.util.Collection;

public class GroupMemberSearchAdapter extends BaseDelegateAdapter<GroupUser> {
    private static final int TYPE_SEARCH = 0;
    private static final int TYPE_RESULT = 1;

    protected GroupMemberSearchDelegate searchDelegate;
    protected GroupMemberDelegate memberDelegate;

    private String maxId = null;

    public GroupMemberSearchAdapter(Context context, User user, int permission, int groupPrivacy, OnSearchInteraction interaction, OnRowClickListener listener) {
        searchDelegate = new GroupMemberSearchDelegate(context, interaction);
        memberDelegate = new GroupMemberDelegate(context, user, permission, groupPrivacy, listener);
        addDelegate(searchDelegate, TYPE_SEARCH);
        addDelegate(memberDelegate, TYPE_RESULT);
    }

    // Position 0 is the search row
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public GroupUser getItem(int position) {
        // Position 0 has no model, and position n maps to member n-1, e.g. position 3 is the third
        // member.
        return position == 0 ? null : super.getItem(position - 1);
    }

    @Override
    public void addAll(Collection<? extends GroupUser> items) {
        // Only members not already present by equals are appended. The notified range starts one
        // past the old size to skip the search row: 5 members plus 3 new ones notifies positions 6
        // to 8.
        int oldPosition = this.items.size();
        for(GroupUser item : items) {
            if(!this.items.contains(item)) {
                this.items.add(item);
            }
        }
        notifyItemRangeInserted(oldPosition + 1, this.items.size() - oldPosition);

        // After any add, maxId becomes the id of the last member in the list, even when every
        // incoming member was a duplicate.
        if (!this.items.isEmpty()) {
            setMaxId(getItem(getItemCount() - 1).id);
        }
    }

    @Override
    public void clear() {
        int removed = items.size();
        items.clear();
        // The removal notice starts at 1 so the search row stays in place.
        notifyItemRangeRemoved(1, removed);
    }

    public boolean update(User user) {
        // Starts at 1 so the counter equals the adapter position of the current member. The user
        // is swapped inside the existing GroupUser rather than replacing the row.
        int count = 1;
        for (GroupUser groupUser : items) {
            if (groupUser.getUser().equals(user)) {
                groupUser.setUser(user);

                notifyItemChanged(count);
                return true;
            }
            count++;
        }

        return false;
    }

    public String getMaxId() {
        return maxId;
    }

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    @Override
    public int getItemViewType(int position) {
        // Matches getItem: row 0 is the search row, and every other row is a result.
        return position == 0 ? TYPE_SEARCH : TYPE_RESULT;
    }

    public Observable<CharSequence> getTextObservable() {
        return searchDelegate != null ? searchDelegate.getTextObservable() : null;
    }

    public void toggleVerifiedFilter(boolean filterOn, String keyword) {
        if(searchDelegate != null) {
            searchDelegate.toggleVerifiedFilter(filterOn, keyword);
        }
    }

    public void drawKeyboard() {
        if(searchDelegate != null) {
            searchDelegate.drawKeyboard();
        }
    }

    public void drawEmptyState(boolean isEmpty, String text) {
        if(searchDelegate != null) {
            searchDelegate.drawEmptyState(isEmpty, text);
        }
    }

    public interface OnSearchInteraction {
        void onTouchVerifiedFilter();
    }

    public interface OnRowClickListener {
        void onTouchFollow(User user);

        void onTouchUser(User user);
    }

}
