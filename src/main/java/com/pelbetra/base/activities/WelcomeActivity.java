/*
 * Shows the welcome screen for a community and routes the user toward joining or signing in.
 * onCreate injects and binds the views, attaches the presenter, forwards straight to the main
 * screen when a stored access token is present, and still asks the presenter to load the
 * community; onCommunityLoaded then restyles the background, icon and join buttons. Email joins
 * directly, while Twitter and Facebook go through the presenter, which answers through
 * socialSuccess or socialError. The sign-in and forgot-password fragments slide into one shared
 * container through showContainer and leave through hideContainer. Both cancel and replace the
 * single animator field, so only one transition runs at a time.
 */
package com.pelbetra.base.activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.pelbetra.base.R;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.contracts.WelcomeContract;
import com.pelbetra.base.fragments.ForgotPasswordFragment;
import com.pelbetra.base.fragments.SignInFragment;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.MediaAsset;
import com.pelbetra.base.rx.FacebookAuthReadObservable;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

/**
 * Responsible for displaying the welcome view.
 */
public class WelcomeActivity extends InjectedActivity<WelcomeContract.Presenter> implements WelcomeContract.View, ForgotPasswordFragment.Listener, SignInFragment.Listener {
    /**
     * Duration in milliseconds of each slide and fade step of the fragment container; the button
     * fade uses its own 0, 100 or 500 ms values.
     */
    private static final long ANIMATION_DURATION = 250;
    @BindView(R.id.image_view)
    protected ImageView backgroundImageView;
    @BindView(R.id.fragment_container)
    protected FrameLayout fragmentContainer;
    @BindView(R.id.app_icon)
    protected AppCompatRoundedImageView appIconImageView;
    @BindView(R.id.login)
    protected TextView loginTextView;
    @BindView(R.id.closed_community)
    protected TextView closedCommunityTextView;
    @BindView(R.id.button_container)
    protected LinearLayout buttonContainer;
    @BindView(R.id.email)
    protected Button emailButton;
    @BindView(R.id.twitter)
    protected Button twitterButton;
    @BindView(R.id.facebook)
    protected Button facebookButton;

    /**
     * Both fragments are created once in onCreate and reused, so every showContainer call swaps
     * the same instance back in.
     */
    protected Fragment forgotPasswordFragment;
    protected Fragment signInFragment;

    private TwitterAuthClient twitterAuth;
    private CallbackManager facebookAuth;
    /**
     * Holds the transition that is currently running; showContainer and hideContainer cancel it
     * and then replace it with a new set.
     */
    private AnimatorSet animator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        getViewComponent().inject(this);

        ButterKnife.bind(this);

        presenter.onViewAttached(this);
        AnalyticsUtils.log("welcome_viewed");

        // Starts as an empty set so that the first cancel() in showContainer or hideContainer
        // never acts on null.
        animator = new AnimatorSet();

        signInFragment = SignInFragment.newInstance();
        forgotPasswordFragment = ForgotPasswordFragment.newInstance();

        twitterAuth = new TwitterAuthClient();
        facebookAuth = CallbackManager.Factory.create();

        // A non-empty stored token sends the user straight on through skip, which finishes this
        // activity; the community load below still runs afterwards.
        if (!TextUtils.isEmpty(getAppComponent().preferences().getAccessToken())) {
            skip();
        }

