package com.pelbetra.base.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same space on every side of each item, so two neighbours end up twice that apart.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
  private final int space;

  public SpacesItemDecoration(int space) {
    this.space = space;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.set(space, space, space, space);
  }
}
