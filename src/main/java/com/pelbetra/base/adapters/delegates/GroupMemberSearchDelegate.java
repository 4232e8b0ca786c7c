/*
 * Shows the search row at the top of a group member list and lets the adapter's owner reach it.
 * onBindViewHolder keeps the bound holder in view. onViewRecycled copies the holder's query text
 * and verified color filter into queryState and verifiedState, so the next bind restores them. The
 * public methods forward calls to the last holder seen. Before any bind they do nothing, and
 * getTextObservable returns null.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.graphics.ColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.GroupMemberSearchAdapter;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.views.GroupMemberSearchViewHolder;

import io.reactivex.Observable;

import java.util.List;

public class GroupMemberSearchDelegate extends AdapterDelegate<GroupUser> {
	private GroupMemberSearchAdapter.OnSearchInteraction listener;
	/**
	 * The last holder bound or recycled by this delegate, used by the forwarding methods.
	 */
	protected GroupMemberSearchViewHolder view;
	private ColorFilter verifiedState;
	/**
	 * Search text saved when the row is recycled; it stays null until the first recycle.
	 */
	private String queryState;

	public GroupMemberSearchDelegate(Context context, GroupMemberSearchAdapter.OnSearchInteraction listener) {
		super(context);
		this.listener = listener;
	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		View view = inflater.inflate(R.layout.adapter_group_member_search_view, parent, false);
		return new GroupMemberSearchViewHolder(view);
	}

  @Override public void onBindViewHolder(GroupUser data, int position, RecyclerView.ViewHolder holder) {
		view = (GroupMemberSearchViewHolder)holder;
		view.setUp(listener);
		// Restores the state saved by onViewRecycled, so scrolling the row off screen and back
		// keeps the typed query and the filter.
		view.setSearchText(queryState);
		view.setVerifiedColorFilter(verifiedState);
	}

	@Override public void onViewRecycled(RecyclerView.ViewHolder holder) {
		view = (GroupMemberSearchViewHolder)holder;
		queryState = view.getSearchText();
		verifiedState = view.getVerifiedColorFilter();
	}

	@Override public boolean isDelegateForItem(GroupUser item, int position, List<GroupUser> items) {
		// Only the first row is the search row, the reverse of GroupMemberDelegate's position
		// test.
		return position == 0;
	}

  @Override public void onDestroy() {
		//no-op
	}

	public Observable<CharSequence> getTextObservable() {
		return view != null ? view.getTextObservable() : null;
	}

	public void toggleVerifiedFilter(boolean isApplied, String verifiedTitle) {
		if(view != null) view.toggleVerifiedFilter(isApplied, verifiedTitle);
	}

	public void drawKeyboard() {
		if(view != null) view.drawKeyboard();
	}

	public void drawEmptyState(boolean isVisible, String query) {
		if(view != null) view.drawEmptyState(isVisible, query);
	}
}
