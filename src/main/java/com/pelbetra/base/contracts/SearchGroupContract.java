package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Group;

import java.util.List;

/**
 * Group search, reusing the generic SearchContract presenter typed to this View.
 */
public interface SearchGroupContract {
    interface Presenter extends SearchContract.Presenter<View> {
        // Search for groups matching the query
        void search(String query, boolean loadMore);
    }

    interface View extends SearchContract.View {
        void drawSearch(List<Group> groups, boolean loadMore);
    }
}
