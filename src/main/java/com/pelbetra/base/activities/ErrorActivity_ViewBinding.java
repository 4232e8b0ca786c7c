/*
 * Wires ErrorActivity's back, title and detail views from a root view and routes taps on the back
 * arrow to onBackClicked; unbind reverses all of it once and refuses a second call.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ErrorActivity_ViewBinding implements Unbinder {
	private ErrorActivity target;

	private View view2131230763;

	@UiThread
	public ErrorActivity_ViewBinding(ErrorActivity target) {
		// Uses the window's decor view as the root, so the views are looked up across the whole
		// activity content.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ErrorActivity_ViewBinding(final ErrorActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.activity_error_back, "field 'back' and method 'onBackClicked'");
		target.back = Utils.castView(view, R.id.activity_error_back, "field 'back'", ImageView.class);
		// Kept so unbind can detach the click listener after the target's fields are cleared.
		view2131230763 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackClicked();
			}
		});
		target.title = Utils.findRequiredViewAsType(source, R.id.activity_error_title, "field 'title'", TextView.class);
		target.detail = Utils.findRequiredViewAsType(source, R.id.activity_error_detail, "field 'detail'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ErrorActivity target = this.target;
		// A second unbind throws, since target is nulled by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.back = null;
		target.title = null;
		target.detail = null;

		view2131230763.setOnClickListener(null);
		view2131230763 = null;
	}
}
