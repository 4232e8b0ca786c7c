// Stand-in for ExoPlayer 2.8's com.google.android.exoplayer2.ui.SimpleExoPlayerView (media
// renderer; not served in that form): a FrameLayout that holds the player and the controller
// (PlaybackControlView); no video is drawn. As in ExoPlayer, a touch on it shows or hides the
// controller once a player is set.
package com.google.android.exoplayer2.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class SimpleExoPlayerView extends FrameLayout {

    private final PlaybackControlView controller;
    private Player player;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        controller = new PlaybackControlView(context);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (player == null || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (controller.getVisibility() == VISIBLE) {
            controller.hide();
        } else {
            controller.show();
        }
        return true;
    }

    public void hideController() {
        controller.hide();
    }

    public void setControllerVisibilityListener(PlaybackControlView.VisibilityListener listener) {
        controller.setVisibilityListener(listener);
    }
}
