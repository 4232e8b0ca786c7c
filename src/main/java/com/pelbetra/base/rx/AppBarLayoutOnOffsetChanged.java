package com.pelbetra.base.rx;

import android.support.design.widget.AppBarLayout;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Offset listener for an AppBarLayout that emits every change as Measurements. Only changes after
 * subscribing are seen.
 */
public class AppBarLayoutOnOffsetChanged implements AppBarLayout.OnOffsetChangedListener {
    private final PublishSubject<Measurements> subject = PublishSubject.create();

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        subject.onNext(new Measurements(verticalOffset, appBarLayout.getTotalScrollRange()));
    }

    public Observable<Measurements> getObservable() {
        return subject;
    }

    /**
     * verticalOffset runs from 0 (expanded) to -totalScrollRange (collapsed).
     */
    public static class Measurements {
        public final int verticalOffset;
        public final int totalScrollRange;

        public Measurements(int verticalOffset, int totalScrollRange) {
            this.verticalOffset = verticalOffset;
            this.totalScrollRange = totalScrollRange;
        }
    }
}
