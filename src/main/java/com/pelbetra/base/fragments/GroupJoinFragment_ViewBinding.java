/*
 * Butter Knife binding for GroupJoinFragment. The constructor stores nine required views in the
 * fragment's fields and wires the submit button's click to onSubmit. unbind nulls every field and
 * detaches that listener. The target is cleared on the first unbind, so calling it again throws.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class GroupJoinFragment_ViewBinding implements Unbinder {
  private GroupJoinFragment target;

  /**
   * The submit view is kept so unbind can remove its listener.
   */
  private View view2131231145;

  @UiThread
  public GroupJoinFragment_ViewBinding(final GroupJoinFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing from fragment_group_join or has
    // a different view class.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_back, "field 'backButton'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_header, "field 'header'", TextView.class);
    target.headerInfo = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_info, "field 'headerInfo'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_username, "field 'username'", TextView.class);
    target.bioText = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_bio_text, "field 'bioText'", TextView.class);
    target.charactersRemaining = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_character_count_remaining, "field 'charactersRemaining'", TextView.class);
    target.applicationContainer = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_application, "field 'applicationContainer'", LinearLayout.class);
    target.applicationText = Utils.findRequiredViewAsType(source, R.id.fragment_group_join_application_text, "field 'applicationText'", TextView.class);
    // One lookup serves both the submitButton field and the onSubmit handler; castView then checks
    // that it is a Button.
    view = Utils.findRequiredView(source, R.id.fragment_group_join_submit, "field 'submitButton' and method 'onSubmit'");
    target.submitButton = Utils.castView(view, R.id.fragment_group_join_submit, "field 'submitButton'", Button.class);
    view2131231145 = view;
    // The debouncing listener drops a click that follows right after another, so a quick double
    // tap sends one join request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onSubmit still checks whether the button is enabled before it acts.
        target.onSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupJoinFragment target = this.target;
    // Reading target into a local and nulling the field first makes any later unbind call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.header = null;
    target.headerInfo = null;
    target.username = null;
    target.bioText = null;
    target.charactersRemaining = null;
    target.applicationContainer = null;
    target.applicationText = null;
    target.submitButton = null;

    // Detaching the listener releases the anonymous class that holds the fragment.
    view2131231145.setOnClickListener(null);
    view2131231145 = null;
  }
}
