/*
 * Shows one post with its comments in an endless list, with either a comment bar or a
 * group-restriction banner under it. onCreateView binds the views, attaches the presenter with the
 * post id, then passes the cached community straight to onCommunityLoaded. That call creates the
 * adapter once and asks the presenter to load the post and comments, which come back through
 * onPostLoaded and onCommentsLoaded. The arguments bundle is shared mutable state: the autoplay
 * flag is rewritten after a fullscreen return and read in onResume, and the show-keyboard flag is
 * cleared after its first read. Header video playback follows the lifecycle: it is paused in
 * onStop, resumed per autoplay in onResume and released in onDestroy.
 */
package com.pelbetra.base.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.muehlemann.giphy.GiphyLibrary;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.PostViewAdapter;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.contracts.PostViewContract;
import com.pelbetra.base.extensions.PostMenuExtension;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.CommentBarView;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.FloatingUserPostHeader;
import com.pelbetra.base.views.MediaControllable;
import com.pelbetra.base.views.PostActionView;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.PostImageView;
import com.pelbetra.base.views.PostUserView;
import com.pelbetra.base.views.PostVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PostViewFragment extends InjectedChildrenViewFragment<PostViewContract.Presenter>
        implements PostViewContract.View,
        PostUserView.OnInteractionListener,
        PostActionView.OnInteractionListener,
        PostMenuExtension.OnMenuClickListener,
        PostCardView.OnInteractionListener,
        PostVideoView.OnInteractionListener,
        EndlessRecyclerView.OnLoadMoreListener,
        CommentBarView.CommentBarActions,
        GiphyLibrary.Listener,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "PostViewFragment";
    /**
     * Argument keys for the bundle built in newInstance; the same bundle is read again and partly
     * rewritten later, so these keys carry state for the fragment's whole life.
     */
    private static final String EXTRA_POST_ID = "PostViewFragment .extra_post_id";
    private static final String EXTRA_AUTOPLAY = "PostViewFragment.extra_auto_play";
    private static final String EXTRA_SHOW_KEYBOARD = "PostViewFragment.extra_show_keyboard";

    /**
     * Request code that onActivityResult matches to recognise the return from the fullscreen video
     * screen opened in onFullscreenVideoClicked.
     */
    private static final int REQUEST_FULLSCREEN_VIDEO = 5;

    /**
     * Set by startAnimationForEnter so the bottom bar fade-in and keyboard run once per fragment
     * instance, even though comments arrive many times through load-more and reload.
     */
    private boolean hasAnimated = false;

    public static PostViewFragment newInstance(@NonNull String postId,
                                               boolean autoPlay,
                                               boolean showKeyboard
    ) {
        PostViewFragment fragment = new PostViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_POST_ID, postId);
        bundle.putBoolean(EXTRA_AUTOPLAY, autoPlay);
        bundle.putBoolean(EXTRA_SHOW_KEYBOARD, showKeyboard);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView, because onCreateView uses the
        // presenter at once.
        getViewComponent().inject(this);
    }

    /**
     * Null until the first onCommunityLoaded, which is why the lifecycle and exit methods check it
     * before touching the video header.
     */
    protected PostViewAdapter postAdapter;
    private Community community;
    /**
     * Kept so onPostLoaded can remove the previous listener before adding a new one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @BindView(R.id.fragment_post_view_recycler) protected EndlessRecyclerView recyclerView;
    @BindView(R.id.fragment_post_view_floating_header) protected FloatingUserPostHeader userHeader;
    @BindView(R.id.fragment_post_view_swipe_refresh) protected SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fragment_post_view_bottom_layout) protected FrameLayout bottomLayout;
    @BindView(R.id.fragment_post_view_comment_bar) protected CommentBarView commentBar;
    @BindView(R.id.fragment_post_view_group_restriction) protected RelativeLayout groupRestriction;
    @BindView(R.id.fragment_post_view_group_restriction_group) protected TextView groupName;
    @BindView(R.id.fragment_post_view_group_restriction_detail) protected TextView groupDetail;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_post_view, container, false);
        ButterKnife.bind(this, view);
        // The presenter must be attached before onCommunityLoaded, because that call asks the
        // presenter to load the post and comments.
        presenter.onViewAttached(this, getPostId());
        onCommunityLoaded(presenter.getCachedCommunity());
        AnalyticsUtils.log("post_viewed");
        AnalyticsUtils.logEventHC(getPostId(), "post_viewed");
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the fullscreen video screen is handled, and only when a
        // video header exists.
        if (requestCode == REQUEST_FULLSCREEN_VIDEO
                && resultCode == Activity.RESULT_OK
                && postAdapter != null) {
            MediaControllable mediaControllable = postAdapter.getVideoHeader();
            if (mediaControllable != null) {
                boolean autoplay = data.getBooleanExtra("FullscreenMediaActivity.extra_autoplay", false);
                getArguments().putBoolean(EXTRA_AUTOPLAY, autoplay); // save this so on resume can restore
                mediaControllable.setPlaying(autoplay);
                // A missing position extra falls back to 0, so the inline video would start from
                // the beginning.
                mediaControllable.setPosition(data.getLongExtra("FullscreenMediaActivity.extra_position", 0));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Playback resumes only when the autoplay argument is true, which is either the
        // newInstance value or the value saved after a fullscreen return.
        if (postAdapter != null && postAdapter.getVideoHeader() != null) {
            postAdapter.getVideoHeader().setPlaying(getAutoplay());
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The video header is released before the presenter is detached.
        if (postAdapter != null && postAdapter.getVideoHeader() != null) {
            postAdapter.getVideoHeader().release();
        }
        presenter.onViewDestroyed();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        if (postAdapter != null && postAdapter.getVideoHeader() != null) {
            postAdapter.getVideoHeader().setPlaying(false);
        }
        super.onStop();
    }

    @Override
    public void onCommunityLoaded(Community c) {
        // Can run more than once; setupRecycler keeps the first adapter, but each call asks the
        // presenter to load the post and comments again.
        this.community = c;
        setupSwipeRefresh();
        setupRecycler();
        presenter.loadPostAndComments();
    }

    @Override
    public void onPostLoaded(Post post) {
        // Chooses between the comment bar and the group-restriction banner before the header is
        // drawn.
        setupBottomBar(post);
        postAdapter.updateHeader(post);
        // Waits for layout so the recycler's header view exists before the floating header
        // attaches to it.
        // The last load's listener goes first, so one listener redraws on each layout pass.
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        // The listener stays registered after it runs, so each layout pass re-attaches the
        // floating header and recomputes the empty state.
        layoutListener = () -> {

            // The postponed enter transition starts only on API 21 and above, and only once a
            // layout pass has happened.
            if (AndroidUtils.canTarget(21)) {
                getActivity().startPostponedEnterTransition();
            }
            userHeader.setUser(post, post.user);
            userHeader.attachToRecyclerHeaderView(recyclerView);

            // Header corners are drawn with a 0 dp radius here; startAnimationForExit rounds them
            // to 12 dp.
            postAdapter.drawRadiusAnimation(AndroidUtils.dpToPx(0));
            // A count of one or fewer shows the empty state: 1 item shows it, 2 items hide it.
            boolean showEmptyState = (postAdapter.getItemCount() <= 1);
            postAdapter.drawEmptyState(showEmptyState);
        };
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onPostFailed(Throwable t) {
        // A post that fails to load shows a toast and closes the hosting activity.
        showToast(getResources().getString(R.string.post_not_valid));
        getActivity().finish();
    }

    @Override
    public void onCommentsLoaded(List<Post> notifications) {
        // Clears the loading flag that onLoadMore set before asking for more comments.
        recyclerView.setLoadingMore(false);
        postAdapter.addAll(notifications);
        startAnimationForEnter();
    }

    @Override
    public void updatePost(Post post) {
        postAdapter.update(post);
    }

    @Override
    public void onReloadComplete() {
        // Empties the list and stops both the pull-to-refresh and the load-more indicators.
        postAdapter.clear();
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.setLoadingMore(false);
    }

    @Override
    public void onGroupLoaded(Group g) {
        // Banner label background is white at alpha 128 of 255 with 30 dp corners; text and banner
        // colours come from the community accent colour.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setAlpha(128);
        shape.setCornerRadius(AndroidUtils.dpToPx(30));

        groupName.setBackground(shape);
        groupName.setTextColor(getCurrentCommunity().getAccentColor());
        groupName.setText(g.getName());
        groupDetail.setTextColor(ColorUtils.getTextColorForBackground(getCurrentCommunity().getAccentColor()));
        groupRestriction.setBackgroundColor(getCurrentCommunity().getAccentColor());
        // Tapping the banner opens the group permissions screen for this group; the comment bar is
        // hidden while the banner shows.
        groupRestriction.setOnClickListener(v -> startActivity(IntentFactory.groupPermissions(getActivity(), g.id)));
        groupRestriction.setVisibility(View.VISIBLE);
        commentBar.setVisibility(View.GONE);
    }

    @Override
    public void onPostCreated() {
        AnalyticsUtils.logEventHC(getPostId(), "response_created");
        // Resets the comment bar, then reloads so the new reply appears in the list.
        commentBar.setAfterPost();
        reload();
    }

    @Override
    public void onPostDeleted(Post post) {
        AnalyticsUtils.logEventHC(getPostId(), "response_deleted");
        reload();
    }

    @Override
    public void onError(@NonNull Throwable t) {
        super.onError(t);
        getActivity().finish();
    }

    /**
     * If animation is not possible this returns without setting hasAnimated, so a later comment
     * load can still run the fade-in.
     */
    public void startAnimationForEnter() {
        if (!AndroidUtils.canAnimate(this)) {
            return;
        }

        if (!hasAnimated) {
            // getShowKeyboard clears its flag, so the keyboard opens at most once even if the
            // fragment is recreated from its arguments.
            if (getShowKeyboard()) {
                AndroidUtils.showKeyboard(commentBar);
            }
            bottomLayout.animate()
                    .alpha(1.0f)
                    .setDuration(100)
                    .start();

            hasAnimated = true;
        }
    }

    /**
     * Scrolls to the top, then clears the comments, rounds the header to 12 dp, shows the video
     * thumbnail, hides the keyboard and fades out the comment bar. The caller's listener receives
     * the fade's animator events. If animation is not possible, nothing runs and the listener is
     * never called.
     */
    public void startAnimationForExit(BaseAnimatorListener listener) {
        if (!AndroidUtils.canAnimate(this)) {
            return;
        }

        recyclerView.smoothToTop(() -> {
            if (postAdapter != null) {
                postAdapter.clear();
                postAdapter.drawRadiusAnimation(AndroidUtils.dpToPx(12));
                if (postAdapter.getVideoHeader() != null) {
                    postAdapter.getVideoHeader().showThumbnail();
                }
            }

            AndroidUtils.hideKeyboard(getActivity());
            commentBar.animate()
                    .alpha(0.0f)
                    .setDuration(100)
                    .setStartDelay(100)
                    .setListener(listener)
                    .start();
        });
    }

    private String getPostId() {
        // Relies on the arguments set in newInstance.
        return getArguments().getString(EXTRA_POST_ID);
    }

    private boolean getAutoplay() {
        return getArguments().getBoolean(EXTRA_AUTOPLAY, false);
    }

    private boolean getShowKeyboard() {
        boolean showKeyboard = getArguments().getBoolean(EXTRA_SHOW_KEYBOARD, false);
        getArguments().putBoolean(EXTRA_SHOW_KEYBOARD, false); // Keyboard should only be shown on first load of post view
        return showKeyboard;
    }

    @Override
    protected CommentBarView getCommentBar() {
        return this.commentBar;
    }

    @Inject
    PostViewContract.Presenter presenter;

    @Override
    public Community getCurrentCommunity() {
        return presenter.getCachedCommunity();
    }

    @Override
    public User getCurrentUser() {
        return presenter.getCachedUser();
    }

    ////////////////////////////////////////////////////
    // MARK: Setup
    private void reload() {
        presenter.reload();
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setupBottomBar(Post post) {
        // A post that is not actionable gets no comment bar; the first group id is loaded instead,
        // and onGroupLoaded shows the restriction banner.
        if (post.isActionable()) {
            commentBar.setVisibility(View.VISIBLE);
            groupName.setVisibility(View.GONE);
            groupRestriction.setVisibility(View.GONE);
            setupCommentBar();
        } else {

            presenter.loadGroup(post.getGroupIds().get(0));
        }
    }

    private void setupRecycler() {
        // The guard keeps one adapter and its items across repeated community loads.
        if (postAdapter == null) {
            postAdapter = new PostViewAdapter(getActivity(), community, this, this);
            recyclerView.setAdapter(postAdapter);
            recyclerView.setOnLoadMoreListener(this);
        }
    }

    ////////////////////////////////////////////////////
    // MARK: Callbacks
    @Override
    public void onLiked(Post post, View v) {
        // The presenter records the like first, then the base class handles the view.
        presenter.likePost(post);
        super.onLiked(post, v);
    }

    @Override
    public void onDeletePost(Post post) {
        presenter.deletePost(post);
    }

    @Override
    public void onSharePost(Post post) {
        onShareClicked(post);
    }

    @Override
    public void onFlagPost(Post post) {
        presenter.flagPost(post);
    }

    @Override
    public void onLoadMore() {
        // The flag is set before the request so onCommentsLoaded can clear it when the next page
        // arrives.
        recyclerView.setLoadingMore(true);
        presenter.loadMoreComments();
    }

    @Override
    public void clickPost() {
        // Sends the reply target, body, direct URL and file from the comment bar; success comes
        // back through onPostCreated.
        presenter.createPost(commentBar.getReplyToPost(),
                commentBar.getPostBody(), commentBar.getDirectUrl(), commentBar.getPostFile());
        amplitudePostAttempt();
    }

    @Override
    public void onBackPressed() {
        getActivity().onBackPressed();
        // Back handling goes to the activity first, then a video-dismissed event is published on
        // the application stream.
        PotatoApplication.stream.onNext(ApplicationEvent.VIDEO_VIEW_DISMISSED);
    }

    @Override
    public void onFullscreenVideoClicked(PostVideoView videoView, Post post) {
        // Passes the current position and play state so the fullscreen screen can continue from
        // them, then pauses the inline video; the result returns in onActivityResult.
        startActivityForResult(IntentFactory.fullscreenVideo(
                getContext(), post, videoView.getPosition(), videoView.isPlaying()), REQUEST_FULLSCREEN_VIDEO);
        videoView.setPlaying(false);
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void onContentClicked(Post post, View v) {
        // Image views are exempt from the same-post check, so tapping an image still reaches the
        // base handler.
        if (!TextUtils.equals(getPostId(), post.id) || v instanceof PostImageView) { // Prevent navigating between the same post view
            super.onContentClicked(post, v);
        }
    }

    private void amplitudePostAttempt() {
        // Logs a creation attempt with fixed type and origin values; it runs right after the
        // request is sent, whether or not it succeeds.
        Map<String, Object> data = new HashMap<>();
        data.put("post_type", "text");
        data.put("origin", "spv");

        AnalyticsUtils.log("post_create_attempt", data);
    }
}
