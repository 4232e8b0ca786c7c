/*
 * Shows a pageable, refreshable list of posts for one hashtag taken from the starting intent.
 * onCreate binds views, builds a PostsAdapter, and attaches to the presenter with the tag. It then
 * asks for the hashtag and the first page. The presenter answers through the view callbacks: the
 * title is set from the hashtag or from an error text, posts are appended, and a completed reload
 * clears the list. Scrolling to the end, pull-to-refresh and the post menu actions (like, delete,
 * edit, share, flag) are forwarded to the presenter or to other screens.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.PostsAdapter;
import com.pelbetra.base.contracts.HashtagContract;
import com.pelbetra.base.extensions.PostMenuExtension;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.AnimPopUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.PostUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.LikeIconView;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;

public class HashtagActivity extends PostInteractionActivity<HashtagContract.Presenter>
        implements HashtagContract.View, PostCardView.OnInteractionListener,
        EndlessRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, PostMenuExtension.OnMenuClickListener {

    /**
     * Intent key for the hashtag text.
     */
    public static final String EXTRA_TAG = "TAG";
    /**
     * Intent key for a boolean; when true, getTag puts a '#' in front of the tag.
     */
    public static final String EXTRA_AS_TAG = "AS_TAG";

    @BindView(R.id.activity_hashtag_zero_state_layout)
    protected ZeroStateLayout zeroStateLayout;
    @BindView(R.id.activity_hashtag_swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;

    /**
     * Created in onCreate and owned by this activity; the presenter callbacks add, remove or clear
     * its posts.
     */
    protected PostsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: injection must precede the adapter, which reads
        // presenter.getCachedCommunity(), and binding must precede any use of zeroStateLayout or
        // swipeRefresh.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashtag);
        getViewComponent().inject(this);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        adapter = new PostsAdapter(this, presenter.getCachedCommunity(), this);
        zeroStateLayout.getRecyclerView().setAdapter(adapter);
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        ((SimpleItemAnimator) zeroStateLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
        swipeRefresh.setOnRefreshListener(this);

        // The presenter gets the tag before getHashtag and loadMorePosts, which fetch the title
        // and the first page.
        presenter.onViewAttached(this, getTag());

        presenter.getHashtag();
        presenter.loadMorePosts();

        AnalyticsUtils.log("hashtag_viewed");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onHashtagLoaded(Hashtag hashtag) {
        // The title comes from the loaded hashtag's display form, not from the intent text.
        setTitle(hashtag.getDisplayTag());
    }

    @Override
    public void onHashtagError(String error) {
        // On failure the error text itself becomes the title.
        setTitle(error);
    }

    @Override
    public void onPostsLoaded(List<Post> posts) {
        // The loading flag is reset before the new posts are appended, so the recycler view can
        // ask for the next page again.
        zeroStateLayout.getRecyclerView().setLoadingMore(false);
        adapter.addAll(posts);
    }

    @Override
    public void onReloadComplete() {
        // Clears every post shown so far and stops the refresh spinner.
        adapter.clear();
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onContentClicked(Post post, View view) {
        // Stopping the scroll first keeps the clicked view still while AnimPopUtils starts the
        // post screen with it.
        prepareTransition();
        // A content tap always passes false for isLoggedInActionable; a comment tap passes the
        // flag through.
        AnimPopUtils.startPosts(this, getAppComponent().preferences(), post, view, false);
    }

    @Override
    public void onCommentClicked(Post post, View view, boolean isLoggedInActionable) {
        prepareTransition();
        AnimPopUtils.startPosts(this, getAppComponent().preferences(), post, view, isLoggedInActionable);
    }

    @Override
    public void onPostDeleted(Post post) {
        adapter.remove(post);
    }

    @Override
    public void onLoadMore() {
        // The loading flag is set before the request, which marks a page fetch as in progress.
        zeroStateLayout.getRecyclerView().setLoadingMore(true);
        presenter.loadMorePosts();
    }

    /**
     * Pull-to-refresh registers this activity again as the load-more listener, shows the spinner,
     * and asks the presenter to reload; the list is emptied later, in onReloadComplete.
     */
    @Override
    public void onRefresh() {
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        swipeRefresh.setRefreshing(true);
        presenter.reload();
    }

    private String getTag() {
        boolean asTag = getAsTag();
        String tag = getIntent().getStringExtra(EXTRA_TAG);
        // For example, EXTRA_TAG "cats" with EXTRA_AS_TAG true gives "#cats"; with the flag false
        // or absent it gives "cats".
        return asTag ? ("#" + tag) : tag;
    }

    private boolean getAsTag() {
        return getIntent().getBooleanExtra(EXTRA_AS_TAG, false);
    }

    /**
     * A private overload that writes to the action bar title; it does nothing when the activity
     * has no action bar.
     */
    private void setTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    private void prepareTransition() {
        zeroStateLayout.getRecyclerView().stopScroll();
    }

  /**
   * The like is sent to the presenter, and a LikeIconView is flipped at once, without waiting for
   * a reply; other views only get the PostUtils.like call.
   */
  @Override public void onLiked(Post post, View view) {
    PostUtils.like(view);
    presenter.like(post);
    if (view instanceof LikeIconView) ((LikeIconView) view).toggleLike();
  }

  /**
   * Left empty; the icon was already toggled in onLiked.
   */
  @Override public void onPostLiked(Post post) {

  }

  @Override public void onMenuClicked(Post post) {
    // The menu gets the cached user and community from the presenter. Its choices come back to
    // this activity through the OnMenuClickListener methods below.
    PostMenuExtension.showPostMenu(this, post, presenter.getCachedUser(),
            presenter.getCachedCommunity(), this).show();
  }

  @Override public void onDeletePost(Post post) {
    presenter.delete(post);
  }

  @Override public void onEditPost(Post post) {
    startActivity(IntentFactory.editPost(this, post));
  }

  @Override public void onSharePost(Post post) {
    // Share uses the onShareClicked handling from the superclass.
    onShareClicked(post);
  }

  @Override public void onFlagPost(Post post) {
    presenter.flag(post);
  }

  @Override public void onPostFlagged(Post post) {

  }
}
