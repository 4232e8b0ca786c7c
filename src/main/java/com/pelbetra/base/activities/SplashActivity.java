/*
 * Shows the community's loading image and icon, then opens the welcome screen after a 3-second
 * delay, passing on the launch intent's extras. The delay is started in onStart only if a client
 * access token is stored; otherwise it starts when the presenter calls onCommunityUpdated. onStop
 * cancels the pending hand-off, so leaving and coming back restarts the full delay. If
 * FirebaseMessagingService handles the launch intent, the splash finishes at once.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.contracts.SplashContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.MediaAsset;
import com.pelbetra.base.services.FirebaseMessagingService;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class SplashActivity extends InjectedActivity<SplashContract.Presenter> implements SplashContract.View{

    @BindView(R.id.image_view)
    protected ImageView imageView;
    @BindView(R.id.app_icon)
    protected AppCompatRoundedImageView appIconImageView;

    /**
     * Both are created in onCreate and shared by onStart, onStop and runRunnable.
     */
    protected Handler handler;
    protected Runnable runnable;

    private static final long DURATION = 3000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        getViewComponent().inject(this);

        presenter.onViewAttached(this);

        runnable = createRunnable();
        handler = new Handler(Looper.getMainLooper());

        redraw(presenter.getCachedCommunity());
        AnalyticsUtils.log("splash_viewed");

        // Calling finish() inside onCreate skips onStart, so no delayed hand-off is posted in that
        // case.
        if (FirebaseMessagingService.processFirebaseIntent(this)) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Without a token nothing is posted here, and navigation waits for onCommunityUpdated.
        if (!TextUtils.isEmpty(getAppComponent().preferences().getClientAccessToken())) {
            runRunnable();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        handler.removeCallbacks(runnable);
    }

    @Override
    public void onCommunityUpdated(Community community) {

        redraw(community);
        runRunnable();
    }

    private Runnable createRunnable() {
        return () -> {
            Intent intent = IntentFactory.welcome(this);
            // The extras are copied so that data carried by the launching intent reaches the
            // welcome screen.
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
            // Passing 0 for both animations switches the transition off.
            overridePendingTransition(0, 0);
            finish();
        };
    }

    private void runRunnable() {

        // Removing before posting keeps at most one pending hand-off. A call from onStart followed
        // by one from onCommunityUpdated therefore restarts the 3000 ms countdown instead of
        // launching the welcome screen twice.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, DURATION);
    }

    private void redraw(Community community) {

        MediaAsset mediaAsset = community.getAsset("loading_image");

        Glide.with(this)
                .load(mediaAsset == null ? "" : mediaAsset.getHighResolution())
                .into(imageView);

        Glide.with(this)
                .load(community.getIcon().getSquare())
                .into(appIconImageView);
    }

    @Override
    protected boolean shouldAssertLogin() {
        return false;
    }

    @Override
    public boolean onUnauthorized() {
        return false;
    }
}
