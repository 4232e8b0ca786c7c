/*
 * Shows a group screen's bottom bar: a join button, a post/search action button and an info text,
 * each shown or hidden by the current user's membership and the group type. The constructor
 * inflates the layout and binds the three views, so setUp must be called afterwards with a group
 * and a listener. Both click handlers read the listener field at click time, so a later setUp
 * swaps the listener for them too. pageChanged lets the host switch the action button's icon as
 * pages change.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupJoinRequest;

public class GroupViewBottomBar extends RelativeLayout {

    /**
     * Callbacks raised by the bar's buttons; every call is skipped while no listener is set.
     */
    public interface GroupBottomBarActions {
        void onPost();

        void onSearch();

        void onRequestJoinApplication(Group group);
    }

    @BindView(R.id.view_group_bottom_bar_text_info)
    protected TextView infoText;

    @BindView(R.id.view_group_bottom_bar_join_button)
    protected GroupJoinButton groupJoinButton;

    @BindView(R.id.view_group_bottom_bar_action_button)
    protected GroupActionButton groupActionButton;

    protected GroupBottomBarActions listener;

    public GroupViewBottomBar(Context context) {
        this(context, null);
    }

    public GroupViewBottomBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupViewBottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = inflate(getContext(), R.layout.view_group_bottom_bar, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Join button first, then action button; both take their visibility from the same membership
     * value.
     */
    public void setUp(Group group, GroupBottomBarActions listener) {
        this.listener = listener;
        setUpJoinButton(group);
        setUpActionButton(group);
    }

    public void pageChanged(int position) {
        // The field is null once the binding's unbind has cleared it, so page changes after that
        // are ignored.
        if (groupActionButton != null) {
            groupActionButton.setIconForPosition(position);
        }
    }

    private void setUpActionButton(final Group group) {
        // Only an APPROVED member sees the action button; null or any other state hides it.
        boolean shouldShow = group.getMembership() == GroupJoinRequest.State.APPROVED;
        groupActionButton.setGroup(group);
        groupActionButton.setVisibility(!shouldShow ? GONE : VISIBLE);
        groupActionButton.setOnButtonClickListener(view -> {
            if (listener == null) {
                return;
            }

            // A button that is neither post nor search raises no callback.
            if (groupActionButton.isPostButton()) {
                listener.onPost();
            } else if (groupActionButton.isSearchButton()) {
                listener.onSearch();
            }
        });
    }

    private void setUpJoinButton(final Group group) {
        groupJoinButton.setGroup(group);

        // Set up according to the user membership to this group
        int visibility;
        // Checked first because switching on a null enum throws NullPointerException; no
        // membership is then handled like a non-member, by group type.
        if (group.getMembership() != null) {
            switch (group.getMembership()) {
                // PENDING keeps the button visible without attaching the join click listener here.
                case PENDING:
                    visibility = VISIBLE;
                    break;
                case APPROVED:
                    visibility = GONE;
                    break;
                default:
                    visibility = setUpForGroupType(group);
                    break;
            }//end switch

        } else {
            visibility = setUpForGroupType(group);
        }

        // Set up visibility according to join button state
        groupJoinButton.setVisibility(visibility);
    }

    /**
     * Returns the join button visibility for a non-member. For CLOSED or RESTRICTED groups it
     * hides the button and writes the closed-group message to infoText; any other type gets a
     * click that asks the listener to request joining. The group type must be non-null, since the
     * switch would throw otherwise.
     */
    private int setUpForGroupType(final Group group) {
        int visibility;
        switch (group.getGroupType()) {
            case CLOSED:
            case RESTRICTED:
                visibility = GONE;
                infoText.setText(R.string.view_bottom_bar_group_closed);
                break;
            default:
                groupJoinButton.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onRequestJoinApplication(group);
                    }
                });
                visibility = VISIBLE;
                break;
        }//end switch

        return visibility;
    }
}
