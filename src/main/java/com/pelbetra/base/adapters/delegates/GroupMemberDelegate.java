/*
 * Shows every member row of a group member list except the first; GroupMemberSearchDelegate in
 * this package claims position 0. Each row is a GroupMemberViewHolder built with the community and
 * group colors. Binding passes the member, whether that member is the current user, and the row
 * click listener.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.GroupMemberSearchAdapter;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.views.GroupMemberViewHolder;

import java.util.List;

public class GroupMemberDelegate extends AdapterDelegate<GroupUser> {
	private int communityColor;
	private int groupColor;
	private User currentUser;
	private GroupMemberSearchAdapter.OnRowClickListener listener;

	public GroupMemberDelegate(Context context, User currentUser, @ColorInt int communityColor,
			@ColorInt int groupColor, GroupMemberSearchAdapter.OnRowClickListener listener) {
		super(context);

		this.currentUser = currentUser;
		this.communityColor = communityColor;
		this.groupColor = groupColor;
		this.listener = listener;
	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		View view = inflater.inflate(R.layout.adapter_group_member_user_view, parent, false);
		return new GroupMemberViewHolder(view, communityColor, groupColor);
	}

  @Override public void onBindViewHolder(GroupUser data, int position, RecyclerView.ViewHolder holder) {
		((GroupMemberViewHolder)holder).setUp(data, data.getUser().equals(currentUser), listener);
	}

  @Override public boolean isDelegateForItem(GroupUser item, int position, List<GroupUser> items) {
		// The choice depends on position alone and never on the item, so row 0 always goes to
		// another delegate.
		return position != 0;
	}

  @Override public void onViewRecycled(RecyclerView.ViewHolder holder) {
		//no-op
	}

  @Override public void onDestroy() {
		//no-op
	}
}
