/*
 * Shows an endlessly paged list of one user's posts, with pull-to-refresh. onCreateView builds the
 * adapter, wires the load-more and refresh listeners, attaches the presenter with the user id and
 * requests the first page. The presenter then calls displayPosts to append pages, onReloadComplete
 * to empty the list on refresh, addOrUpdatePost and onPostDeleted for single changes, and onError;
 * the load-more and refresh indicators are reset on each of these outcomes where they apply. Card
 * and menu actions are forwarded to the presenter or start activities.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.PostsAdapter;
import com.pelbetra.base.contracts.UserPostsContract;
import com.pelbetra.base.extensions.PostMenuExtension;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.PostUtils;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.LikeIconView;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;

/**
 * Represents an infinite list of posts
 */
public class UserPostsFragment extends InjectedInteractionFragment<UserPostsContract.Presenter>
        implements UserPostsContract.View, PostCardView.OnInteractionListener, EndlessRecyclerView.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, PostMenuExtension.OnMenuClickListener {

    private static final String EXTRA_CURRENT_USER = "extra_is_current_user";
    private static final String EXTRA_USER_ID = "extra_user_id";

    private PostsAdapter adapter;

    @BindView(R.id.fragment_user_posts_zero_state_layout) protected ZeroStateLayout zeroStateLayout;
    @BindView(R.id.fragment_user_posts_swipe_refresh) protected SwipeRefreshLayout swipeRefresh;

    public static UserPostsFragment newInstance(String userId, boolean isCurrentUser) {
        UserPostsFragment userPostsFragment = new UserPostsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_USER_ID, userId);
        bundle.putBoolean(EXTRA_CURRENT_USER, isCurrentUser);
        userPostsFragment.setArguments(bundle);
        return userPostsFragment;
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_posts, container, false);
        ButterKnife.bind(this, view);
        getViewComponent().inject(this);
        // The adapter takes the presenter's cached community, so injection must happen before this
        // line.
        adapter = new PostsAdapter(getContext(), presenter.getCachedCommunity(), this);
        zeroStateLayout.getRecyclerView().setAdapter(adapter);
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        ((SimpleItemAnimator) zeroStateLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        swipeRefresh.setOnRefreshListener(this);
        presenter.onViewAttached(this, getArguments().getString(EXTRA_USER_ID));
        presenter.loadMorePosts();
        return view;
    }

    @Override public void displayPosts(List<Post> posts) {
        // Clears the loading flag so the endless list can request the next page.
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
        adapter.addAll(posts);
    }

    @Override public void addOrUpdatePost(Post post) {
        // update returns false when the post is not in the list. The post is then treated as new:
        // it is inserted at the top and the list scrolls to show it.
        if (!adapter.update(post)) {
            adapter.add(0, post);
            zeroStateLayout.getRecyclerView().scrollToPosition(0);
        }
    }

    @Override public void onReloadComplete() {
        // Empties the list and stops both progress indicators once a reload finishes.
        adapter.clear();
        swipeRefresh.setRefreshing(false);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
    }

    @Override public void onError(@NonNull Throwable e) {
        // Lets the base class handle the error first, then stops the progress indicators so the
        // user can retry.
        super.onError(e);
        swipeRefresh.setRefreshing(false);
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
    }

    @Override public void onPostDeleted(Post post) {
        adapter.remove(post);
    }

    @Override public void onLoadMore() {
        // Marks the list as loading before the request, and displayPosts or onError clears the
        // mark again.
        zeroStateLayout.getRecyclerView().setLoadingMore(true);
        presenter.loadMorePosts();
    }

    @Override public void onRefresh() {
        // Re-attaches the load-more listener, as onCreateView did, before asking the presenter to
        // reload.
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        swipeRefresh.setRefreshing(true);
        presenter.reload();
    }

    @Override public void onLiked(Post post, View sender) {
        // Plays the like animation and toggles the icon locally, while the presenter sends the
        // like.
        PostUtils.like(sender);
        presenter.likePost(post);
        if (sender instanceof LikeIconView) {
            ((LikeIconView) sender).toggleLike();
        }
    }

    @Override public void onMenuClicked(Post post) {
      // This fragment is the menu's click listener, so the chosen action comes back through
      // onDeletePost, onEditPost, onSharePost or onFlagPost.
      PostMenuExtension.showPostMenu(getActivity(), post, presenter.getCachedUser(), presenter.getCachedCommunity(), this).show();
    }

    @Override public void onDeletePost(Post post) {
        presenter.deletePost(post);
    }

    @Override public void onEditPost(Post post) {
        startActivity(IntentFactory.editPost(getActivity(), post));
    }

    @Override public void onSharePost(Post post) {
        onShareClicked(post);
    }

    @Override public void onFlagPost(Post post) {
        presenter.flagPost(post);
    }

    /**
     * Presenter callbacks that need no list change here.
     */
    @Override public void onPostFlagged(Post post) {}
    @Override public void onPostLiked(Post post) {}
}
