/*
 * Two-column staggered feed of one group's posts. The group id travels in the fragment arguments
 * and is given to the presenter when the view is created, and the first page is requested right
 * away. Scrolling near the end sets a loading flag and asks for more, and pull-to-refresh asks the
 * presenter to reload. The presenter answers through displayPosts, addOrUpdatePost,
 * onReloadComplete or onError. Each of these clears the load-more flag or the refresh spinner so
 * the next request can show again.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.GroupFeedAdapter;
import com.pelbetra.base.contracts.GroupFeedContract;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.EndlessStaggeredGridLayoutManager;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.SpacesItemDecoration;
import com.pelbetra.base.views.ZeroStateLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public class GroupFeedFragment extends
        InjectedInteractionFragment<GroupFeedContract.Presenter> implements
        GroupFeedContract.View,
        PostCardView.OnInteractionListener,
        EndlessRecyclerView.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "GroupFeedFragment";

    /**
     * Argument key that carries the group id from newInstance to onCreateView.
     */
    private static final String EXTRA_GROUP_ID = "GroupFeedFragment.extra_group_id";

    @BindView(R.id.fragment_group_feed_swipe_refresh) protected SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.fragment_group_feed_zero_state_layout) protected ZeroStateLayout zeroStateLayout;

    protected GroupFeedAdapter adapter;

    public static GroupFeedFragment newInstance(String groupId) {
        GroupFeedFragment fragment = new GroupFeedFragment();

        Bundle args = new Bundle();
        args.putString(EXTRA_GROUP_ID, groupId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_feed, container, false);

        ButterKnife.bind(this, view);

        getViewComponent().inject(this);

        setupRecycler();

        // Relies on the arguments set by newInstance; a fragment made another way has no group id
        // here.
        presenter.onViewAttached(this, getArguments().getString(EXTRA_GROUP_ID));
        // Starts the first page immediately, without waiting for a scroll.
        presenter.loadMorePosts();

        return view;
    }

    @Override
    protected FragmentEvent getTerminalEvent() {
        // Returns PAUSE to the base class as the terminal lifecycle event, the point at which
        // RxLifecycle ends the streams bound to this fragment.
        return FragmentEvent.PAUSE;
    }

    @Override
    public void displayPosts(List<Post> posts) {
        // The loading flag is cleared before appending, so the newly added rows can trigger the
        // next onLoadMore.
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
        adapter.addAll(posts);
    }

    @Override
    public void addOrUpdatePost(Post post) {
        // update returns false when the post is not already in the adapter; a new post then goes
        // to index 0 and the list scrolls up so it is visible.
        if (!adapter.update(post)) {
            adapter.add(0, post);
            zeroStateLayout.getRecyclerView().smoothToTop();
        }
    }

    @Override
    public void onReloadComplete() {
        // Clears every current post rather than adding any, so later displayPosts calls fill an
        // empty list.
        adapter.clear();
        swipeRefresh.setRefreshing(false);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
    }

    @Override
    public void onError(@NonNull Throwable error) {
        // The base class handles the error first; then both progress indicators are reset, so a
        // failed load does not leave a spinner running.
        super.onError(error);
        swipeRefresh.setRefreshing(false);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
    }

    private void setupRecycler() {
        swipeRefresh.setOnRefreshListener(this);
        adapter = new GroupFeedAdapter(getContext(),
                presenter.getCachedCommunity(),
                this);

        // Two spans laid out vertically give the two-column staggered grid.
        zeroStateLayout.getRecyclerView().setLayoutManager(
                new EndlessStaggeredGridLayoutManager(2, GridLayoutManager.VERTICAL));
        zeroStateLayout.getRecyclerView().setAdapter(adapter);
        ((SimpleItemAnimator)zeroStateLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        // Half of the card spacing is applied here, presumably on each side of an item.
        zeroStateLayout.getRecyclerView().addItemDecoration(
                new SpacesItemDecoration((int) getResources().getDimension(R.dimen.cardview_half_item_spaces)));

        // No item animations at all
        zeroStateLayout.getRecyclerView().setItemAnimator(null);
    }

    @Override
    public void onContentClicked(Post post, View transitionView) {
        startActivity(IntentFactory.posts(getContext(), post, false));
    }

    @Override
    public void onMenuClicked(Post post) {
    }

    @Override
    public void onLoadMore() {
        // Flagged before the request so the recycler shows loading; displayPosts, onReloadComplete
        // or onError clears it again.
        zeroStateLayout.getRecyclerView().setLoadingMore(true);
        presenter.loadMorePosts();
    }

    @Override
    public void onRefresh() {
        // The load-more listener is set again here as well as in setupRecycler before the spinner
        // is shown and the presenter reloads.
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        swipeRefresh.setRefreshing(true);
        presenter.reload();
    }
}
