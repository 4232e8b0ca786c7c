/*
 * Shows an indeterminate progress bar while an UploadManager reports a nonzero count. subscribe
 * listens to that count on the main thread. A nonzero value calls start, which shows the view and
 * loops a sliding animation on bar; zero calls stop, which only raises the kill flag. The
 * animation callbacks act on that flag, so the view hides and cancels its animation at the next
 * start or repeat of the loop, not at once.
 */
package com.pelbetra.base.views.animations;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ProgressAnimationView extends FrameLayout implements Animation.AnimationListener {

    @BindView(R.id.bar) protected View bar;
    /**
     * Holds the count subscription so that a later subscribe or unsubscribe can dispose of it.
     */
    protected Disposable subscriber;
    /**
     * Set by stop and cleared by start; shouldKill reads it at each loop boundary.
     */
    protected boolean kill = false;

    public ProgressAnimationView(@NonNull Context context) {
        this(context, null);
    }

    public ProgressAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_progress_animation, this, true);
        ButterKnife.bind(this);
        // Stays hidden until the first nonzero count arrives.
        setVisibility(GONE);
    }

    public void subscribe(@NonNull UploadManager uploadManager) {
        // Drops any earlier subscription first, so only one count stream drives the view.
        unsubscribe();
        subscriber = uploadManager.getRxCount().observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        if (integer != 0) start();
                        else stop();
                    }
                });
    }

    public void unsubscribe() {
        RxUtils.dispose(subscriber);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        shouldKill();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // NO-OP
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        shouldKill();
    }

    protected void start() {
        kill = false;
        setVisibility(VISIBLE);
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Slides the bar from one screen width to the left of its place to one width to the right.
        // With a 1080 px wide display it runs from -1080 to 1080, so it crosses the whole screen
        // each cycle.
        TranslateAnimation anim = new TranslateAnimation(-width, width, 0, 0);
        anim.setDuration(1500);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.RESTART);
        anim.setAnimationListener(this);
        bar.startAnimation(anim);
    }

    protected void stop() {
        kill = true;
    }

    /**
     * A stop that arrived mid-cycle takes effect here, up to 1500 ms later; a start in between
     * clears kill and the loop carries on.
     */
    protected void shouldKill() {
        if (kill) {
            setVisibility(GONE);
            bar.getAnimation().cancel();
        }
    }
}
