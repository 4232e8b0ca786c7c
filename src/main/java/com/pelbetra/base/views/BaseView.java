package com.pelbetra.base.views;

import android.support.annotation.NonNull;

/**
 * A presenter's view. Presenters hand it the errors of their calls.
 */
public interface BaseView {
    void onError(@NonNull Throwable throwable);
}
