package com.pelbetra.base.listeners;

import android.support.v4.view.ViewPager;

/**
 * Page change listener for callers that only care which page is selected.
 */
public abstract class ViewPagerSelectionListener implements ViewPager.OnPageChangeListener {
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
