/*
 * Shows one post's high-resolution image full screen in a zoomable PhotoView, with a close button
 * and a like and comment bar laid over it. The post is unwrapped lazily from the fragment
 * arguments, and the presenter can replace it through displayPost once listenForChanges has
 * started in onCreateView. Tapping the photo toggles the overlays, and zooming back out after a
 * zoom-in shows them again. A mostly vertical fling slides the photo away and fades the root out
 * before closing through the activity's back handling. The host activity must implement
 * ReplyCreator, which onAttach checks.
 */
package com.pelbetra.base.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.ReplyCreator;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.contracts.MediaDisplayContract;
import com.pelbetra.base.models.MediaAsset;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.AnimUtils;
import com.pelbetra.base.utils.HumanNumbers;
import com.pelbetra.base.utils.PostUtils;
import com.pelbetra.base.views.UiUtils;

import org.parceler.Parcels;

public class DisplayImageFragment extends InjectedFragment<MediaDisplayContract.Presenter> implements MediaDisplayContract.View {

    @BindView(R.id.fragment_image_close) protected ImageView closeButton;
    @BindView(R.id.fragment_image_photo_view) protected PhotoView photoView;
    @BindView(R.id.fragment_image_root) protected RelativeLayout rootView;
    @BindView(R.id.fragment_image_post_actions) protected RelativeLayout postActions;
    @BindView(R.id.likes_count) protected TextView likesCount;
    @BindView(R.id.likes_star) protected ImageView likesStar;
    @BindView(R.id.likes_icon) protected ImageView likesIcon;
    @BindView(R.id.comments_icon) protected ImageView commentsIcon;
    @BindView(R.id.comments_count) protected TextView commentsCount;
    @BindView(R.id.comments_star) protected ImageView commentsStar;

    protected Post post;
    /**
     * Bundle key under which newInstance stores the Parceler-wrapped post and getPost reads it
     * back.
     */
    private static final String EXTRA_POST = "post";
    /**
     * Set while the display rect differs from the reference rect, and cleared on return to it, so
     * only a return after a real zoom counts as zooming out.
     */
    private boolean hasZoomedIn = false;
    /**
     * Display rect captured on the first matrix change and used from then on as the fully
     * zoomed-out reference; it is never reset.
     */
    private RectF fullyZoomedOutRect;
    /**
     * Empty when the community has no like_icon asset, in which case setupPostActions leaves the
     * layout's own like icon in place.
     */
    private String likeImageURL;
    public ReplyCreator replyCreator;

