/*
 * Hosts a PostViewFragment built from intent extras: the post id plus autoplay and keyboard flags,
 * each defaulting to false. From Lollipop on it holds the enter transition and uses a 100 ms
 * ChangeBounds for shared elements. Back press runs the fragment's exit animation at most once
 * when the intent marked the launch as animated, then leaves through pressBack.
 */
package com.pelbetra.base.activities;

import android.animation.Animator;
import android.os.Build;
import android.os.Bundle;
import android.transition.ChangeBounds;

import com.pelbetra.base.R;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.fragments.PostViewFragment;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.DeepLinkUtils;

public class PostViewActivity extends HoneycommbActivity {

  private static final String TAG = "PostViewActivity";
  public static final String EXTRA_POST_ID = TAG + ".extra_post_id";
  public static final String EXTRA_AUTOPLAY = TAG + ".extra_autoplay";
  public static final String EXTRA_SHOW_KEYBOARD = TAG + ".extra_show_keyboard";
  public static final String EXTRA_ANIMATED = TAG + ".extra_animated";

  protected PostViewFragment postViewFragment;
  protected boolean animating = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment);

    if (AndroidUtils.canTarget(Build.VERSION_CODES.LOLLIPOP)) {
      // The enter transition stays held until startPostponedEnterTransition is called.
      postponeEnterTransition();
      getWindow().setSharedElementEnterTransition(new ChangeBounds().setDuration(100));
    }

    // DeepLinkUtils.getId receives the extra key and an error string resource to read the post id
    // from this activity's intent.
    postViewFragment = PostViewFragment.newInstance(
        DeepLinkUtils.getId(this, EXTRA_POST_ID, R.string.post_not_valid),
        getAutoplay(),
        getShowKeyboard()
    );
    insertFragment(postViewFragment);
  }

  @Override public void onBackPressed() {
    // All three conditions are needed; the animating flag stops a second back press from starting
    // the animation again, and such a press falls through to a normal back.
    if (getIntent().getBooleanExtra(EXTRA_ANIMATED, false) && !animating && AndroidUtils.canAnimate(postViewFragment)) {
        animating = true;
        postViewFragment.startAnimationForExit(new BaseAnimatorListener() {
          @Override public void onAnimationEnd(Animator animation) {
            pressBack();
          }
        });
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Calls the superclass back handling directly, so finishing after the animation skips the
   * animated-exit check in the override.
   */
  protected void pressBack() {
    super.onBackPressed();
  }

  private boolean getAutoplay() {
    return getIntent().getBooleanExtra(EXTRA_AUTOPLAY, false);
  }

  private boolean getShowKeyboard() {
    return getIntent().getBooleanExtra(EXTRA_SHOW_KEYBOARD, false);
  }
}
