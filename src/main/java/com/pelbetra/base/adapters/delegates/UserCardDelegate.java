/*
 * Shows users as discover cards with a cover image, an icon, name, username and biography, a
 * verified marker and a follow button. onBindViewHolder applies the verified layout, the text, the
 * cover image and the follow-button colors, loads the square icon with Glide, and then attaches
 * the follow and card click handlers. Colors come from the community passed at construction.
 * Follow taps go to the follow listener together with the button view.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.DiscoverCardAdapter;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCardDelegate extends AdapterDelegate<Model> {

    /**
     * This context is used for layout inflation and for every Glide request in this delegate.
     */
    private final Context context;
    private Community community;
    private PostCardView.OnInteractionListener interactionListener;
    private DiscoverCardAdapter.FollowListener followListener;

    public UserCardDelegate(Context context, Community community, PostCardView.OnInteractionListener interactionListener, DiscoverCardAdapter.FollowListener followListener) {
        super(context);
        this.context = context;
        this.community = community;
        this.interactionListener = interactionListener;
        this.followListener = followListener;
    }

    @Override
    public boolean isDelegateForItem(Model model, int position, List<Model> items) {
        // Any User instance is claimed, with no further checks on its fields.
        return model instanceof User;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.delegate_user_card, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Model item, int position, RecyclerView.ViewHolder holder) {
        User user = (User) item;
        ViewHolder viewHolder = (ViewHolder) holder;

        // The helpers set values in both branches of their conditions because a recycled holder
        // still carries the previous user's state; for example, the name size is set to 25 or 20
        // on every bind.
        setupVerified(viewHolder, user);
        setupUserInfo(viewHolder, user);
        setupCoverImage(viewHolder, user);
        setFollowBackground(viewHolder.followButton, user);

        // Glide replaces any earlier request on the icon view, so a recycled holder shows this
        // user's icon and not the previous one.
        Glide.with(context)
                .load(user.getSquareIcon())
                .into(viewHolder.userIcon);

        // The handler receives the tapped button view along with the user.
        viewHolder.followButton.setOnClickListener(v -> followListener.onFollowClicked(viewHolder.followButton, user));
        // Card taps open the user and log a fixed "discover_card_viewed" event with type "user",
        // whereas the post delegates take their event name from the constructor.
        viewHolder.itemView.setOnClickListener(v -> {
            interactionListener.onUserClicked(user);
            Map<String, Object> map = new HashMap<>();
            map.put("type", "user");
            AnalyticsUtils.log("discover_card_viewed", map);
        });
    }

    private void setupUserInfo(ViewHolder viewHolder, User user) {
        viewHolder.name.setText(user.getNamedDisplay());
        viewHolder.username.setText(user.getUsernameDisplay());
        // TextUtils.isEmpty treats both null and "" as missing, so either one shows the
        // placeholder biography string.
        if (TextUtils.isEmpty(user.getBiography())) {
            viewHolder.biography.setText(R.string.view_discover_user_bio_no_biography);
        } else {
            viewHolder.biography.setText(user.getBiography());
        }
    }

    /**
     * Verified users get a 25sp name, a visible slant and an 8dp bottom margin on the user layout.
     * Other users get a 20sp name, a hidden slant, zero icon padding and a bottom margin of -14dp.
     */
    private void setupVerified(ViewHolder viewHolder, User user) {
        if (user.isVerified()) {
            viewHolder.name.setTextSize(25);
            viewHolder.verifiedSlant.setVisibility(View.VISIBLE);
            // The cast holds only while userLayout's parent is a RelativeLayout; if the layout
            // file gives it another parent, this line throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.userLayout.getLayoutParams();
            params.setMargins(0, 0, 0, AndroidUtils.dpToPx(8));
            // Setting the params back is what applies the changed margin and requests a new
            // layout.
            viewHolder.userLayout.setLayoutParams(params);
        } else {
            viewHolder.name.setTextSize(20);
            viewHolder.verifiedSlant.setVisibility(View.GONE);
            viewHolder.userIcon.setPadding(0, 0, 0, 0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.userLayout.getLayoutParams();
            params.setMargins(0, 0, 0, AndroidUtils.dpToPx(-14));
            viewHolder.userLayout.setLayoutParams(params);
        }
    }

    /**
     * With no cover URL, any Glide load still pending for this view is cleared first, so a late
     * result for a previous user cannot overwrite the accent-colored fill. The two branches tint
     * with different translucent black filters, lighter over the flat color than over a photo.
     */
    private void setupCoverImage(ViewHolder viewHolder, User user) {
        if (TextUtils.isEmpty(user.coverImage())) {
            Glide.with(context).clear(viewHolder.coverImage);
            viewHolder.coverImage.setImageDrawable(new ColorDrawable(community.getAccentColor()));
            viewHolder.coverImage.setColorFilter(0x55000000);
        } else {
            Glide.with(context)
                    .load(user.coverImage())
                    .into(viewHolder.coverImage);
            viewHolder.coverImage.setColorFilter(0x99000000);
        }
    }

    /**
     * Followed users get the community accent color and all others light gray. The chosen color is
     * used both for the 3px stroke of the button background and for tinting its icon.
     */
    private void setFollowBackground(AppCompatRoundedImageView followButton, User user) {
        int color;
        if (user.isFollowing()) {
            color = community.getAccentColor();
        } else {
            color = Color.LTGRAY;
        }
        // mutate gives this button its own drawable state, so changing the stroke does not change
        // other views that share the same background. The cast requires the background to be a
        // GradientDrawable, such as one defined as a shape.
        GradientDrawable shape = (GradientDrawable) followButton.getBackground().mutate();
        shape.setStroke(3, color);
        followButton.setBackground(shape);
        followButton.setColorFilter(color);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * The fields are non-private because the generated ButterKnife binding assigns them from
     * outside the class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.delegate_user_card_cover_image)
        protected AppCompatRoundedImageView coverImage;

        @BindView(R.id.delegate_user_card_name)
        protected TextView name;

        @BindView(R.id.delegate_user_card_username)
        protected TextView username;

        @BindView(R.id.delegate_user_card_verified_view)
        protected View verifiedSlant;

        @BindView(R.id.delegate_user_card_user_layout)
        protected RelativeLayout userLayout;

        @BindView(R.id.delegate_user_card_user_icon)
        protected AppCompatRoundedImageView userIcon;

        @BindView(R.id.delegate_user_card_biography)
        protected TextView biography;

        @BindView(R.id.delegate_user_card_follow_button)
        protected AppCompatRoundedImageView followButton;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
