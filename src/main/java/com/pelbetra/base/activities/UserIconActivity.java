/*
 * Shows a user icon full screen from the URL in EXTRA_HIGH_RES. On Lollipop and newer, the enter
 * transition is postponed until Glide reports either success or failure, and the shared element
 * moves with a 200 ms ChangeBounds. A missing URL or a failed load closes the screen, and a tap on
 * the root view goes back.
 */
package com.pelbetra.base.activities;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelbetra.base.R;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserIconActivity extends HoneycommbActivity implements RequestListener<Drawable> {

    @BindView(R.id.activity_user_icon_root_view)
    protected RelativeLayout rootView;
    @BindView(R.id.activity_user_icon_image)
    protected AppCompatRoundedImageView image;

    private final static String TAG = "UserIconActivity";
    public static final String EXTRA_HIGH_RES = "UserIconActivity.extra_high_res";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_icon);
        ButterKnife.bind(this, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Every postponed transition has to be started again later, which is why both Glide
            // listener callbacks call startPostponedEnterTransition.
            postponeEnterTransition();
            getWindow().setSharedElementEnterTransition(new ChangeBounds().setDuration(200));
        }

        String highResUrl = getIntent().getStringExtra(EXTRA_HIGH_RES);
        // A null or empty URL finishes the screen before any load starts.
        if (TextUtils.isEmpty(highResUrl))
            finish();
        else {
            Glide.with(this).load(highResUrl).listener(this).into(image);
        }
    }

    @OnClick(R.id.activity_user_icon_root_view)
    protected void onTouch() {
        // A tap anywhere on the root view acts like the back key.
        super.onBackPressed();
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startPostponedEnterTransition();
        }
        // The transition is started before finish, so the window is not left waiting on a load
        // that failed.
        finish();

        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startPostponedEnterTransition();
        }
        // Returning false lets Glide go on to set the drawable into the image view.
        return false;
    }
}
