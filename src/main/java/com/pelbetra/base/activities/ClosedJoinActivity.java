/*
 * Shows a screen tinted with the cached community's accent color and displaying its square icon,
 * with a close button that finishes the activity; the screen opts out of the login assertion.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.contracts.ClosedJoinContract;
import com.pelbetra.base.models.Community;

public class ClosedJoinActivity extends InjectedActivity<ClosedJoinContract.Presenter> {

	@BindView(R.id.activity_closed_join_app_icon)
	protected ImageView mAppIconImageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_closed_join);
		// The presenter must be injected before redraw, which reads its cached community.
		getViewComponent().inject(this);
		ButterKnife.bind(this);
		redraw();
	}

	@OnClick(R.id.close_button)
	public void close() {
		finish();
	}

	private void redraw() {
		Community cachedCommunity = presenter.getCachedCommunity();
		int backgroundColor = cachedCommunity.getAccentColor();

		// The whole content root takes the accent color, not just a single view.
		View contentView = findViewById(android.R.id.content);

		contentView.setBackgroundColor(backgroundColor);

		Glide
			.with(this)
			.load(cachedCommunity.getIcon().getSquare())
			.into(mAppIconImageView);
	}

	/**
	 * Returning false opts this screen out of the base activity's login assertion.
	 */
	@Override
	protected boolean shouldAssertLogin() {
		return false;
	}
}
