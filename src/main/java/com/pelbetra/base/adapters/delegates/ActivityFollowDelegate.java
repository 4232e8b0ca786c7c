/*
 * Renders a "follow.create" activity group. The row has a styled sentence naming the follower and
 * the followed user, and a header view for the followed user. Clicking the header is passed to the
 * interaction listener. Only the group's child activity is read: its owner is the follower and its
 * recipient is the user who was followed. The accent colour is read once and shared by the text
 * and the header, so both use the same community colour.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.utils.ActivityDelegateUtils;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.UserActivityFollowView;

import java.util.List;

public class ActivityFollowDelegate extends AdapterDelegate<UserActivityGroup> {
    private Community community;
    private Context context;
    private PostCardView.OnInteractionListener listener;

    public ActivityFollowDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
        super(context);
        this.context = context;
        this.community = community;
        this.listener = listener;
    }

    @Override
    public boolean isDelegateForItem(UserActivityGroup item, int itemPosition, List<UserActivityGroup> items) {
        // Matches only an exact key. A null key yields false, but a missing child activity would
        // throw.
        return "follow.create".equals(item.getChildActivity().key);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.adapter_activity_delegate_follow, parent, false);
        return new ActivityFollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserActivityGroup item, int itemPosition, RecyclerView.ViewHolder holder) {
        ActivityFollowViewHolder h = ((ActivityFollowViewHolder) holder);

        int accentColor = community.getAccentColor();
        // Both casts assume the owner and the recipient of a follow activity are Users. Any other
        // type throws ClassCastException.
        User follower = (User) item.getChildActivity().owner;
        User toUser = (User) item.getChildActivity().recipient;

        // The format string takes two arguments in order: the follower's name, then the followed
        // user's name. The follower's name is also passed alone to the styling helper.
        h.followText.setText(ActivityDelegateUtils.stylizeVerifiedName(follower.getName(),
                                                                       context.getString(R.string.delegate_activity_follow_added_to_home, follower.getName(), toUser.getName()),
                                                                       accentColor));
        h.headerView.setAccentColor(accentColor);
        h.headerView.setUser(toUser);
        // A new listener is set on each bind and captures this row's toUser. A recycled header
        // therefore reports the user it currently shows.
        h.headerView.setOnClickListener(view -> {
            // With no listener, clicks are ignored.
            if (listener != null) {
                listener.onUserClicked(toUser);
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * The fields are filled by ButterKnife in the constructor. They must match the ids that the
     * binding class looks up.
     */
    static class ActivityFollowViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_activity_delegate_follow_text)
        TextView followText;
        @BindView(R.id.adapter_activity_delegate_follow_view)
        UserActivityFollowView headerView;

        public ActivityFollowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
