package com.pelbetra.base.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Trim step for recorded or picked videos, started by rx/VideoTrimmer for a result. No video
 * editing library is available, so nothing is cut: the screen returns the same file at once, as a
 * plain path in the result data (the form VideoTrimmer reads), whatever the maximum duration.
 */
public class VideoTrimmerActivity extends Activity {

    public static final String EXTRA_PATH = "VideoTrimmerActivity.extra_path";
    public static final String EXTRA_MAX_DURATION = "VideoTrimmerActivity.extra_max_duration";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String path = getIntent().getStringExtra(EXTRA_PATH);
        setResult(RESULT_OK, new Intent().setData(Uri.parse(path)));
        finish();
        overridePendingTransition(0, 0);
    }

    public static class IntentBuilder {

        private Intent intent;

        public IntentBuilder(@NonNull Context context) {
            intent = new Intent(context, VideoTrimmerActivity.class);
        }

        public IntentBuilder path(String path) {
            intent.putExtra(EXTRA_PATH, path);
            return this;
        }

        /**
         * In milliseconds.
         */
        public IntentBuilder maxDuration(int maxDuration) {
            intent.putExtra(EXTRA_MAX_DURATION, maxDuration);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
