/*
 * Collapses the per-span position arrays of a staggered grid into the single first and last
 * visible positions that EndlessRecyclerView's scroll logic reads.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

/**
 * Adapts StaggeredGridLayoutManager to EndlessLayoutManager by reporting entries from the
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
    // With null the library allocates a fresh array; only span 0's entry is reported, while
    // findLastVisiblePosition takes the maximum.
    return findFirstVisibleItemPositions(null)[0];
  }

  @Override
  public int findLastVisiblePosition() {
    // Takes the highest position across all spans.
    int[] positions = findLastVisibleItemPositions(null);
    // For example, spans reporting {7, 9, 8} give 9.
    int last = positions[0];
    for (int position : positions) {
      last = Math.max(last, position);
    }
    return last;
  }
}
