/*
 * Shows hashtag cards in a list of Model items. isDelegateForItem takes only Hashtag instances,
 * and onCreateViewHolder inflates the card. onBindViewHolder sets the tag text in the community
 * accent color and fills the latest-user part through setupUser. Tapping a card passes the tag to
 * the PostCardView listener and logs an analytics event.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HashtagCardDelegate extends AdapterDelegate<Model> {
  private final Context context;
  private Community community;
  private PostCardView.OnInteractionListener listener;

  public HashtagCardDelegate(Context context, Community community, PostCardView.OnInteractionListener listener) {
    super(context);
    this.context = context;
    this.community = community;
    this.listener = listener;
  }

  @Override public boolean isDelegateForItem(Model item, int position, List<Model> items) {
    return item instanceof Hashtag;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
    View view = LayoutInflater.from(context).inflate(R.layout.delegate_hashtag_card, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(Model item, int pos, RecyclerView.ViewHolder viewHolder) {
    Hashtag hashtag = (Hashtag) item;
    User latestUser = hashtag.latestUser;
    ViewHolder holder = (ViewHolder) viewHolder;

    // The color is applied on every bind from the community given at construction.
    holder.hashtag.setTextColor(community.getAccentColor());
    holder.hashtag.setText(hashtag.getDisplayTag());
    // This runs on every bind, null user or not, so a reused card never keeps the previous
    // hashtag's user.
    setupUser(holder, latestUser);
    holder.itemView.setOnClickListener(v -> {
      // The listener gets the raw tag field, while the card displays getDisplayTag.
      listener.hashtag(hashtag.tag);
      // Each tap logs "discover_card_viewed" with the type property set to "hashtag".
      Map<String, Object> props = new HashMap<>();
      props.put("type", "hashtag");
      AnalyticsUtils.log("discover_card_viewed", props);
    });
  }

  @Override public void onViewRecycled(RecyclerView.ViewHolder holder) {

  }

  @Override public void onDestroy() {

  }

  /**
   * Icon and description are cleared when latestUser is null.
   */
  private void setupUser(ViewHolder holder, @Nullable User latestUser) {
    if(latestUser != null) {
      Glide.with(context).load(latestUser.getSquareIcon()).into(holder.userIcon);
      String copy = context.getString(R.string.delegate_discover_hashtag_users, latestUser.getUsernameDisplay());
      Spannable spannable = new SpannableString(copy);
      // The accent span starts at the fixed index 9 and ends at 10 plus the length of the username
      // display text. For a display name of length 6 it covers indices 9 through 15, with 16 as
      // the exclusive end. So the color lands on the name only when the formatted string puts it
      // at those indices.
      spannable.setSpan(new ForegroundColorSpan(community.getAccentColor()), 9, 10+latestUser.getUsernameDisplay().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      holder.descriptionText.setText(spannable, TextView.BufferType.SPANNABLE);
    } else {
      // Clearing the Glide target cancels any load still pending from an earlier bind and empties
      // the icon, so a reused card doesn't show another user's image.
      Glide.with(context).clear(holder.userIcon);
      holder.descriptionText.setText(null);
    }
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.delegate_hashtag_card_hashtag)
    protected TextView hashtag;
    @BindView(R.id.delegate_hashtag_card_user_icon)
    protected AppCompatRoundedImageView userIcon;
    @BindView(R.id.delegate_hashtag_card_description)
    protected TextView descriptionText;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
