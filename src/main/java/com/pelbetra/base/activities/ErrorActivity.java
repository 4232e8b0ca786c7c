/*
 * Shows an error screen whose title and detail text come from the launching intent's EXTRA_TITLE
 * and EXTRA_DETAIL extras, with a back arrow that closes it.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;

public class ErrorActivity extends HoneycommbActivity{
	private final static String TAG = "ErrorActivity";

	public static final String EXTRA_TITLE = "ErrorActivity.extra_title";
	public static final String EXTRA_DETAIL = "ErrorActivity.extra_detail";

	@BindView(R.id.activity_error_back)
	protected ImageView back;

	@BindView(R.id.activity_error_title)
	protected TextView title;

	@BindView(R.id.activity_error_detail)
	protected TextView detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_error);
		// Binding must follow setContentView so the IDs below exist in the inflated layout; the
		// bound views are null until this call.
		ButterKnife.bind(this);

		title.setText(getErrorTitle());
		detail.setText(getErrorDetail());
	}

	@Override
	protected boolean shouldAssertLogin() {
		return false;
	}

	@OnClick(R.id.activity_error_back)
	public void onBackClicked(){
		super.onBackPressed();
	}

	/**
	 * Returns null when the extra is absent, and TextView treats null text as empty, so the field
	 * then shows blank.
	 */
	private String getErrorTitle(){
		return getIntent().getStringExtra(EXTRA_TITLE);
	}

	private String getErrorDetail(){
		return getIntent().getStringExtra(EXTRA_DETAIL);
	}
}
