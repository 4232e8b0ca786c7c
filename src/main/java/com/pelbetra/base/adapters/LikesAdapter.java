/*
 * Shows a list of likes in a RecyclerView, one LikeView per row inflated from a single layout.
 * Each bind gives the row the current user, the like and the community's accent color, and sends
 * taps on the liker to an optional Listener. getMinId returns the id of the last item held.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.LikeView;

public class LikesAdapter extends BaseRecyclerAdapter<Like> {

  /**
   * Null until setListener is called; taps are ignored while it is null.
   */
  private Listener listener;
  private Context context;
  private User user;
  private Community community;

  public LikesAdapter(Context context, User user, Community community) {
    this.context = context;
    this.user = user;
    this.community = community;
  }


  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Passing false for attachToRoot lets the parent supply layout params while RecyclerView
    // attaches the row itself.
    return new ViewHolder(LayoutInflater.from(this.context).inflate(
        R.layout.adapter_likes_like_view, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
    ViewHolder h = (ViewHolder) holder;
    Like like = getItem(position);
    h.likeView.setCurrentUser(user);
    h.likeView.setLike(like);
    h.likeView.setAccentColor(community.getAccentColor());
    // The listener is read when the tap happens, not at bind time, so one set after binding still
    // gets taps.
    h.likeView.setUserOnClickListener(v -> {
      if (listener != null) {
        listener.user(like.user);
      }
    });
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  @Nullable
  public String getMinId() {
    // Returns null on an empty list instead of calling get(-1).
    return items.isEmpty() ? null : items.get(items.size() - 1).id;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.adapter_likes_like_view)
    protected LikeView likeView;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface Listener {

    void user(User user);
  }

}
