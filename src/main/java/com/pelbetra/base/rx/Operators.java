package com.pelbetra.base.rx;

import io.reactivex.Flowable;
import io.reactivex.FlowableOperator;
import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.SerializedSubscriber;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class Operators {
    private Operators() {
    }

    /**
     * For Flowable.lift. The lifted stream emits what its own source emits, while the other
     * stream is subscribed alongside it. The other stream's items are dropped, but its error is
     * passed down and ends the lifted stream. Cancelling the lifted stream cancels both.
     */
    public static <T> FlowableOperator<T, T> passErrorsDown(Flowable<T> other) {
        return downstream -> new PassErrorsDownSubscriber<>(new SerializedSubscriber<>(downstream), other);
    }

    static final class PassErrorsDownSubscriber<T> implements FlowableSubscriber<T>, Subscription {
        private final Subscriber<? super T> downstream;
        private final Flowable<T> other;
        private Subscription upstream;
        private Disposable otherDisposable;

        PassErrorsDownSubscriber(Subscriber<? super T> downstream, Flowable<T> other) {
            this.downstream = downstream;
            this.other = other;
        }

        @Override
        public void onSubscribe(Subscription s) {
            upstream = s;
            downstream.onSubscribe(this);
            otherDisposable = other.subscribe(ignored -> {
            }, this::onError);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            cancel();
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (otherDisposable != null) otherDisposable.dispose();
            downstream.onComplete();
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        @Override
        public void cancel() {
            upstream.cancel();
            // Null while an error arrives synchronously from the other stream's subscribe.
            if (otherDisposable != null) otherDisposable.dispose();
        }
    }
}
