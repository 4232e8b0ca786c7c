/*
 * Base for paged search presenters. It tracks the id of the last loaded item as the cursor for the
 * next page, and whether more pages may exist. Subclasses call handlePaging before a request, then
 * setMaxId with the results, then shouldDrawEmpty to decide on the empty state.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.models.Model;
import com.pelbetra.base.views.BaseView;

import java.util.List;

public abstract class BaseSearchPresenter<M extends Model, V extends BaseView> extends BasePresenter<V> {

    protected String maxId;
    protected boolean canLoadMore;

    /**
     * Only a network result with no items draws the empty state. A non-network empty result
     * returns false and leaves the view unchanged.
     */
    protected boolean shouldDrawEmpty(boolean isNetwork, boolean hasResults) {
        if (isNetwork && !hasResults) {
            doDrawEmpty(true, null);
            return true;
        }

        return false;
    }

    /**
     * A fresh load resets the cursor and re-enables paging. A load-more request keeps the stored
     * maxId.
     */
    protected void handlePaging(boolean isLoadingMore) {
        if (!isLoadingMore) {
            canLoadMore = true;
            maxId = null;
        }
    }

    protected boolean canLoadMore() {
        return canLoadMore;
    }

    /**
     * For items [a, b, c], canLoadMore becomes true and maxId becomes c's id. A null or empty list
     * sets them to false and null, which stops further paging.
     */
    protected void setMaxId(List<M> models) {
        canLoadMore = models != null && !models.isEmpty();
        maxId = canLoadMore ? models.get(models.size() - 1).id : null;
    }

    public abstract void doDrawEmpty(boolean showEmpty, String text);
}
