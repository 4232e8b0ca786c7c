/*
 * Shows one comment and its replies. onCreateView binds and injects, then reads the comment id and
 * attaches the presenter. It then starts loading through onCommunityLoaded. The presenter answers
 * through onCommentLoaded, onRepliesLoaded, onGroupLoaded, onReloadComplete and onError. The
 * fragment builds the list on the first comment load, switches between progress bar and list, and
 * shows either a reply bar or a group banner. Swipe refresh, post creation and post deletion all
 * go through reload.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.CommentReplyAdapter;
import com.pelbetra.base.adapters.delegates.LoadMoreDelegate;
import com.pelbetra.base.contracts.CommentViewContract;
import com.pelbetra.base.listeners.PostPermissionsInteractionListener;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.FloatingUserPostHeader;

import java.util.List;

public class CommentViewFragment extends InjectedChildrenViewFragment<CommentViewContract.Presenter> implements CommentViewContract.View, SwipeRefreshLayout.OnRefreshListener, LoadMoreDelegate.OnLoadMoreListener {
    private static final String TAG = "CommentViewFragment";

    /**
     * The id travels in the arguments bundle so it is restored with the fragment; onCreateView
     * reads it back.
     */
    public static CommentViewFragment newInstance(@NonNull final String commentId) {
        final CommentViewFragment fragment = new CommentViewFragment();

        final Bundle bundle = new Bundle();
        bundle.putString(EXTRA_COMMENT_ID, commentId);
        fragment.setArguments(bundle);

        return fragment;
    }

    private static final String EXTRA_COMMENT_ID = "CommentViewFragment.extra_comment_id";
    private String commentId;

    private Community community;

    @BindView(R.id.fragment_comment_view_recycler)
    protected RecyclerView recyclerView;

    @BindView(R.id.fragment_comment_view_swipe_refresh)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.fragment_comment_view_comment_bar)
    protected CommentBarView commentBar;

    @BindView(R.id.fragment_comment_view_floating_header)
    protected FloatingUserPostHeader userHeader;

    @BindView(R.id.fragment_comment_view_group_name)
    protected TextView groupName;

    @BindView(R.id.progress)
    protected ProgressBar progressBar;

    protected CommentReplyAdapter adapter;

    /**
     * True after view creation or reload until the first reply batch arrives; that batch then
     * scrolls the list to position 0.
     */
    private boolean freshLoad;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_comment_view, container, false);
        ButterKnife.bind(this, view);
        // Must come before any presenter use, because presenter is set by this injection.
        getViewComponent().inject(this);
        commentId = getArguments().getString(EXTRA_COMMENT_ID);
        freshLoad = true;
        presenter.onViewAttached(this, commentId);
        // onCommunityLoaded stores the community for the adapter and asks the presenter to load
        // the comment and replies.
        onCommunityLoaded(presenter.getCachedCommunity());
        // List stays hidden behind the progress bar until onCommentLoaded or onError.
        setLoading(true);
        return view;
    }

    @Override
    public void onCommunityLoaded(Community community) {
        this.community = community;
        presenter.loadCommentAndReplies();
    }

    @Override
    public void onCommentLoaded(final Post comment) {
        // setupRecycler must run before adapter.setComment, since the adapter is created there on
        // the first load.
        setupBottomBar(comment);
        setupRecycler(comment);
        setLoading(false);
        adapter.setComment(comment);
        userHeader.setUser(comment, comment.user);
    }

    @Override
    public void onRepliesLoaded(List<Post> replies, boolean hasMore) {
        adapter.addAll(replies, hasMore);
        // The reversed layout draws position 0 at the bottom, so a fresh load lands on that end.
        if (freshLoad) {
            freshLoad = false;
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void updatePost(Post comment) {
        this.adapter.update(comment);
    }

    @Override
    public void onReloadComplete() {
        // Empties the list and stops the spinner; freshLoad is still true from reload, so the next
        // batch scrolls to position 0.
        adapter.clear();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onGroupLoaded(final Group group) {
        // Colours come from the presenter's cached community, not the community field; text colour
        // is picked from the accent background.
        groupName.setBackgroundColor(getCurrentCommunity().getAccentColor());
        groupName.setTextColor(ColorUtils.getTextColorForBackground(getCurrentCommunity().getAccentColor()));
        groupName.setText(getString(R.string.fragment_post_view_post_belongs_to, group.getName()));
        // The reply bar is hidden, and tapping the banner opens the group permissions screen for
        // that group.
        commentBar.setVisibility(View.GONE);
        groupName.setVisibility(View.VISIBLE);
        groupName.setOnClickListener(v -> {
            startActivity(IntentFactory.groupPermissions(getActivity(), group.id));
        });
    }

    @Override
    public void onError(@NonNull final Throwable throwable) {
        super.onError(throwable);
        setLoading(false);
    }

    private void setupBottomBar(Post comment) {
        // Non-actionable comments need at least one group id; the first is loaded and
        // onGroupLoaded swaps in the banner.
        if (comment.isActionable()) {
            commentBar.setVisibility(View.VISIBLE);
            groupName.setVisibility(View.GONE);
            setupCommentBar();
        } else {
            presenter.loadGroup(comment.getGroupIds().get(0));
        }
    }

    private void setupRecycler(final Post comment) {
        // The adapter and layout manager are made once per view; later comment loads reuse them.
        if (recyclerView.getAdapter() == null) {
            // Recycler setup
            swipeRefreshLayout.setOnRefreshListener(this);
            LinearLayoutManager lm = new LinearLayoutManager(getActivity());
            // With reverse layout and stack-from-end, item 0 sits at the bottom and the list fills
            // from the bottom up.
            lm.setReverseLayout(true);
            lm.setStackFromEnd(true);
            recyclerView.setLayoutManager(lm);
            // The listener is chosen only on the first load: this fragment for actionable
            // comments, otherwise a permissions listener for the first group.
            adapter = new CommentReplyAdapter(
                    getActivity(),
                    community,
                    comment.isActionable() ? this : new PostPermissionsInteractionListener(getActivity(), comment.getGroupIds().get(0)),
                    this
            );
            recyclerView.setAdapter(adapter);
            // The header tracks scrolling through the same layout manager the list uses.
            userHeader.attachToRecyclerView(recyclerView, lm);
        }
    }

    private void reload() {
        // Set before the presenter call so the replies that follow the reload scroll to position
        // 0.
        freshLoad = true;
        presenter.reload();
    }

    @Override
    protected CommentBarView getCommentBar() {
        return commentBar;
    }

    @Override
    public Community getCurrentCommunity() {
        return presenter.getCachedCommunity();
    }

    @Override
    public User getCurrentUser() {
        return presenter.getCachedUser();
    }

    private void setLoading(boolean loading) {
        // Progress bar and list always take opposite visibility.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLiked(final Post post, View view) {
        // The presenter records the like before the parent's onLiked runs.
        presenter.likePost(post);
        super.onLiked(post, view);
    }

    @Override
    public void clickPost() {
        // All reply-bar inputs go to the presenter together; onPostCreated later resets the bar.
        presenter.createPost(commentBar.getReplyToPost(), commentBar.getPostBody(), commentBar.getDirectUrl(), commentBar.getPostFile());
    }

    @Override
    public void onBackPressed() {
        getActivity().onBackPressed();
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void onDeletePost(final Post comment) {
        presenter.deletePost(comment);
    }

    @Override
    public void onContentClicked(Post post, View view) {

    }

    @Override
    public void onSharePost(Post post) {
        super.onShareClicked(post);
    }

    @Override
    public void onFlagPost(final Post comment) {
        presenter.flagPost(comment);
    }

    @Override
    public void onPostCreated() {
        commentBar.setAfterPost();
        reload();
    }

    @Override
    public void onPostDeleted(final Post post) {
        reload();
    }

    @Override
    public void onLoadMore() {
        // Further replies come back through onRepliesLoaded and are appended with the hasMore
        // flag.
        presenter.loadMoreReplies();
    }
}
