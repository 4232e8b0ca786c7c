// Generated code from Butter Knife. Do not modify!
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelbetra.base.R;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.FloatingUserPostHeader;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds six views in the given layout when constructed and writes them into the fragment's fields;
 * unbind sets them back to null.
 */
public class CommentViewFragment_ViewBinding implements Unbinder {
  private CommentViewFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type. The quoted
   * field name goes into that error message.
   */
  @UiThread
  public CommentViewFragment_ViewBinding(CommentViewFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_comment_view_recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_comment_view_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.fragment_comment_view_comment_bar, "field 'commentBar'", CommentBarView.class);
    target.userHeader = Utils.findRequiredViewAsType(source, R.id.fragment_comment_view_floating_header, "field 'userHeader'", FloatingUserPostHeader.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.fragment_comment_view_group_name, "field 'groupName'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentViewFragment target = this.target;
    // unbind works once; a second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to these views, so they can be collected
    // while the fragment itself lives on.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.commentBar = null;
    target.userHeader = null;
    target.groupName = null;
    target.progressBar = null;
  }
}
