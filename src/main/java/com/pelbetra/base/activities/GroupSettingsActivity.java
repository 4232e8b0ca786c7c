/*
 * Edits a user's settings for one group: notifications, adding to home, profile visibility, a bio
 * and leaving. onCreate wires back and leave, hands the presenter the group ID and loads the
 * group; onGroupLoaded sets toggles and visibility from it, asks for the group user when the
 * membership is approved, then rebuilds the subscriptions. Toggle changes go to the presenter
 * together with their view, and the presenter answers through onToggleSuccess or onToggleError.
 * Saving, leaving and toggling each log an analytics event.
 */
package com.pelbetra.base.activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.R;
import com.pelbetra.base.contracts.GroupSettingsContract;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.ActivityTransitions;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.SettingToggleView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GroupSettingsActivity extends InjectedActivity<GroupSettingsContract.Presenter>
		implements GroupSettingsContract.View, ActivityTransitioner {
	private final static String TAG = "GroupSettingsActivity";

	/**
	 * Maximum bio length in characters; longer text is shown in red and blocks saving for members.
	 */
	private final static int CHARACTER_LIMIT_BIO = 90;

	public final static String EXTRA_GROUP_ID = "GroupSettingsActivity.extra_group_id";

	@BindView(R.id.activity_group_settings_back)
	protected ImageView backButton;

	@BindView(R.id.activity_group_settings_push_notifications)
	protected SettingToggleView notifications;

	@BindView(R.id.activity_group_settings_add_to_home)
	protected SettingToggleView addToHome;

	@BindView(R.id.activity_group_settings_info)
	protected TextView settingsInfo;

	@BindView(R.id.activity_group_settings_container_bio)
	protected LinearLayout containerBio;

	@BindView(R.id.activity_group_settings_character_count_remaining)
	protected TextView charactersRemaining;

	@BindView(R.id.activity_group_settings_bio_text)
	protected EditText groupBio;

	@BindView(R.id.activity_group_settings_leave)
	protected TextView leaveButton;

	@BindView(R.id.activity_group_settings_profile_layout)
	protected LinearLayout profileLayout;

	@BindView(R.id.activity_group_settings_private_text)
	protected TextView privateText;

	@BindView(R.id.activity_group_settings_profile)
	protected SettingToggleView profileVisibility;

	@BindView(R.id.activity_group_settings_save)
	protected Button saveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_settings);
		ButterKnife.bind(this);

		getViewComponent().inject(this);

		setUpClickListeners();

		presenter.onViewAttached(this, getIntent().getStringExtra(EXTRA_GROUP_ID));
		presenter.loadGroup();

		amplitudeGroupSettingsViewed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onGroupLoaded(Group group) {
		addToHome.setChecked(group.hasFollow());
		notifications.setChecked(group.isSubscribed());

		// Only an approved membership counts; for anyone else the bio and leave button are hidden,
		// the bio is optional and save just closes the screen.
		boolean isMember = GroupJoinRequest.State.APPROVED.equals(group.getMembership());

		settingsInfo.setText(isMember ? R.string.activity_group_settings_header_member : R.string.activity_group_settings_header);
		containerBio.setVisibility(isMember ? View.VISIBLE : View.GONE);
		leaveButton.setVisibility(isMember ? View.VISIBLE : View.GONE);

		// Restricted groups show the private note in place of the profile toggle; INVISIBLE rather
		// than GONE keeps the swapped view's space, so the layout doesn't shift.
		if (group.getGroupType() == Group.Type.RESTRICTED) {
			privateText.setVisibility(View.VISIBLE);
			profileVisibility.setVisibility(View.INVISIBLE);
		} else {
			privateText.setVisibility(View.INVISIBLE);
			profileVisibility.setVisibility(View.VISIBLE);
		}

		if (isMember) {
			presenter.loadGroupUser();
		}

		// mutate gives this button its own drawable state, so tinting it with the group's color
		// does not affect other views sharing that background; the text color is picked to
		// contrast with it.
		saveButton.getBackground().mutate().setColorFilter(group.getColor(), PorterDuff.Mode.SRC_IN);
		saveButton.setTextColor(ColorUtils.getTextColorForBackground(group.getColor()));

		saveButton.setOnClickListener(view -> {
			if (isMember) {
				presenter.saveUser();
			} else {
				finish();
			}
		});

		// Order matters: setUpObservables starts by clearing disposables, so setUpInput must run
		// after it or its subscription would be disposed at once.
		setUpObservables();
		setUpInput(!isMember);
	}

	@Override
	public void onGroupUserLoaded(GroupUser groupUser) {
		// The profile section stays hidden until a group user arrives, which this activity only
		// requests for approved members.
		profileLayout.setVisibility(View.VISIBLE);

		groupBio.setText(groupUser.getBio());
		profileVisibility.setChecked(groupUser.isVisible());
	}

	@Override
	public void onGroupLeave() {
		amplitudeGroupLeave();
		// Unlike a plain back press, leaving sets RESULT_OK before closing.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onUserSaved() {
		amplitudeGroupSettingsChanged();
		finish();
	}

	@Override
	public void onToggleSuccess(boolean checked, SettingToggleView view) {
		view.setChecked(checked);
	}

	@Override
	public void onToggleError(boolean checked, SettingToggleView view, Throwable throwable) {
		// Sets the toggle to the state the presenter passes with the error; the snackbar needs a
		// focused view to anchor on, so without one the failure is only printed.
		view.setChecked(checked);
		throwable.printStackTrace();

		if (getCurrentFocus() != null){
			Snackbar.make(getCurrentFocus(), view.getErrorText(), Snackbar.LENGTH_SHORT).show();
		}
	}

	private void setUpClickListeners() {
		backButton.setOnClickListener(view -> finish());

		leaveButton.setOnClickListener(view -> presenter.leaveGroup());
	}

	/**
	 * Counts the bio's characters live and enables save when it is 1 to 90 characters long, or
	 * always when optionalBio is true. For example, 95 characters shows -5 in red, colors
	 * characters 90 to 95 red and disables save for a member; an empty bio disables it too.
	 */
	private void setUpInput(boolean optionalBio) {
		final ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.RED);

		// The first emission is false, so save starts disabled until a length has been mapped.
		addDisposable(
				RxTextView.textChanges(groupBio)
						.map(CharSequence::length)
						.doOnNext(length -> {
							int remaining = CHARACTER_LIMIT_BIO - length;
							charactersRemaining.setText(String.valueOf(remaining));

							if (remaining < 0) {
								charactersRemaining.setTextColor(Color.RED);
							} else {
								charactersRemaining.setTextColor(Color.BLACK);
							}
						})
						.doOnNext(length -> {
							// Highlight the characters past the limit
							if ((length - CHARACTER_LIMIT_BIO) > 0) {
								// The same span object is reused, so each set moves it to cover
								// from the limit to the current end instead of adding another
								// span.
								groupBio.getEditableText().setSpan(fcsRed, CHARACTER_LIMIT_BIO, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
							}
						})
						.map(length -> (length > 0 && length <= CHARACTER_LIMIT_BIO) || optionalBio)
						.startWith(false)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(enabled -> {
							saveButton.setEnabled(enabled);
							// A disabled save button is dimmed to 30% opacity.
							saveButton.setAlpha(enabled ? 1.0f : 0.3f);
						}, Throwable::printStackTrace)
		);
	}

	private void setUpObservables() {
		// Disposes subscriptions from an earlier load so a repeated onGroupLoaded doesn't double
		// them.
		clearDisposables();

		// Only the text left after 250 ms without typing reaches presenter.updateBio, and debounce
		// delivers it on RxJava's computation scheduler.
		addDisposable(
				RxTextView.textChanges(groupBio)
						.debounce(250, TimeUnit.MILLISECONDS)
						.map(CharSequence::toString)
						.subscribe(presenter::updateBio, this::onError)
		);

		addDisposable(
				notifications.subscribeToSubject(new BaseObserver<Boolean>() {
					@Override
					public void onNext(Boolean aBoolean) {
						// The view is passed along so the presenter can report success or failure
						// back to that toggle.
						presenter.setSubscribe(aBoolean, notifications);

						amplitudeGroupPostNotifications(aBoolean);
					}
				})
		);

		addDisposable(
				addToHome.subscribeToSubject(new BaseObserver<Boolean>() {
					@Override
					public void onNext(Boolean aBoolean) {
						presenter.setAddToHome(aBoolean, addToHome);

						amplitudeGroupAddToHome(aBoolean);
					}
				})
		);

		addDisposable(
				profileVisibility.subscribeToSubject(new BaseObserver<Boolean>() {
					@Override
					public void onNext(Boolean aBoolean) {
						presenter.setProfileVisible(aBoolean, profileVisibility);

						amplitudeGroupProfileDisplay(aBoolean);
					}
				})
		);
	}

	private void amplitudeGroupSettingsViewed() {
		AnalyticsUtils.log("group_settings_viewed");
	}

	private void amplitudeGroupSettingsChanged() {
		AnalyticsUtils.log("group_settings_changed");
	}

	private void amplitudeGroupPostNotifications(boolean state) {
		Map<String, Object> params = new HashMap<>();
		// group_id is read from the launch intent rather than from the loaded group.
		params.put("group_id", getIntent().getStringExtra(EXTRA_GROUP_ID));
		params.put("state", String.valueOf(state));
		AnalyticsUtils.log("group_post_notifications", params);
	}

	private void amplitudeGroupAddToHome(boolean state) {
		Map<String, Object> params = new HashMap<>();
		params.put("group_id", getIntent().getStringExtra(EXTRA_GROUP_ID));
		params.put("state", String.valueOf(state));
		AnalyticsUtils.log("group_add_to_home", params);
	}

	private void amplitudeGroupProfileDisplay(boolean state) {
		Map<String, Object> params = new HashMap<>();
		params.put("group_id", getIntent().getStringExtra(EXTRA_GROUP_ID));
		params.put("state", String.valueOf(state));
		AnalyticsUtils.log("group_profile_display", params);
	}

	private void amplitudeGroupLeave() {
		Map<String, Object> params = new HashMap<>();
		params.put("group_id", getIntent().getStringExtra(EXTRA_GROUP_ID));
		AnalyticsUtils.log("group_leave", params);
	}

	@Nullable
	@Override
	public CustomTransition onTransitionIn() {
		return ActivityTransitions.slideUpEnter();
	}

	@Nullable
	@Override
	public CustomTransition onTransitionOut() {
		return ActivityTransitions.slideDownExit();
	}
}
