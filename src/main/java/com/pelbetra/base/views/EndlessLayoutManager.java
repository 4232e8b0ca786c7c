package com.pelbetra.base.views;

/**
 * A layout manager that reports its first and last visible adapter positions to
 * EndlessRecyclerView.
 */
public interface EndlessLayoutManager {
  int findFirstVisiblePosition();

  int findLastVisiblePosition();
}
