/*
 * A card that shows a post author's icon and label, and shows or hides itself as a RecyclerView
 * scrolls, with an up-arrow that scrolls that list. One of the two attach methods must be called
 * after construction to connect it. attachToRecyclerHeaderView shows the card once the first item
 * has scrolled away, and its arrow returns the list to the top. attachToRecyclerView ties
 * visibility to the list's end, and its arrow scrolls to the last item. setVisibility adds a
 * haptic tick whenever the card becomes visible, and setUser fills the label.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import java.util.Locale;

public class FloatingUserPostHeader extends CardView {
  @BindView(R.id.view_floating_header_card) protected CardView cardView;
  @BindView(R.id.view_floating_header_user_name) protected TextView name;
  @BindView(R.id.view_floating_header_user_arrow_up) protected ImageView upArrow;
  @BindView(R.id.view_floating_header_user_icon) protected AppCompatRoundedImageView userImage;

  public FloatingUserPostHeader(@NonNull Context context) {
    this(context, null);
  }

  public FloatingUserPostHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FloatingUserPostHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // Passing true attaches the inflated layout under this card before the children are bound.
    ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_floating_user_header, this, true));
  }

  public void attachToRecyclerHeaderView(RecyclerView view) {
    upArrow.setOnClickListener(v -> {
      if (view.getAdapter().getItemCount() > 0) {
        // Snapping to position 5 first keeps the animation short: with 50 items the list jumps to
        // 5 and then animates to 0.
        if (view.getAdapter().getItemCount() > 5) view.scrollToPosition(5);
       view.smoothScrollToPosition(0);
      }
    });

    // The cast needs a LinearLayoutManager or a subclass, and the manager is read once here, so a
    // later swap of managers goes unseen.
    LinearLayoutManager layoutMngr = (LinearLayoutManager)view.getLayoutManager();
    view.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The card is visible only while position 0 is not the first visible item.
        setVisibility(layoutMngr.findFirstVisibleItemPosition() > 0 ? VISIBLE : GONE);
      }
    });
  }

  public <T extends LinearLayoutManager> void attachToRecyclerView(RecyclerView view, T layoutManager) {
    upArrow.setOnClickListener(v -> {
      if (view.getAdapter().getItemCount() > 0) {
        // Targets the last adapter position; with 20 items that is 19.
        view.smoothScrollToPosition(view.getAdapter().getItemCount() - 1);
      }
    });

    view.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Uses the manager passed in, not the list's current one. With 20 items in an unreversed
        // list, the card shows once the last visible position exceeds 17; in a reversed list, it
        // shows while that position is below 17.
        boolean isVisible = layoutManager.getReverseLayout()
            ? layoutManager.findLastVisibleItemPosition() < recyclerView.getAdapter().getItemCount() - 3
            : layoutManager.findLastVisibleItemPosition() > recyclerView.getAdapter().getItemCount() - 3;
        setVisibility(isVisible ? VISIBLE : GONE);
      }
    });
  }

  @Override
  public void setVisibility(int visibility) {
    // Vibrates only on a change into VISIBLE, so the repeated calls from every scroll event don't
    // buzz again.
    if (visibility != getVisibility() && visibility == VISIBLE) {
      performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
    super.setVisibility(visibility);
  }

  public void setUser(Post post, User user) {
    Glide.with(getContext()).load(user.getSquareIcon()).into(userImage);
    // An ancestryDepth of 1 labels the author's item as a comment, and any other depth as a post.
    final String type = post.ancestryDepth == 1
        ? "comment"
        : "post";
    // Gives a label such as "<name>'s comment"; only the two %s slots vary, so the English
    // possessive stays fixed whatever the locale.
    final String userPost = String.format(Locale.getDefault(), "%s's %s", user.getName(), type);
    name.setText(userPost);
  }
}
