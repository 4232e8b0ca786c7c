/*
 * A RecyclerView row for one group member: icon, coloured name, bio and a follow toggle. The
 * constructor stores the community and group colours. setUp fills the row from a GroupUser. A
 * followed user gets a filled checkmark in the group colour; anyone else gets an outline in a
 * neutral colour.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.GroupMemberSearchAdapter;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class GroupMemberViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.adapter_group_member_user_view_icon) AppCompatRoundedImageView icon;
    @BindView(R.id.adapter_group_member_user_view_name) TextView name;
    @BindView(R.id.adapter_group_member_user_view_bio) TextView biography;
    @BindView(R.id.adapter_group_member_user_view_button) ImageButton button;

    private Context context;
    /**
     * The community colour goes to the name display. The group colour tints the follow mark of a
     * followed user.
     */
    private int colorCommunity;
    private int colorGroup;

    public GroupMemberViewHolder(View itemView, int colorCommunity, int colorGroup) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        this.colorCommunity = colorCommunity;
        this.colorGroup = colorGroup;
    }

    /**
     * Every call replaces both click listeners, so a recycled row always reports the user it was
     * last bound to.
     */
    public void setUp(GroupUser user, boolean hideButton, GroupMemberSearchAdapter.OnRowClickListener listener){
        Glide.with(context).load(user.getUser().getSquareIcon()).into(icon);
        name.setText(user.getUser().getNamedColorDisplay(colorCommunity));
        biography.setText(user.getBio());

        // This check and the tint below both read isFollowing. A followed user gets the filled
        // icon plus the group colour; anyone else gets the outline plus the neutral colour.
        button.setImageResource(
                user.getUser().isFollowing() ?
                        R.drawable.ic_checkmark_circle :
                        R.drawable.ic_checkmark_circle_outline);
        button.setColorFilter(
                user.getUser().isFollowing() ?
                        colorGroup :
                        ContextCompat.getColor(context, R.color.image_no_color));
        // hideButton only hides the follow button. Its listener is still set below.
        button.setVisibility(hideButton ? View.GONE : View.VISIBLE);

        // A null listener leaves both views clickable with no effect.
        button.setOnClickListener(view -> { if (listener != null) listener.onTouchFollow(user.getUser()); });
        itemView.setOnClickListener(view -> { if (listener != null) listener.onTouchUser(user.getUser()); });
    }
}
