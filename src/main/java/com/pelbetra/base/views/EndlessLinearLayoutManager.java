/*
 * Lets a LinearLayoutManager answer EndlessRecyclerView's visible-position queries by forwarding
 * to its own methods.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Adapts LinearLayoutManager to EndlessLayoutManager.
 */
public class EndlessLinearLayoutManager extends LinearLayoutManager implements EndlessLayoutManager {
  public EndlessLinearLayoutManager(Context context) {
    super(context);
  }

  @Override
  public int findFirstVisiblePosition() {
    // RecyclerView.NO_POSITION (-1) when no item is visible.
    return findFirstVisibleItemPosition();
  }

  @Override
  public int findLastVisiblePosition() {
    // The same -1 when nothing is visible.
    return findLastVisibleItemPosition();
  }
}