    /**
     * Wraps the post with Parceler so it survives in the arguments bundle; getPost unwraps it only
     * on first use.
     */
    public static DisplayImageFragment newInstance(Post post) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_POST, Parcels.wrap(post));

        DisplayImageFragment fragment = new DisplayImageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        // Injection has to come first because the presenter is used on the next line.
        getViewComponent().inject(DisplayImageFragment.this);

        presenter.onViewAttached(this);
        // Every view field below stays null until this bind runs.
        ButterKnife.bind(this, view);

        Post post = getPost();

        if (post != null) {
            Glide.with(getContext())
                    .load(post.getMedia().getHighResolution())
                    .into(photoView);
        }

        // Resolved before setupPostActions, which loads the icon only when this URL is non-empty.
        MediaAsset likeImageAsset = presenter.getCachedCommunity().getAsset("like_icon");
        likeImageURL = likeImageAsset == null ? "" : likeImageAsset.getStandardResolution();

        likesCount.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        commentsCount.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));

        // A tap on the photo shows or hides the close button and the action bar together.
        photoView.setOnPhotoTapListener((view1, v, v1) -> toggle());

        // Called on every zoom or pan, so handleZoom can tell when the image is back at its first
        // recorded size.
        photoView.setOnMatrixChangeListener(this::handleZoom);

        // Returning false reports the fling as not handled, so PhotoView keeps its own fling
        // handling while the exit animation runs.
        photoView.setOnSingleFlingListener((e1, e2, velocityX, velocityY) -> {
            handleFling(e1, e2, velocityX, velocityY);
            return false;
        });

        // Without a post there is nothing to watch, so change listening is skipped.
        if (post != null) {
            presenter.listenForChanges(post);
        }

        setupPostActions();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host activity that does not implement ReplyCreator fails here with a message naming
        // the interface, not later on the first comment tap.
        try {
            replyCreator = (ReplyCreator) getActivity();
        } catch (ClassCastException e) {
            throw new RuntimeException("DisplayImageFragment expects interface - ReplyCreator.class");
        }
    }

    @OnClick(R.id.fragment_image_close)
    public void closeOnClick() {
        getActivity().onBackPressed();
    }

    /**
     * The count, icon and star all open the comments for this post and then close the viewer.
     */
    @OnClick({R.id.comments_count, R.id.comments_icon, R.id.comments_star})
    public void comments() {
        PostUtils.comments(getContext(), replyCreator, getPost());
        closeOnClick();
    }

    /**
     * Updates the count on screen before asking the presenter. hasUserLike, read after
     * PostUtils.like, decides the direction, so a count of 12 becomes 11 when the user already
     * liked the post and 13 otherwise. The new value is written back to the post before it is
     * shown.
     */
    @OnClick(R.id.likes_icon)
    public void like(View view) {
        Post post = getPost();

        if (post != null) {
            int likesCount = post.likesCount;
            PostUtils.like(view);

            if (post.hasUserLike()) {
                likesCount--;
            } else {
                likesCount++;
            }

            post.likesCount = likesCount;
            this.likesCount.setText(HumanNumbers.format(post.likesCount));
            UiUtils.applyTint(likesIcon, ContextCompat.getColor(getContext(), R.color.white), !post.hasUserLike());
        }

        presenter.likePost(post);
    }

    /**
     * Counts and verified stars need a post, but the comment count and icon are shown either way.
     * Share and menu are hidden in this viewer.
     */
    protected void setupPostActions() {

        if (getPost() != null) {
            commentsCount.setText(HumanNumbers.format(getPost().descendantsCount));
            likesCount.setText(HumanNumbers.format(getPost().likesCount));

            commentsStar.setVisibility((getPost().hasVerifiedComment() ? View.VISIBLE : View.GONE));
            likesStar.setVisibility((getPost().hasVerifiedLike() ? View.VISIBLE : View.GONE));
        }
        commentsCount.setVisibility(View.VISIBLE);
        commentsIcon.setVisibility(View.VISIBLE);

        // Enlarges the likes count's touch area through PostUtils.
        PostUtils.expandLikesCountTouchArea(getContext(), likesCount);

        if (!TextUtils.isEmpty(likeImageURL)) Glide.with(getContext()).load(likeImageURL).into(likesIcon);

        postActions.findViewById(R.id.share).setVisibility(View.GONE);
        postActions.findViewById(R.id.menu).setVisibility(View.GONE);
    }

    /**
     * Unwraps the arguments only while the field is null, so a post set by displayPost wins over
     * the one in the arguments, and a null result is retried on the next call.
     */
    private Post getPost() {
        if (post == null) {
            post = Parcels.unwrap(getArguments().getParcelable(EXTRA_POST));
        }

        return post;
    }

    private void toggle() {
        if (isShown()) {
            hide();
        } else {
            show();
        }

    }

    /**
     * Both overlays must have non-zero alpha: if either is fully transparent the controls count as
     * hidden, and a half-faded pair counts as shown.
     */
    private boolean isShown() {
        return closeButton.getAlpha() != 0f && postActions.getAlpha() != 0f;
    }

    private void show() {
        AnimUtils.fadeViewInFromTop(closeButton);
        AnimUtils.fadeViewInFromBelow(postActions);
    }

    private void hide() {
        AnimUtils.fadeViewOutToTop(closeButton);
        AnimUtils.fadeViewOutToBottom(postActions);
    }

    /**
     * The first matrix change fixes the reference rect; after that, a return to it following a
     * zoom brings hidden controls back.
     */
    private void handleZoom(RectF rect) {
        if (fullyZoomedOutRect == null) {
            fullyZoomedOutRect = new RectF(photoView.getDisplayRect());
        }

        if (didUserZoomOut(rect)) {

            if (!isShown()) {
                show();
            }

        }

    }

    /**
     * Acts only when vertical speed beats horizontal speed. The photo travels its own height in
     * the fling's direction: velocityY -800 against velocityX 200 sends it up to minus its height,
     * while the root fades from 1 to 0.
     */
    protected void handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float endY = photoView.getHeight();
        float absVelocityY = Math.abs(velocityY);
        float absVelocityX = Math.abs(velocityX);

        if (absVelocityY > absVelocityX) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(photoView, "translationY", photoView.getY(), velocityY > 0 ? endY : 0 - endY),
                    ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f)
            );
            set.addListener(new BaseAnimatorListener() {

                @Override public void onAnimationStart(Animator animation) {

                    // The fling listener is removed as the exit starts, and visible controls are
                    // hidden.
                    photoView.setOnSingleFlingListener(null);

                    if (isShown()) {
                        toggle();
                    }

                }

                // The viewer closes only after both animations finish.
                @Override public void onAnimationEnd(Animator animation) {
                    closeOnClick();
                }

            });
            // Slide and fade share one 500 ms duration.
            set.setDuration(500);
            set.start();
        }

    }

    /**
     * Each edge within 1 pixel of the reference counts as zoomed out. It returns true only on the
     * change from zoomed in to zoomed out. For example, a left edge at -240 sets hasZoomedIn, and
     * a later left edge at 0.4 returns true once and clears it.
     */
    private boolean didUserZoomOut(RectF rect) {
        if (Math.abs(rect.left - fullyZoomedOutRect.left) < 1
                && Math.abs(rect.right - fullyZoomedOutRect.right) < 1
                && Math.abs(rect.top - fullyZoomedOutRect.top) < 1
                && Math.abs(rect.bottom - fullyZoomedOutRect.bottom) < 1) {

            if (hasZoomedIn) {
                hasZoomedIn = false;

                return true;
            }

        } else {
            hasZoomedIn = true;
        }

        return false;
    }

    /**
     * Replaces the cached post only; the counts and image already on screen are not rebound here.
     */
    @Override public void displayPost(Post post) {
        this.post = post;
    }

    @Override public void onPostLiked(Post post) { }

}
