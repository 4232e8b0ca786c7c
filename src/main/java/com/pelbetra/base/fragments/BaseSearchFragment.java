/*
 * Abstract base for endless-scrolling search screens. Subclasses implement recycler setup,
 * searchStream, drawing of results or an empty state, and onLoadMore. The class itself only stores
 * the current search term for them to read back.
 */
package com.pelbetra.base.fragments;

import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.views.EndlessRecyclerView;

import java.util.List;

public abstract class BaseSearchFragment<P extends HoneycommbPresenter, M> extends InjectedFragment<P> implements EndlessRecyclerView.OnLoadMoreListener {

    /**
     * Null until setSearchTerm is first called.
     */
    private String searchTerm;

    protected abstract void setUpRecyclerView();

    protected abstract void setUpRecyclerDisplay();

    public abstract void searchStream(String searchTerm, boolean refresh);

    public abstract void drawSearch(List<M> data, boolean refresh);

    public abstract void drawEmpty(boolean visible, String text);

    @Override
    public abstract void onLoadMore();

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public String getSearchTerm() {
        return searchTerm;
    }


}
