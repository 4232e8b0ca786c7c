/*
 * Loads the open-source licenses text from a raw resource off the main thread and hands it to the
 * view. onViewAttached must run before getLicenses, because it sets both the view and the weak
 * Context reference that getLicenses checks and the loader reads. onViewDestroyed clears that
 * reference.
 */
package com.pelbetra.base.presenters;

import android.content.Context;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.LicensesContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LicensesPresenter extends BasePresenter<LicensesContract.View> implements LicensesContract.Presenter {
    /**
     * Weak so the presenter does not keep the Context alive; once the reference is cleared or
     * collected, getLicenses reports an error with a null throwable.
     */
    private WeakReference<Context> contextReference;

    @Inject
    public LicensesPresenter() {
        super();
    }

    @Override
    public void onViewAttached(LicensesContract.View view, Context context) {
        this.view = view;
        this.contextReference = new WeakReference<>(context);
    }

    @Override
    public void getLicenses() {
        if (this.contextReference.get() != null) {
            // The file is read on the io scheduler and delivered on the main thread after a 250 ms
            // delay; an exception thrown while reading is routed to view::onError.
            Observable<String> get = Observable.<String>create(emitter -> emitter.onNext(getLicensesFromFile()))
                    .delay(250, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            addDisposable(get.subscribe(view::displayLicenses, view::onError));
        } else {
            view.onError(null);
        }
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        this.contextReference.clear();
    }

    private String getLicensesFromFile() {
        InputStream inputStream = contextReference.get().getResources().openRawResource(R.raw.open_source_licenses);
        try (Scanner scanner = new Scanner(inputStream)) {
            // The \\A delimiter matches only at the start of input, so next returns the whole file
            // as one token; an empty file makes next throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
