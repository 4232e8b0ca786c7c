// Stand-in for ExoPlayer 2.8's com.google.android.exoplayer2.ui.PlaybackControlView (media
// renderer; not served in that form): the controller over the video. It shows the app's own
// controller layout, res/layout/exo_playback_control_view.xml, when the app has one.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class PlaybackControlView extends FrameLayout {

    private VisibilityListener visibilityListener;

    public PlaybackControlView(Context context) {
        super(context);
        int layout = getResources().getIdentifier("exo_playback_control_view", "layout", context.getPackageName());
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, true);
        }
    }

    void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    void show() {
        setShown(VISIBLE);
    }

    void hide() {
        setShown(GONE);
    }

    private void setShown(int visibility) {
        if (getVisibility() != visibility) {
            setVisibility(visibility);
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(visibility);
            }
        }
    }

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
