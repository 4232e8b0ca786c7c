// Generated code from Butter Knife. Do not modify!
package com.pelbetra.base.adapters.delegates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pelbetra.base.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the text and progress bar of the load more row, and clears them on unbind.
 */
public class LoadMoreDelegate$ViewHolder_ViewBinding implements Unbinder {
  private LoadMoreDelegate.ViewHolder target;

  @UiThread
  public LoadMoreDelegate$ViewHolder_ViewBinding(LoadMoreDelegate.ViewHolder target, View source) {
    this.target = target;

    // Both lookups fail at once if the layout lacks the id or the view has another type, naming
    // the field.
    target.text = Utils.findRequiredViewAsType(source, R.id.delegate_load_more_text, "field 'text'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.delegate_load_more_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works once per binding. A repeat call throws, because target is already null.
    LoadMoreDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the holder's hold on the row's views.
    target.text = null;
    target.progressBar = null;
  }
}
