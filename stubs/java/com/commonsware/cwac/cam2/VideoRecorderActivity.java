// Stand-in for CWAC-Cam2's com.commonsware.cwac.cam2.VideoRecorderActivity (camera device, not
// served by the registry): "records" a video by writing an MP4 file-type header to the output.
package com.commonsware.cwac.cam2;

import android.content.Context;

public class VideoRecorderActivity extends AbstractCameraActivity {

    private static final byte[] MP4_HEADER = {
            0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0,
            'm', 'p', '4', '2', 'i', 's', 'o', 'm'};

    @Override
    void capture() {
        finishRequest(writePlaceholder(MP4_HEADER));
    }

    public static class IntentBuilder extends AbstractCameraActivity.IntentBuilder<IntentBuilder> {

        public IntentBuilder(Context context) {
            super(context, VideoRecorderActivity.class);
        }

        public IntentBuilder durationLimit(int durationLimit) {
            return this;
        }

        public IntentBuilder chronoType(ChronoType type) {
            return this;
        }
    }
}
