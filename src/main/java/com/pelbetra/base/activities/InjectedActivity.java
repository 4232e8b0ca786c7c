package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Base activity with an injected presenter, the activity counterpart of InjectedFragment. The
 * presenter is told its view is gone when the lifecycle reaches getTerminalEvent().
 */
public abstract class InjectedActivity<P extends HoneycommbPresenter> extends HoneycommbActivity {

    @Inject P presenter;

    /**
     * Kept apart from the base class's disposables, which are cleared in onDestroy before
     * RxAppCompatActivity emits DESTROY.
     */
    private Disposable terminalEventDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses inject in their own onCreate, so the presenter is read only when the event
        // arrives.
        terminalEventDisposable = lifecycle()
                .filter(event -> event.equals(getTerminalEvent()))
                .subscribe(event -> presenter.onViewDestroyed());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        terminalEventDisposable.dispose();
    }

    /**
     * Defaults to DESTROY; subclasses may choose an earlier event.
     */
    public ActivityEvent getTerminalEvent() {
        return ActivityEvent.DESTROY;
    }
}
