/*
 * Shows one post full screen. onCreate injects the presenter, hides the system bars, hands the
 * presenter the post ID and asks it to load, and the presenter then calls back with an image, a
 * video, a non-media result or an error. Image and video posts get an analytics event and a
 * fragment, while the other two outcomes close the screen. Leaving the video or starting a reply
 * returns RESULT_OK with extras to the caller.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.FullscreenMediaContract;
import com.pelbetra.base.fragments.DisplayImageFragment;
import com.pelbetra.base.fragments.VideoFullscreenFragment;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

public class FullscreenMediaActivity
		extends InjectedActivity<FullscreenMediaContract.Presenter>
		implements FullscreenMediaContract.View, VideoFullscreenFragment.OnExitFullscreenListener, ReplyCreator {
	private final static String TAG = "FullscreenMediaActivity";

	public final static String EXTRA_POST_ID = "FullscreenMediaActivity.extra_post_id";
	public final static String EXTRA_POSITION = "FullscreenMediaActivity.extra_position";
	public final static String EXTRA_AUTOPLAY = "FullscreenMediaActivity.extra_autoplay";

	public final static String EXTRA_REPLY_POST = "FullscreenMediaActivity.extra_reply_post";
	public final static String EXTRA_REPLY_USER = "FullscreenMediaActivity.extra_reply_user";
	public final static String EXTRA_REPLY_BODY = "FullscreenMediaActivity.extra_reply_body";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fragment);

		// Injection comes before any presenter call, since the presenter field is filled here.
		getViewComponent().inject(this);

		setSystemUiFlags();

		presenter.onViewAttached(this, getIntent().getStringExtra(EXTRA_POST_ID));
		presenter.loadPost();
	}

	@Override
	public void displayImagePost(Post post) {
		trackScreen("fullscreen_image_viewed", post.id);
		insertFragment(DisplayImageFragment.newInstance(post));
	}

	@Override
	public void displayVideoPost(Post post) {
		trackScreen("fullscreen_video_viewed", post.id);
		// The start position defaults to 0 and autoplay to false when the caller supplied neither
		// extra.
		insertFragment(
				VideoFullscreenFragment.newInstance(
						post,
						getIntent().getLongExtra(EXTRA_POSITION, 0),
						getIntent().getBooleanExtra(EXTRA_AUTOPLAY, false)
				)
		);
	}

	@Override
	public void onNonMediaPostLoaded() {
		finish();
	}

	@Override
	public void onError(@NonNull Throwable throwable) {
		super.onError(throwable);
		finish();
	}

	@Override
	public void onExitFullscreen(long timeMillis, boolean autoplay) {
		Intent intent = new Intent();
		// Same key as the incoming start position, so the caller can pass the returned time back
		// in on the next launch; exiting at 42000 ms puts 42000 under EXTRA_POSITION.
		intent.putExtra(EXTRA_POSITION, timeMillis);
		intent.putExtra(EXTRA_AUTOPLAY, autoplay);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void setRefreshListener(Refreshable listener) {
	}

	@Override
	public void createReply(String postId, String userName, String text) {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_REPLY_POST, postId);
		intent.putExtra(EXTRA_REPLY_USER, userName);
		intent.putExtra(EXTRA_REPLY_BODY, text);
		// Also RESULT_OK, like onExitFullscreen, so the caller tells a reply from a video exit by
		// which extras are present.
		setResult(RESULT_OK, intent);
		finish();
	}

	private void setSystemUiFlags() {
		// The flags are only applied when AndroidUtils.canTarget accepts KITKAT; they hide the
		// status and navigation bars and lay the content out beneath them.
		if (AndroidUtils.canTarget(Build.VERSION_CODES.KITKAT)) {
			findViewById(android.R.id.content).setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_IMMERSIVE
			);
		}
	}

	private static void trackScreen(String eventName, String postId) {
		Map<String, Object> params = new HashMap<>();
		params.put("post_id", postId);
		AnalyticsUtils.log(eventName, params);
	}
}
