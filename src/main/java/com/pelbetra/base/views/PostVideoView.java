/*
 * Plays a post's HLS video inline with ExoPlayer. init creates one player, attaches it to the
 * player view and registers this view as its event listener; setPost and every resize then build a
 * fresh HLS source from the post and start playback. Streamed posts are kept playing: their
 * controls are hidden, setPlaying cannot pause them, and a pause reported by the player is undone.
 * Because player is only created in init, the playback methods need init to have run first.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

public class PostVideoView extends AbstractVideoPostView
        implements MediaControllable, Player.EventListener {

    @BindView(R.id.view_post_video_live_badge)
    protected LiveBadgeView liveBadge;

    @BindView(R.id.view_post_video_container)
    protected FrameLayout rootView;

    @BindView(R.id.view_post_video_video)
    protected SimpleExoPlayerView videoView;

    @BindView(R.id.exo_ctrl)
    protected FrameLayout exoCtrl;

    @BindView(R.id.exo_meta)
    protected LinearLayout exoMeta;

    @BindView(R.id.exo_fullscreen)
    protected ImageButton exoFullscreen;

    /**
     * Created once in initPlayer and used by every playback and listener method below.
     */
    protected SimpleExoPlayer player;

    /**
     * Stays null when the view is built through the attribute constructors until
     * setOnInteractionListener is called; until then the fullscreen button does nothing.
     */
    private OnInteractionListener listener;

    public PostVideoView(Context context, Community community, Post post,
            OnInteractionListener listener) {
        super(context, community, post);
        this.listener = listener;
    }

    public PostVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        initPlayer();
    }

    @Override
    void setPost(Post post) {
        super.setPost(post);
        if (post != null) {
            layoutMedia(post);
            layoutLive(post);
            prepare();
            exoFullscreen.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFullscreenVideoClicked(this, post);
                }
            });
        }
    }

    @Override
    protected void layoutLive(Post post) {
        // INVISIBLE rather than GONE keeps the controls' space in the layout, so a streamed post
        // lays out the same as a recorded one.
        int controlVisibility = post.isStreaming() ? View.INVISIBLE : View.VISIBLE;
        exoCtrl.setVisibility(controlVisibility);
        exoMeta.setVisibility(controlVisibility);
        liveBadge.setPost(post);
    }

    @Override
    protected void setContentViewMinimumSize(int minWidth, int minHeight) {
        ViewGroup.LayoutParams rootLp = rootView.getLayoutParams();
        rootLp.height = minHeight;
        rootLp.width = minWidth;
        rootView.setLayoutParams(rootLp);

        ViewGroup.LayoutParams videoLp = videoView.getLayoutParams();
        videoLp.height = minHeight;
        videoLp.width = minWidth;
        videoView.setLayoutParams(videoLp);

        prepare();
    }

    public void setOnInteractionListener(OnInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void prepare() {
        prepareMediaSource();
        setPlaying(true);
    }

    @Override
    public void setPlaying(boolean playing) {
        if (post.isStreaming()) {
            player.setPlayWhenReady(true);
        } else {
            player.setPlayWhenReady(playing);
        }
    }

    @Override
    public boolean isPlaying() {
        // Reports the requested state, not whether frames are rendering; a player still buffering
        // with playWhenReady set counts as playing.
        return player.getPlayWhenReady();
    }

    @Override
    public long getPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void setPosition(long position) {
        player.seekTo(position);
    }

    @Override
    public void showThumbnail() {
        videoView.hideController();
    }

    @Override
    public void release() {
        if (player != null) {
            player.clearVideoSurface();
            player.release();
        }
    }

    /**
     * The null check keeps repeated init calls from creating a second player or registering this
     * listener twice, while the player view is re-attached on every call.
     */
    private void initPlayer() {
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(getContext()),
                    new DefaultTrackSelector(), new DefaultLoadControl());
            player.addListener(this);
        }
        videoView.setPlayer(player);
    }

    private void prepareMediaSource() {
        // The HLS URL is read from the post's media on every call; the string given to the data
        // source factory is its user agent. prepare(source, false, false) keeps the current
        // position and state instead of resetting them.
        MediaSource mediaSource = new HlsMediaSource.Factory(
                new DefaultHttpDataSourceFactory("au")).createMediaSource(Uri.parse(post.getMedia()
                .getHls()));
        player.prepare(mediaSource, false, false);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Whenever a stream reports playWhenReady as false, playback is requested again.
        if (!playWhenReady && post.isStreaming()) {
            setPlaying(true);
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Only the error's cause is examined. Both recoverable cases call prepare, which rebuilds
        // the source and also requests playback. Errors with any other cause get no recovery here.
        final Throwable cause = error.getCause();
        if (cause instanceof BehindLiveWindowException) {
            //the player fell behind the live window, so we prepare again
            prepare();
        } else if (cause instanceof HttpDataSource.HttpDataSourceException) {
            //retry after an HTTP error
            prepare();
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    int getLayoutResource() {
        return R.layout.view_post_video;
    }

    /**
     * Receives fullscreen taps together with this view and the post bound when setPost last ran.
     */
    public interface OnInteractionListener {
        void onFullscreenVideoClicked(PostVideoView view, Post post);
    }
}
