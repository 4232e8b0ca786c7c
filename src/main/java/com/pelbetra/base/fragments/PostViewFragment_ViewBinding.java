// Generated code from Butter Knife. Do not modify!
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelbetra.base.R;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.FloatingUserPostHeader;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds eight PostViewFragment fields to views under source: the recycler, the floating header,
 * the swipe refresh, the bottom FrameLayout, the comment bar, a RelativeLayout and two TextViews.
 * unbind nulls all eight.
 */
public class PostViewFragment_ViewBinding implements Unbinder {
  private PostViewFragment target;

  @UiThread
  public PostViewFragment_ViewBinding(PostViewFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has another type. The first failure
    // stops the constructor, so any fields after it are left unset.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_recycler, "field 'recyclerView'", EndlessRecyclerView.class);
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_floating_header, "field 'userHeader'", FloatingUserPostHeader.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_bottom_layout, "field 'bottomLayout'", FrameLayout.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_comment_bar, "field 'commentBar'", CommentBarView.class);
    target.groupRestriction = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_group_restriction, "field 'groupRestriction'", RelativeLayout.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_group_restriction_group, "field 'groupName'", TextView.class);
    target.groupDetail = Utils.findRequiredViewAsType(source, R.id.fragment_post_view_group_restriction_detail, "field 'groupDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws at the check above and does
    // not null the fields again.
    this.target = null;

    // Nulling every field means the fragment keeps no reference to the view tree through these
    // fields after unbind. The order is the same as in the constructor.
    target.recyclerView = null;
    target.userHeader = null;
    target.swipeRefreshLayout = null;
    target.bottomLayout = null;
    target.commentBar = null;
    target.groupRestriction = null;
    target.groupName = null;
    target.groupDetail = null;
  }
}
