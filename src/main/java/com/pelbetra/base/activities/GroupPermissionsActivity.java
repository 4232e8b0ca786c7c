/*
 * Explains how a group can be joined. onCreate binds views, injects the presenter, passes it the
 * group ID and loads the group, and onGroupLoaded fills the texts through setup. The wording
 * follows the group's type, and a button styled in the cached community's accent color opens the
 * group screen and logs the visit. The screen slides up on entry and down on exit.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.GroupPermissionsContract;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.utils.ActivityTransitions;
import com.pelbetra.base.utils.DrawableUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

public class GroupPermissionsActivity
		extends InjectedActivity<GroupPermissionsContract.Presenter>
		implements GroupPermissionsContract.View, ActivityTransitioner {
	private static final String TAG = "GroupPermissionsActivity";

	public final static String EXTRA_GROUP_ID = "GroupPermissionsActivity.extra_group_id";

	@BindView(R.id.activity_group_permissions_back)
	protected ImageView backButton;

	@BindView(R.id.activity_group_permissions_name_type)
	protected TextView groupNameType;

	@BindView(R.id.activity_group_permissions_join_type)
	protected TextView joinType;

	@BindView(R.id.activity_group_permissions_group_text)
	protected TextView groupText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_permissions);
		ButterKnife.bind(this);

		getViewComponent().inject(this);

		// Back only finishes; no result is set.
		backButton.setOnClickListener(view -> finish());

		presenter.onViewAttached(this, getIntent().getStringExtra(EXTRA_GROUP_ID));
		presenter.loadGroup();
	}

	@Override
	public void onGroupLoaded(Group group) {
		setup(group.getName(), group.id, group.getGroupType());
	}

	private void setup(String title, String groupId, Group.Type type) {
		// Only OPEN, GATED and CLOSED have cases; any other type leaves both texts as the layout
		// had them.
		switch (type) {
			case OPEN:
				groupNameType.setText(getString(R.string.activity_group_permission_group_open, title));
				joinType.setText(getString(R.string.activity_group_permission_footer_open));
				break;
			case GATED:
				groupNameType.setText(getString(R.string.activity_group_permission_group_apply, title));
				joinType.setText(getString(R.string.activity_group_permission_footer_apply));
				break;
			case CLOSED:
				groupNameType.setText(getString(R.string.activity_group_permission_group_admin, title));
				joinType.setText(getString(R.string.activity_group_permission_footer_admin));
				break;
		}

		GradientDrawable solid = DrawableUtils.getShape(64, Color.WHITE);
		// Color 0 is fully transparent, so this layer adds only the 3-pixel accent stroke, drawn
		// over the white fill beneath it in the LayerDrawable.
		GradientDrawable border = DrawableUtils.getShape(64, 0);
		// The accent color is read from the presenter's cached community at setup time, so that
		// community must be available once the group has loaded.
		border.setStroke(3, presenter.getCachedCommunity().getAccentColor());

		groupText.setText(getString(R.string.activity_group_permission_group_button, title));
		groupText.setTextColor(presenter.getCachedCommunity().getAccentColor());
		groupText.setBackground(
				new LayerDrawable(new Drawable[] { solid, border })
		);

		// getDimension returns pixels as a float and the cast drops the fraction, so 8.5 becomes
		// 8, and that value pads all four sides.
		int paddingHori = (int) getResources().getDimension(R.dimen.space_half);
		groupText.setPaddingRelative(paddingHori, paddingHori, paddingHori, paddingHori);

		groupText.setOnClickListener(view -> {
			// Starts the group screen on top of this one without finishing it, then records
			// group_open with origin permissions.
			Intent pottertown = IntentFactory.group(this, groupId);
			startActivity(pottertown);

			Map<String, Object> params = new HashMap<>();
			params.put("group_id", groupId);
			params.put("origin", "permissions");

			AnalyticsUtils.log("group_open", params);
		});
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
