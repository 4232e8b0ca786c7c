/*
 * Shows the community feed: a pull-to-refresh list of posts that loads more at the end, an
 * optional banner, and a toolbar logo taken from the community's assets. onCreateView binds the
 * views and builds the adapter, then attaches to the presenter and asks it for the first posts and
 * the banner. The presenter answers through the FeedContract.View callbacks, which fill, update or
 * clear the adapter and stop the refresh and load-more spinners. Taps on posts, menus and the
 * banner go to the presenter, to AnimPopUtils to open a post, or out to intents and URLs.
 */
package com.pelbetra.base.fragments;

import android.animation.Animator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.adapters.PostBannerAdapter;
import com.pelbetra.base.adapters.delegates.BannerAdapterDelegate;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.FeedContract;
import com.pelbetra.base.extensions.PostMenuExtension;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.models.MediaAsset;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.AnimPopUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.UrlUtils;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;

import javax.inject.Inject;

public class FeedFragment extends InjectedInteractionFragment<FeedContract.Presenter> implements FeedContract.View, SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerView.OnLoadMoreListener, PostCardView.OnInteractionListener, BannerAdapterDelegate.BannerInteractionsListener, PostMenuExtension.OnMenuClickListener {

    /**
     * Set by FeedFragment_MembersInjector and passed to AnimPopUtils when a post is opened.
     */
    @Inject Preferences preferences;
    @BindView(R.id.fragment_feed_appbar) protected AppBarLayout appBar;
    @BindView(R.id.fragment_feed_swipe_refresh) protected SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.fragment_feed_zero_state_layout) protected ZeroStateLayout zeroStateLayout;
    @BindView(R.id.fragment_feed_toolbar_logo) protected ImageView toolbarImage;

    /**
     * Created in setupRecycler; every presenter callback that touches posts or the banner depends
     * on it.
     */
    protected PostBannerAdapter adapter;

    public static FeedFragment newInstance() {
        return new FeedFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting in onCreate makes the presenter and preferences available before onCreateView
        // uses them.
        getViewComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_feed, container, false);
        ButterKnife.bind(this, view);

        // The refresh listener, adapter and toolbar are set up before the presenter is attached
        // and asked to load, so its callbacks find the views ready.
        setupSwipeRefresh();
        setupRecycler();
        // Starts from the cached community; onCommunityLoaded redraws the logo when a fresh one
        // arrives.
        setupToolbar(presenter.getCachedCommunity());

        presenter.onViewAttached(this);
        presenter.loadMorePosts();
        presenter.loadFeedBanner();

        return view;
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the fragment's own teardown.
        presenter.onViewDestroyed();

        super.onDestroy();
    }

    @Override
    public void onCommunityLoaded(Community community) {
        setupToolbar(community);
    }

    /**
     * Appends the page and stops both spinners, the pull-to-refresh one and the list's load-more
     * one.
     */
    @Override
    public void displayPosts(List<Post> posts) {
        swipeRefresh.setRefreshing(false);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
        adapter.addAll(posts);
    }

    /**
     * A post the adapter doesn't already hold is inserted at the first unsponsored position, or at
     * the top when findFirstUnsponsoredIndex returns -1. For example, with two sponsored posts
     * first, it lands at index 2.
     */
    @Override
    public void addOrUpdatePost(Post post) {
        boolean updated = adapter.update(post);

        if (!updated) {
            int pos = adapter.findFirstUnsponsoredIndex();

            if (pos == -1) pos = 0;

            adapter.add(pos, post);
        }
    }

    @Override
    public void displayBanner(FeedBanner feedBanner) {
        adapter.setBanner(feedBanner);
    }

    @Override
    public void onBannerDismissed() {
        adapter.setBanner(null);
    }

    /**
     * Empties the list and stops both spinners.
     */
    @Override
    public void onReloadComplete() {
        adapter.clear();
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Stops both spinners so a failed load does not leave either one running.
     */
    @Override
    public void onError(@NonNull Throwable throwable) {
        super.onError(throwable);

        swipeRefresh.setRefreshing(false);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
        throwable.printStackTrace();
    }

    @Override
    public void onContentClicked(Post post, View clickedView) {
        prepareTransition();
        AnimPopUtils.startPosts(getActivity(), preferences, post, clickedView, false);
    }

    @Override
    public void onCommentClicked(Post post, View clickedView, boolean startingForResult) {
        prepareTransition();
        AnimPopUtils.startPosts(getActivity(), preferences, post, clickedView, startingForResult);
    }

    /**
     * The presenter is told about the like before the parent class handles it.
     */
    @Override
    public void onLiked(Post post, View clickedView) {
        presenter.likePost(post);
        super.onLiked(post, clickedView);
    }

    @Override
    public void onMenuClicked(Post post) {
        PostMenuExtension.showPostMenu(getContext(), post, presenter.getCachedUser(), presenter.getCachedCommunity(), this).show();
    }

    @Override
    public void onPostFlagged(Post post) { }

    @Override
    public void onPostDeleted(Post post) {
        adapter.remove(post);
    }

    /**
     * Sets the list's loading flag after the request; displayPosts, onReloadComplete and onError
     * clear it again.
     */
    @Override
    public void onLoadMore() {
        presenter.loadMorePosts();
        zeroStateLayout.getRecyclerView().setLoadingMore(true);
    }

    @Override
    public void onPostLiked(Post post) { }

    /**
     * Guarded because this can be called when the views are not bound.
     */
    public void scrollToTop() {
        if (zeroStateLayout != null && zeroStateLayout.getRecyclerView() != null) {
            zeroStateLayout.getRecyclerView().smoothToTop();
        }
    }

    /**
     * Stops any fling, collapses the app bar with animation and, inside MainActivity, collapses
     * the tab bar before the post screen opens.
     */
    private void prepareTransition() {
        zeroStateLayout.getRecyclerView().stopScroll();
        appBar.setExpanded(false, true);
        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).setTabBarExpanded(false);
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        presenter.reload();
    }

    @Override
    public void onBannerClick(FeedBanner feedBanner) {
        UrlUtils.openUrl(getContext(), feedBanner.getUrl());
    }

    /**
     * Fades the dismiss view's parent, which must be a RelativeLayout, over 500 ms. The presenter
     * is asked to dismiss the banner only once the fade ends.
     */
    @Override
    public void onBannerDismiss(View view, FeedBanner feedBanner) {
        ((RelativeLayout) view.getParent()).animate()
                .setDuration(500)
                .alpha(0)
                .setListener(new BaseAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        presenter.dismissBanner(feedBanner);
                    }
                });
    }

    @Override
    public void onDeletePost(Post post) {
        presenter.deletePost(post);
    }

    @Override
    public void onEditPost(Post post) {
        startActivity(IntentFactory.editPost(getContext(), post));
    }

    @Override
    public void onSharePost(Post post) {
        onShareClicked(post);
    }

    @Override
    public void onFlagPost(Post post) {
        presenter.flagPost(post);
    }

    /**
     * The spinner starts on because onCreateView requests the first page right after this.
     */
    private void setupSwipeRefresh() {
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setRefreshing(true);
    }

    /**
     * Change animations are turned off, so an updated post redraws in place without a crossfade.
     */
    private void setupRecycler() {
        adapter = new PostBannerAdapter(getContext(), presenter.getCachedCommunity(), this, this);
        zeroStateLayout.getRecyclerView().setAdapter(adapter);
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        ((SimpleItemAnimator) zeroStateLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Falls back to the launcher icon when the community has no navigation_bar_image asset or its
     * URL is empty.
     */
    private void setupToolbar(Community community) {
        MediaAsset asset = community.getAsset("navigation_bar_image");
        String logoURL = asset == null ? "" : asset.getStandardResolution();

        if (TextUtils.isEmpty(logoURL)) {
            toolbarImage.setImageResource(R.mipmap.ic_launcher);
        } else {
            Glide.with(this)
                    .load(logoURL)
                    .into(toolbarImage);
        }

    }

}
