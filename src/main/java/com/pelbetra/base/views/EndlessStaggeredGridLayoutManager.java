package com.pelbetra.base.views;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

/**
 * Adapts StaggeredGridLayoutManager to EndlessLayoutManager by reporting one span's entry from the
 * per-span arrays.
 */
public class EndlessStaggeredGridLayoutManager extends StaggeredGridLayoutManager implements EndlessLayoutManager {
  public EndlessStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public EndlessStaggeredGridLayoutManager(int spanCount, int orientation) {
    super(spanCount, orientation);
  }

  @Override
  public int findFirstVisiblePosition() {
    return findFirstVisibleItemPositions(null)[0];
  }

  @Override
  public int findLastVisiblePosition() {
    // Reads span index 1, so this needs a spanCount of at least 2.
    return findLastVisibleItemPositions(null)[1];
  }
}
