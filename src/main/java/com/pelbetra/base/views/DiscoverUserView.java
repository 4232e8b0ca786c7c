/*
 * Displays a user's icon, name and username in a ConstraintLayout inflated from
 * view_discover_user. setup loads the square icon through Glide and marks a verified user with a
 * star in the community's accent colour. It also routes taps on the icon, name or username to the
 * listener's onUserClicked with that user. The community passed to setup is stored through
 * setCommunity, the AccentableView method.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.StringUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class DiscoverUserView extends ConstraintLayout implements AccentableView {
  @BindView(R.id.view_discover_user_icon) protected AppCompatRoundedImageView userIcon;
  @BindView(R.id.view_discover_user_name) protected TextView name;
  @BindView(R.id.view_discover_user_username) protected TextView username;

  private Community community;

  public DiscoverUserView(Context context) {
    this(context, null);
  }

  public DiscoverUserView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DiscoverUserView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_discover_user, this));
  }

  public void setup(User user, Community community, PostCardView.OnInteractionListener listener) {
    setCommunity(community);

    // Glide loads the image asynchronously into the view, so the icon can appear after the text
    // has been set.
    Glide.with(getContext()).load(user.getSquareIcon()).into(userIcon);
    name.setText(user.getName());
    username.setText(user.getUsernameDisplay());
    // A verified user gets the name passed through StringUtils.appendStar with the community
    // accent colour; anyone else keeps the plain name.
    name.setText(user.isVerified()
        ? StringUtils.appendStar(user.getName(), community.getAccentColor(), true)
        : user.getName());

    // Each lambda captures the user from this call, so calling setup again with another user
    // rebinds all three listeners to the new one.
    userIcon.setOnClickListener(view -> listener.onUserClicked(user));
    name.setOnClickListener(view -> listener.onUserClicked(user));
    username.setOnClickListener(view -> listener.onUserClicked(user));
  }

  @Override
  public void setCommunity(Community community) {
    this.community = community;
  }
}
