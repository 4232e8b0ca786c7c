package com.pelbetra.base.activities;

import com.commonsware.cwac.cam2.VideoRecorderActivity;

/**
 * The app's own entry for the CWAC/Camera2 video recorder. rx/Video builds the recorder's intent
 * and redirects it here, so the recorder runs under this manifest entry with the builder's extras.
 * Unlike CameraShimActivity it corrects nothing.
 */
public class VideoRecorderShimActivity extends VideoRecorderActivity {
}
