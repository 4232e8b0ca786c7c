/*
 * Wires the icon, title, body and dismiss button of a feed-banner row into a BannerViewHolder and
 * releases them again. The constructor fetches each view by id and casts it to the type of its
 * holder field. unbind is allowed once and clears every field, so the holder no longer refers to
 * the row's views.
 */
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class BannerAdapterDelegate$BannerViewHolder_ViewBinding implements Unbinder {
  private BannerAdapterDelegate.BannerViewHolder target;

  @UiThread
  public BannerAdapterDelegate$BannerViewHolder_ViewBinding(BannerAdapterDelegate.BannerViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a banner layout that lacks one of these ids fails when the
    // holder is bound.
    target.icon = Utils.findRequiredViewAsType(source, R.id.view_adapter_delegate_banner_icon, "field 'icon'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.view_adapter_delegate_banner_title, "field 'title'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.view_adapter_delegate_banner_body, "field 'body'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.view_adapter_delegate_banner_button, "field 'button'", AppCompatImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerAdapterDelegate.BannerViewHolder target = this.target;
    // Calling unbind twice fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.body = null;
    target.button = null;
  }
}
