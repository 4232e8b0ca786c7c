/*
 * A RecyclerView that installs an EndlessLinearLayoutManager by default and adds its own scroll
 * listener. That listener asks for more items when the user scrolls down near the end, and it
 * reports when the list reaches the top. The loading flag is only read here: callers must call
 * setLoadingMore(true) when a load starts and false when it ends, or onLoadMore fires on every
 * qualifying scroll. smoothToTop either reports the top at once or scrolls there, jumping close to
 * the top first on long lists.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class EndlessRecyclerView extends RecyclerView {
  /**
   * For example, with 100 items a load is requested once the last visible position passes max(50,
   * 90) = 90.
   */
  private static final int THRESHOLD_LOAD_MORE = 10;
  /**
   * Position that smoothToTop snaps to before animating, used only when the first visible item
   * lies beyond it.
   */
  private static final int THRESHOLD_SMOOTH_SCROLL_JUMP = 3;

  private OnLoadMoreListener onLoadMoreListener;
  /**
   * This class never sets the flag itself; callers set it around each load.
   */
  private boolean isLoadingMore;

  private OnPositionListener onScrollPositionListener;

  public EndlessRecyclerView(Context context) {
    this(context, null);
  }

  public EndlessRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EndlessRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Installed by every constructor. If a caller later replaces it, the scroll listener acts only
    // while the new manager is an EndlessLayoutManager.
    super.setLayoutManager(new EndlessLinearLayoutManager(context));
    addOnScrollListener(new ScrollListener());
  }

  public boolean hasEndlessLayoutManager() {
    return getLayoutManager() instanceof EndlessLayoutManager;
  }

  public EndlessLayoutManager getEndlessLayoutManager() {
    // The cast is unchecked, so callers check hasEndlessLayoutManager first or risk a
    // ClassCastException.
    return (EndlessLayoutManager)getLayoutManager();
  }

  @Override
  public void setLayoutManager(LayoutManager layout) {
    super.setLayoutManager(layout);
  }

  public void setOnLoadMoreListener(OnLoadMoreListener listener) {
    this.onLoadMoreListener = listener;
  }

  public OnLoadMoreListener getOnLoadMoreListener() {
    return onLoadMoreListener;
  }

  public void setLoadingMore(boolean isLoadingMore) {
    this.isLoadingMore = isLoadingMore;
  }

  public boolean isLoadingMore() {
    return isLoadingMore;
  }

  public void setOnPositionListener(OnPositionListener listener) {
    onScrollPositionListener = listener;
  }

  public OnPositionListener getOnPositionListener() {
    return onScrollPositionListener;
  }

  public void smoothToTop() {
    // At offset 0 no scroll will happen, so the top is reported here directly rather than through
    // the scroll listener.
    if (computeVerticalScrollOffset() == 0) {
      if (getOnPositionListener() != null) {
        getOnPositionListener().onScrolledToTop();
      }
      return;
    }

    if (getAdapter() == null) return;
    final int itemCount = getAdapter().getItemCount();
    // This also returns while a smooth scroll is already running, so repeated taps don't restart
    // the animation.
    if (itemCount <= 0 || getLayoutManager().isSmoothScrolling()) return;

    // Jump close to the top first so the smooth scroll stays short
    if (itemCount > THRESHOLD_SMOOTH_SCROLL_JUMP
        && getEndlessLayoutManager().findFirstVisiblePosition() > THRESHOLD_SMOOTH_SCROLL_JUMP) {
      // For example, with the first visible item at 40, the list snaps to position 3 and then
      // animates from 3 to 0; with the first visible item at 2 or 3, it animates directly.
      scrollToPosition(THRESHOLD_SMOOTH_SCROLL_JUMP);
    }
    smoothScrollToPosition(0);
  }

  /**
   * This replaces any earlier position listener, and the new one stays set afterwards, so later
   * scrolls that end at the top also call it.
   */
  public void smoothToTop(OnPositionListener listener) {
    setOnPositionListener(listener);
    smoothToTop();
  }



  /**
   * Holds no state of its own and reads everything from the view it is called for, so any
   * EndlessRecyclerView can use it.
   */
  public static class ScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      if (recyclerView instanceof EndlessRecyclerView) {
        EndlessRecyclerView view = (EndlessRecyclerView) recyclerView;
        if (view.hasEndlessLayoutManager()) {
          EndlessLayoutManager layoutMngr = view.getEndlessLayoutManager();
          final int itemCount = recyclerView.getAdapter().getItemCount();
          final int lastVisible = layoutMngr.findLastVisiblePosition();

          // dy > 0 limits loading to downward scrolls. With 12 items the cut-off is max(6, 2) = 6,
          // so on short lists half the items must have been passed.
          if (view.getOnLoadMoreListener() != null
              && !view.isLoadingMore()
              && lastVisible > Math.max(itemCount / 2, itemCount - THRESHOLD_LOAD_MORE)
              && dy > 0) {
            view.getOnLoadMoreListener().onLoadMore();
          }

          // Fires on every scroll event that ends at offset 0, with no record of an earlier
          // report.
          if (view.getOnPositionListener() != null
              && view.computeVerticalScrollOffset() == 0) {
            view.getOnPositionListener().onScrolledToTop();
          }
        }
      }
    }
  }

  public interface OnLoadMoreListener {
    void onLoadMore();
  }

  public interface OnPositionListener {
    void onScrolledToTop();
  }
}
