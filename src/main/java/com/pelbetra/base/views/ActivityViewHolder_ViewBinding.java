/*
 * Binds the views of an ActivityViewHolder from a source view by resource id and releases them
 * again on unbind. The constructor fills every field through ButterKnife's
 * Utils.findRequiredViewAsType, which fails when an id is absent or its view has the wrong type;
 * the quoted field name labels that error. unbind may run only once per binding, since it clears
 * target and a second call then throws.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class ActivityViewHolder_ViewBinding implements Unbinder {
	/**
	 * Kept so unbind can reach the holder's fields; set to null by unbind, which marks this
	 * binding as spent.
	 */
	private ActivityViewHolder target;

	@UiThread
	public ActivityViewHolder_ViewBinding(ActivityViewHolder target, View source) {
		this.target = target;

		target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'overlay'", RelativeLayout.class);
		target.ownerIcon = Utils.findRequiredViewAsType(source, R.id.owner_ic, "field 'ownerIcon'", AppCompatRoundedImageView.class);
		target.ownerVerified = Utils.findRequiredViewAsType(source, R.id.owner_verified, "field 'ownerVerified'",
				AppCompatRoundedImageView.class);
		target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
		target.bubble = Utils.findRequiredViewAsType(source, R.id.bubble, "field 'bubble'", RelativeLayout.class);
		target.bubbleIcon = Utils.findRequiredViewAsType(source, R.id.bubble_icon, "field 'bubbleIcon'", AppCompatImageView.class);
		target.bubbleText = Utils.findRequiredViewAsType(source, R.id.bubble_text, "field 'bubbleText'", TextView.class);
		target.bubbleIconSmall = Utils.findRequiredViewAsType(source, R.id.bubble_icon_small, "field 'bubbleIconSmall'", AppCompatRoundedImageView.class);
		// bubbleUsers is bound to R.id.users, the container, while the users field below holds the
		// three icons with ids users_ic_1 to users_ic_3.
		target.bubbleUsers = Utils.findRequiredViewAsType(source, R.id.users, "field 'bubbleUsers'", RelativeLayout.class);
		target.actionIcon = Utils.findRequiredViewAsType(source, R.id.action_icon, "field 'actionIcon'", ImageView.class);
		target.actionText = Utils.findRequiredViewAsType(source, R.id.action_text, "field 'actionText'", TextView.class);
		target.actionButton = Utils.findRequiredViewAsType(source, R.id.action_button, "field 'actionButton'", AppCompatImageView.class);
		// The list keeps id order, so users.get(0) is users_ic_1 and users.get(2) is users_ic_3.
		target.users = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.users_ic_1, "field 'users'", AppCompatRoundedImageView.class),
				Utils.findRequiredViewAsType(source, R.id.users_ic_2, "field 'users'", AppCompatRoundedImageView.class),
				Utils.findRequiredViewAsType(source, R.id.users_ic_3, "field 'users'", AppCompatRoundedImageView.class));
		// usersVerified follows the same order, so index i here pairs with index i of users.
		target.usersVerified = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.users_verified_1, "field 'usersVerified'",
				AppCompatRoundedImageView.class),
				Utils.findRequiredViewAsType(source, R.id.users_verified_2, "field 'usersVerified'", AppCompatRoundedImageView.class),
				Utils.findRequiredViewAsType(source, R.id.users_verified_3, "field 'usersVerified'", AppCompatRoundedImageView.class));
	}

	@Override
	@CallSuper
	public void unbind() {
		// Read into a local first, so the fields can still be cleared after this.target is nulled.
		ActivityViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields, so any later unbind call fails at the null check instead of
		// clearing twice.
		this.target = null;

		// Nulling each field drops the holder's references to the bound views, so the holder no
		// longer keeps that view tree alive.
		target.overlay = null;
		target.ownerIcon = null;
		target.ownerVerified = null;
		target.description = null;
		target.bubble = null;
		target.bubbleIcon = null;
		target.bubbleText = null;
		target.bubbleIconSmall = null;
		target.bubbleUsers = null;
		target.actionIcon = null;
		target.actionText = null;
		target.actionButton = null;
		target.users = null;
		target.usersVerified = null;
	}
}
