/*
 * Lists users from a search as rows with an avatar, name, username and follow toggle. Each bind
 * loads the avatar through Glide, colors the name with the accent color, hides the follow button
 * on the current user's own row, and sets the button's icon and tint from whether the user is
 * followed. Taps on the row and the button go to the Listener. The adapter never changes follow
 * state itself, so a row shows a new state only when it is bound again.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserSearchAdapter extends BaseRecyclerAdapter<User> {

  @LayoutRes
  private static final int LAYOUT_VIEW = R.layout.adapter_search_user_view;

  private Context context;
  private LayoutInflater inflater;
  /**
   * Stays 0 until setAccentColor is called; rows bound before then use that value for the name and
   * the followed tint.
   */
  private int accentColor;
  /**
   * May be null; both click handlers check it at tap time.
   */
  private Listener listener;
  private User currentUser;

  public UserSearchAdapter(@NonNull Context context, @NonNull User currentUser, Listener listener) {
    this.context = context;
    // Created once here and reused for every row.
    this.inflater = LayoutInflater.from(context);
    this.currentUser = currentUser;
    this.listener = listener;
  }

  public void setAccentColor(int accentColor) {
    this.accentColor = accentColor;
  }

  public int getAccentColor() {
    return accentColor;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(inflater.inflate(LAYOUT_VIEW, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    User user = items.get(position);
    ViewHolder h = (ViewHolder) holder;
    Glide.with(context).load(user.getSquareIcon()).into(h.icon);
    h.name.setText(user.getNamedColorDisplay(getAccentColor()));
    h.username.setText(user.getUsernameDisplay());
    // Uses User.equals to find the current user's own row, where following makes no sense.
    h.followButton.setVisibility(user.equals(currentUser) ? View.GONE : View.VISIBLE);
    // Handlers are set on every bind because holders are recycled; otherwise a reused row would
    // report the user it showed before.
    h.itemView.setOnClickListener(v -> {
      if (listener != null) {
        listener.onTouchUser(user);
      }
    });
    h.followButton.setOnClickListener(v -> {
      if (listener != null) {
        listener.onTouchFollow(user);
      }
    });
    // A followed user gets the filled checkmark tinted with the accent color. Others get the
    // outline tinted with image_no_color.
    h.followButton.setImageResource(user.isFollowing() ? R.drawable.ic_checkmark_circle
        : R.drawable.ic_checkmark_circle_outline);
    h.followButton.setColorFilter(
        user.isFollowing() ? getAccentColor() : ContextCompat.getColor(context,
            R.color.image_no_color));
  }

  public interface Listener {

    void onTouchUser(User user);

    void onTouchFollow(User user);
  }

  /**
   * ButterKnife fills these fields in the constructor, so they are set before any bind.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.adapter_search_user_view_icon)
    AppCompatRoundedImageView icon;

    @BindView(R.id.adapter_search_user_view_name)
    TextView name;

    @BindView(R.id.adapter_search_user_view_username)
    TextView username;

    @BindView(R.id.adapter_search_user_view_follow_button)
    ImageButton followButton;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
