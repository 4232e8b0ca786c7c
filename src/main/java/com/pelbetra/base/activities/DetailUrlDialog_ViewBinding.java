/*
 * Connects DetailUrlDialog's four view fields to its layout and routes clicks on the root and on
 * the URL card to onBackgroundClick and onUrlClick. The constructor looks up each view and fails
 * if one is missing. It keeps the two clickable views so unbind can detach their listeners and
 * clear the fields.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.PostUrlView;

public class DetailUrlDialog_ViewBinding implements Unbinder {
  private DetailUrlDialog target;

  private View rootView;
  private View urlClickView;

  @UiThread
  public DetailUrlDialog_ViewBinding(DetailUrlDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailUrlDialog_ViewBinding(final DetailUrlDialog target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is absent or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.view_detail_url_dialog_root, "field 'root' and method 'onBackgroundClick'");
    target.root = Utils.castView(view, R.id.view_detail_url_dialog_root, "field 'root'", RelativeLayout.class);
    rootView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before they reach the dialog
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClick();
      }
    });
    target.topText = Utils.findRequiredViewAsType(source, R.id.view_detail_url_dialog_top_text, "field 'topText'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.view_detail_url_dialog_container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_detail_url_dialog_view, "field 'urlView' and method 'onUrlClick'");
    target.urlView = Utils.castView(view, R.id.view_detail_url_dialog_view, "field 'urlView'", PostUrlView.class);
    // Kept only so unbind can remove this listener.
    urlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUrlClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailUrlDialog target = this.target;
    // The first call nulls target, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.topText = null;
    target.container = null;
    target.urlView = null;

    // Detaching the listeners drops the anonymous classes that still reference the dialog.
    rootView.setOnClickListener(null);
    rootView = null;
    urlClickView.setOnClickListener(null);
    urlClickView = null;
  }
}
