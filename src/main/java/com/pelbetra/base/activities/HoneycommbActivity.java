/*
 * Base activity that checks login, reacts to app-wide unauthorized events, applies optional custom
 * transitions and tracks Rx subscriptions. onCreate takes the AuthService from the app component
 * and, unless a subclass turns it off, sends the user out when not authorized. onStart subscribes
 * to PotatoApplication.stream once, and onDestroy clears that subscription along with any
 * disposable a subclass added. An UNAUTHORIZED event leads to onUnauthorized, which logs out,
 * opens the welcome screen and finishes this activity. Activities that implement
 * ActivityTransitioner get their enter and exit animations here.
 */
package com.pelbetra.base.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pelbetra.base.R;
import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.component.ViewComponent;
import com.pelbetra.base.models.ResponseError;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.RxUtils;
import com.pelbetra.base.views.BaseView;
import com.pelbetra.base.views.HoneyToast;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class HoneycommbActivity extends RxAppCompatActivity implements BaseView {

    /**
     * Holds the event subscription and every disposable added by subclasses; clear() in onDestroy
     * disposes all of them but keeps the container usable.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private Disposable eventDisposable;

    /**
     * Set in onCreate; assertAuthorized and onUnauthorized depend on it, so neither may run before
     * super.onCreate.
     */
    private AuthService authService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getAppComponent casts the Application to BasePotatoApplication, so this throws if the
        // app uses another Application class.
        authService = getAppComponent().authService();

        // When this sends the user to the welcome screen, the subclass's onCreate still runs after
        // super.onCreate returns, because finish() does not stop execution.
        if (shouldAssertLogin() && !assertAuthorized()) onUnauthorized();
    }

    @Override
    protected void onStart() {
        // The enter transition is applied before super.onStart, so it takes effect as the activity
        // becomes visible; a null transition keeps the default animation.
        if (this instanceof ActivityTransitioner) {
            ActivityTransitioner.CustomTransition transition = ((ActivityTransitioner) this).onTransitionIn();
            if (transition != null) {
                overridePendingTransition(transition.enterAnim, transition.exitAnim);
            }
        }

        super.onStart();
        // Events are observed on the main thread, because onUnauthorized starts an activity and
        // finishes this one. One subscription lives until destroy, so a stopped activity finishes too.
        if (eventDisposable != null && !eventDisposable.isDisposed()) return;
        // observeOn must come before subscribeWith so that onNext runs on the main thread; events
        // other than UNAUTHORIZED are ignored.
        eventDisposable = PotatoApplication.stream.observeOn(AndroidSchedulers.mainThread()).subscribeWith(
                new BaseObserver<ApplicationEvent>() {
                    @Override
                    public void onNext(ApplicationEvent event) {
                        if (event == ApplicationEvent.UNAUTHORIZED) HoneycommbActivity.this.onUnauthorized();
                    }
                }
        );
        // Adding it to the composite is what ends it in onDestroy; once it is disposed, the check
        // above lets a later onStart subscribe again.
        addDisposable(eventDisposable);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cleared before super.onDestroy, so no stream callback reaches an
        // activity in the middle of teardown.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's view inflation through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public final boolean assertAuthorized() {
        return authService.assertAuthorized();
    }

    /**
     * Always returns true. CLEAR_TOP with SINGLE_TOP removes the activities above an existing
     * welcome screen and hands the intent to that instance instead of creating a new one.
     */
    public boolean onUnauthorized() {
        authService.logout();
        Intent intent = IntentFactory.welcome(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    public void finish() {
        // overridePendingTransition has to follow finish() directly to apply to the closing
        // animation, so the exit transition is set after super.finish.
        super.finish();
        if (this instanceof ActivityTransitioner) {
            ActivityTransitioner.CustomTransition transition = ((ActivityTransitioner) this).onTransitionOut();
            if (transition != null) {
                overridePendingTransition(transition.enterAnim, transition.exitAnim);
            }
        }
    }

    public ViewComponent getViewComponent() {
        return getPotatoApplication().getViewComponent();
    }

    public AppComponent getAppComponent() {
        return getPotatoApplication().getAppComponent();
    }

    public BasePotatoApplication getPotatoApplication() {
        return ((BasePotatoApplication) getApplication());
    }

    public void showToast(final String message) {
        HoneyToast.makeText(this, message).show();
    }

    public void showToast(@StringRes int message) {
        HoneyToast.makeText(this, message).show();
    }

  @Override public void onError(@NonNull Throwable throwable) {
    // Only the first message from the parsed error is shown.
    showToast(ResponseError.parse(throwable).first());
  }

    /**
     * Adds the fragment only when the container is empty. This avoids a second copy when the
     * FragmentManager has already restored one after recreation. Returns false for a null fragment
     * or an occupied container, and true only when a transaction was committed.
     */
    protected boolean insertFragment(Fragment fragment, @IdRes int layout) {
        if (fragment == null) return false;

        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentById(layout) == null) {
            manager.beginTransaction().add(layout, fragment).commit();
            return true;
        }
        return false;
    }

    protected boolean insertFragment(Fragment fragment) {
        // Defaults to the R.id.container slot.
        return insertFragment(fragment, R.id.container);
    }

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    protected void clearDisposables() {
        RxUtils.dispose(compositeDisposable);
    }

    protected void setDisplayHomeAsUp() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Defaults to true; a subclass returns false for screens that must open without a logged-in
     * user.
     */
    protected boolean shouldAssertLogin() {
        return true;
    }
}
