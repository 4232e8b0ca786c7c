/*
 * Plays a post's HLS video full screen with ExoPlayer and hands the playback position and play
 * state back to the hosting activity on exit. newInstance packs the post, start position and
 * autoplay flag into the fragment arguments. onCreateView then creates the player, prepares the
 * HLS source, and seeks and sets play-when-ready, with a position from saved state taking
 * precedence over the argument. Closing happens through the close button, the fullscreen button or
 * a vertical fling; it reads position and play state, releases the player and reports both through
 * OnExitFullscreenListener when the activity implements it.
 */
package com.pelbetra.base.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.pelbetra.base.R;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.AnimUtils;

import org.parceler.Parcels;

public class VideoFullscreenFragment extends Fragment
    implements PlaybackControlView.VisibilityListener {
  /**
   * Argument keys written by newInstance and read back by getPost, getPosition and getAutoplay.
   */
  private static final String EXTRA_POST = "post";
  private static final String EXTRA_POSITION = "position";
  private static final String EXTRA_AUTOPLAY = "autoplay";

  @BindView(R.id.fragment_video) protected RelativeLayout rootView;
  @BindView(R.id.close) protected ImageView btnClose;
  @BindView(R.id.video_view_fragment) protected SimpleExoPlayerView videoView;
  @BindView(R.id.exo_ctrl) protected FrameLayout exoCtrl;
  @BindView(R.id.exo_meta) protected LinearLayout exoMeta;
  @BindView(R.id.exo_fullscreen) protected ImageButton exoFullscreen;

  /**
   * Filled lazily by getPost from the arguments, so the unwrap happens at most once.
   */
  private Post post;
  /**
   * Created in initPlayer and released in destroyPlayer; prepareMediaSource, play and the close
   * path all assume it has been created.
   */
  private SimpleExoPlayer player;
  private GestureDetector detector;

  /**
   * Parceler wraps the post so it can travel in a Bundle; the position is in milliseconds, since
   * it is passed straight to seekTo.
   */
  public static VideoFullscreenFragment newInstance(Post post, long position, boolean autoplay) {
    Bundle bundle = new Bundle();
    bundle.putParcelable(EXTRA_POST, Parcels.wrap(post));
    bundle.putLong(EXTRA_POSITION, position);
    bundle.putBoolean(EXTRA_AUTOPLAY, autoplay);

    VideoFullscreenFragment fragment = new VideoFullscreenFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_video, container, false);
    ButterKnife.bind(this, view);

    // ButterKnife must bind videoView first, and the player must exist before prepareMediaSource
    // and play use it.
    initPlayer();
    prepareMediaSource();

    // INVISIBLE rather than GONE hides the control bar and metadata for streaming posts while
    // keeping their layout space.
    int ctrlVisibility = getPost().isStreaming() ? View.INVISIBLE : View.VISIBLE;
    exoCtrl.setVisibility(ctrlVisibility);
    exoMeta.setVisibility(ctrlVisibility);

    // A position in saved state wins over the argument, so recreating the fragment resumes where
    // playback was.
    long position = getPosition(savedInstanceState);
    // comments and replies always autoplay
    if (getPost().isComment() || getPost().isReply()) {
      play(position, true);
    } else {
      boolean autoplay = getAutoplay();
      play(position, autoplay);
    }

    videoView.setControllerVisibilityListener(this);

    detector = new GestureDetector(getContext(), new GestureListener());
    // Returning false lets the touch still reach the player view, so the detector only observes
    // gestures without blocking controller taps.
    videoView.setOnTouchListener((view1, event) -> {
      detector.onTouchEvent(event);
      return false;
    });
    return view;
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stored under the same key that getPosition reads when the fragment is recreated.
    outState.putLong("FullscreenMediaActivity.extra_position", player.getCurrentPosition());
  }

  @Override public void onDestroy() {
    destroyPlayer();
    super.onDestroy();
  }

  @OnClick({ R.id.exo_fullscreen, R.id.close }) public void closeOnClick() {
    // Position and play state are captured before destroyPlayer releases the player.
    long position = player.getCurrentPosition();
    boolean autoplay = player.getPlayWhenReady();
    destroyPlayer();
    // If the activity does not implement the listener, the player is still released but nothing is
    // reported.
    if (getActivity() instanceof OnExitFullscreenListener) {
      // comments and replies don't keep playing after leaving fullscreen
      if (getPost().isComment() || getPost().isReply()) {
        player.setPlayWhenReady(false);
        autoplay = false;
      }
      ((OnExitFullscreenListener) getActivity()).onExitFullscreen(position, autoplay);
    }
  }

  /**
   * Keeps the close button in step with the player controller; the fling animation also calls this
   * with GONE to fade the button out.
   */
  @Override public void onVisibilityChange(int visibility) {
    if (visibility == View.VISIBLE) {
      AnimUtils.fadeViewInFromTop(btnClose);
    } else {
      AnimUtils.fadeViewOutToTop(btnClose);
    }
  }

  public void initPlayer() {
    player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(getContext()),
            new DefaultTrackSelector(), new DefaultLoadControl());
    videoView.setPlayer(player);

    // The fullscreen button shows the contract icon because on this screen it exits fullscreen.
    exoFullscreen.setImageResource(R.mipmap.ic_video_contract);
  }

  /**
   * The null check covers a call before initPlayer; the field is not cleared after release.
   */
  public void destroyPlayer() {
    if (player != null) {
      player.clearVideoSurface();
      player.release();
    }
  }

  public void prepareMediaSource() {
    // The URL comes from the post's HLS media, and the string passed to the data source factory is
    // its user agent; the two nulls give no event handler or listener.
    HlsMediaSource hlsSource = new HlsMediaSource(
        Uri.parse(getPost().getMedia().getHls()), new DefaultHttpDataSourceFactory("au"), null,
        null);

    // With resetPosition true and resetState false, the player starts from the default position
    // until play seeks it.
    player.prepare(hlsSource, true, false);
  }

  /**
   * With autoplay false, the player is left paused at the sought position.
   */
  public void play(long position, boolean autoplay) {
    player.seekTo(position);
    player.setPlayWhenReady(autoplay);
  }

  /**
   * Requires arguments set through newInstance, since getArguments is dereferenced without a
   * check.
   */
  private Post getPost() {
    if (post == null) {
      post = Parcels.unwrap(getArguments().getParcelable(EXTRA_POST));
    }
    return post;
  }

  /**
   * For example, saved state holding 42000 returns 42000; no saved state and an argument of 15000
   * returns 15000; with neither, the result is 0.
   */
  private long getPosition(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      return savedInstanceState.getLong("FullscreenMediaActivity.extra_position", 0);
    } else if (getArguments() != null) {
      return getArguments().getLong(EXTRA_POSITION, 0);
    }
    return 0;
  }

  private boolean getAutoplay() {
    // Defaults to false when the key is absent, but the arguments themselves must exist.
    return getArguments().getBoolean(EXTRA_AUTOPLAY, false);
  }

  private class GestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Returning true on down lets the detector keep tracking the gesture so that onFling can be
     * reported.
     */
    @Override public boolean onDown(MotionEvent e) {
      return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      // The view's height is used as the distance needed to slide the video fully off screen.
      float screenHeight = videoView.getHeight();
      float absX = Math.abs(velocityX);
      float absY = Math.abs(velocityY);

      // vertical fling slides the video off screen and closes fullscreen
      if (absY > absX) {
        // For a height of 1000, a downward fling (velocityY 1200) gives destY 1000 and an upward
        // one (velocityY -1200) gives -1000; translationY runs from the current y to that value
        // while the root fades to transparent.
        float destY = velocityY > 0 ? screenHeight : 0 - screenHeight;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(videoView, "translationY", videoView.getY(), destY),
                ObjectAnimator.ofFloat(rootView, "alpha", 1, 0));
        // On start, the controller and close button are hidden and the touch listener is removed,
        // so further gestures cannot start a second slide; on end, the fragment closes.
        set.addListener(new BaseAnimatorListener() {
          @Override public void onAnimationStart(Animator animation) {
            onVisibilityChange(View.GONE);
            videoView.hideController();
            videoView.setOnTouchListener(null);
          }

          @Override public void onAnimationEnd(Animator animation) {
            closeOnClick();
          }
        });
        set.setDuration(500);
        set.start();
      }
      // Horizontal flings, where absX is at least absY, do nothing, and false is returned either
      // way.
      return false;
    }
  }

  /**
   * Implemented by the host activity to receive the last position and whether playback should
   * continue.
   */
  public interface OnExitFullscreenListener {
    void onExitFullscreen(long position, boolean autoplay);
  }
}