        presenter.loadCommunity();
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so this screen cannot
        // be popped off to reveal what lies beneath it.
        moveTaskToBack(true);
    }

    @Override
    public boolean onUnauthorized() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both clients see every result; Twitter's outcome is ignored, and only Facebook's handled
        // flag decides whether the superclass gets the result too.
        twitterAuth.onActivityResult(requestCode, resultCode, data);
        boolean handled = facebookAuth.onActivityResult(requestCode, resultCode, data);

        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCommunityLoaded(Community community) {
        redraw(community);
    }

    @Override
    public void socialSuccess(String provider) {
        startActivity(IntentFactory.join(this, provider));
    }

    @Override
    public void socialError(Throwable error) {
        showToast(error.getMessage());
    }

    @Override
    protected boolean shouldAssertLogin() {
        return false;
    }

    @OnClick(R.id.email)
    public void email(View view) {
        // Uses the same join intent as socialSuccess, with "email" as the provider name.
        startActivity(IntentFactory.join(this, "email"));
    }

    @OnClick(R.id.twitter)
    public void twitter(View view) {
        presenter.onTwitter(twitterAuth, this);
    }

    @OnClick(R.id.facebook)
    public void facebook(View view) {
        // Each click builds a new observable over the shared callback manager, and the login
        // result is mapped to true, so the presenter only receives a success value.
        presenter.onFacebook(new FacebookAuthReadObservable(this, facebookAuth).login().map(loginResult -> true));
    }

    @OnClick(R.id.login)
    public void login(View view) {
        showContainer(signInFragment);
    }

    @OnClick(R.id.image_view)
    public void dismiss(View view) {
        hideContainer();
    }

    @Override
    public void showLoginFragment() {
        showContainer(signInFragment);
    }

    @Override
    public void showForgotPasswordFragment() {
        showContainer(forgotPasswordFragment);
    }

    /**
     * Brings the join buttons back and slides the fragment container down and out, hiding the
     * keyboard first.
     */
    protected void hideContainer() {
        animator.cancel();
        AndroidUtils.hideKeyboard(this);

        ObjectAnimator buttonAlpha = ObjectAnimator.ofFloat(buttonContainer, "alpha", 0, 1);
        // With buttons fully hidden (alpha 0) they fade in over 500 ms; otherwise the duration is
        // 0 and alpha jumps straight to 1.
        buttonAlpha.setDuration(buttonContainer.getAlpha() > 0 ? 0 : 500);

        // Slides down by the container's measured height; if the container has never been
        // measured, the height is 0 and only the fade is visible.
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(fragmentContainer, "translationY", 0, fragmentContainer.getMeasuredHeight());
        translateAnimator.setDuration(ANIMATION_DURATION);
        translateAnimator.setStartDelay(100);

        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(fragmentContainer, "alpha", 1, 0);
        fadeAnimator.setDuration(ANIMATION_DURATION);
        fadeAnimator.setStartDelay(100);

        animator = new AnimatorSet();
        animator.playTogether(buttonAlpha, translateAnimator, fadeAnimator);
        animator.addListener(new BaseAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Cancelling an Animator also calls onAnimationEnd, so an interrupted hide still
                // leaves the container GONE; showContainer makes it visible again when its show
                // phase starts.
                fragmentContainer.setVisibility(View.GONE);
            }
        });

        animator.start();
    }

    /**
     * Fades the buttons out and, in parallel, plays a 250 ms hide of the container followed by a
     * 250 ms show with the new fragment, about 500 ms in all.
     */
    protected void showContainer(final Fragment fragment) {
        animator.cancel();

        ObjectAnimator buttonAlpha = ObjectAnimator.ofFloat(buttonContainer, "alpha", 1, 0);
        // Visible buttons fade out over 100 ms; buttons already at alpha 0 take 0 ms.
        buttonAlpha.setDuration(buttonContainer.getAlpha() > 0 ? 100 : 0);

        AnimatorSet hideAnimator = new AnimatorSet();
        // A duration set on an AnimatorSet overrides the durations of its children, so both child
        // animators run for 250 ms.
        hideAnimator.setDuration(ANIMATION_DURATION);
        hideAnimator.playTogether(
                ObjectAnimator.ofFloat(fragmentContainer, "translationY", 0, fragmentContainer.getMeasuredHeight()),
                ObjectAnimator.ofFloat(fragmentContainer, "alpha", 1, 0)
        );

        AnimatorSet showAnimator = new AnimatorSet();
        showAnimator.setDuration(ANIMATION_DURATION);
        showAnimator.playTogether(
                ObjectAnimator.ofFloat(fragmentContainer, "translationY", fragmentContainer.getMeasuredHeight(), 0),
                ObjectAnimator.ofFloat(fragmentContainer, "alpha", 0, 1)
        );
        showAnimator.addListener(new BaseAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // commitNow swaps the fragment synchronously, so its view is in place before the
                // container turns visible and slides up.
                getSupportFragmentManager().beginTransaction().replace(fragmentContainer.getId(), fragment).commitNow();
                fragmentContainer.setVisibility(View.VISIBLE);
            }
        });

        // This local set shadows the field; the field is rebuilt below so that the button fade
        // runs alongside the hide-then-show sequence.
        AnimatorSet animator = new AnimatorSet();
        animator.playSequentially(hideAnimator, showAnimator);

        this.animator = new AnimatorSet();
        this.animator.playTogether(buttonAlpha, animator);
        // Runs after a cancel as well as after a normal finish. It focuses the fragment's email
        // field when that view exists and then shows the keyboard for whatever has focus.
        this.animator.addListener(new BaseAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (fragment instanceof SignInFragment) {
                    SignInFragment casted = (SignInFragment) fragment;

                    if (casted.email != null) {
                        casted.email.requestFocus();
                    }
                } else if (fragment instanceof ForgotPasswordFragment) {
                    ForgotPasswordFragment casted = (ForgotPasswordFragment) fragment;

                    if (casted.emailAddress != null) {
                        casted.emailAddress.requestFocus();
                    }
                }

                AndroidUtils.showKeyboard(getCurrentFocus());
            }
        });
        this.animator.start();
    }

    private void skip() {
        // Turns off the transition animation so the welcome screen is not seen before the main
        // screen appears.
        overridePendingTransition(0, 0);

        Intent intent = IntentFactory.main(this);
        // Passes on any extras the welcome screen was launched with, so the main screen receives
        // them.
        if(getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }

        startActivity(intent);
        // Finishing removes the welcome screen, so back from the main screen does not return here.
        finish();
    }

    private void redraw(Community community) {
        // When the community has no "loading_image" asset, the code loads a blank path instead of
        // calling getHighResolution on null.
        MediaAsset asset = community.getAsset("loading_image");

        Glide.with(this).load(asset == null ? "" : asset.getHighResolution()).into(backgroundImageView);
        Glide.with(this).load(community.getIcon().getSquare()).into(appIconImageView);

        // Open and closed communities get different button labels, and only a closed community
        // shows the notice text.
        if (community.isOpen()) {
            closedCommunityTextView.setVisibility(View.GONE);

            emailButton.setText(R.string.join_with_email);
            twitterButton.setText(R.string.join_with_twitter);
            facebookButton.setText(R.string.join_with_facebook);
        } else {
            closedCommunityTextView.setVisibility(View.VISIBLE);

            emailButton.setText(R.string.join_with_email_closed);
            twitterButton.setText(R.string.join_with_twitter_closed);
            facebookButton.setText(R.string.join_with_facebook_closed);
        }

        // The resource strings are parsed as HTML, so any markup in them is rendered rather than
        // shown literally.
        loginTextView.setText(Html.fromHtml(getString(R.string.have_account)));
        closedCommunityTextView.setText(Html.fromHtml(getString(R.string.closed_community)));
    }
}
