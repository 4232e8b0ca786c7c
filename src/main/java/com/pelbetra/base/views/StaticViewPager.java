/*
 * A pager whose touch handlers both return false, so it never intercepts gestures from its
 * children and never consumes them itself.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that ignores swipes. Its page changes only through setCurrentItem.
 */
public class StaticViewPager extends ViewPager {
  public StaticViewPager(Context context) {
    super(context);
  }

  public StaticViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    // Returning false here leaves every touch to the child pages.
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return false;
  }
}
