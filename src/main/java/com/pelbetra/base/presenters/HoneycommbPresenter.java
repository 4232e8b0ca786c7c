/*
 * Minimal lifecycle contract: attach a view, then signal its destruction.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.views.BaseView;

public interface HoneycommbPresenter<V extends BaseView> {
    void onViewAttached(V view);

    void onViewDestroyed();
}
