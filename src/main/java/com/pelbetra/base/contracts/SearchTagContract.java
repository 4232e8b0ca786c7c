package com.pelbetra.base.contracts;

import com.pelbetra.base.models.Hashtag;

import java.util.List;
import java.util.Map;

/**
 * Hashtag search, reusing the generic SearchContract presenter typed to this View.
 */
public interface SearchTagContract {
    interface Presenter extends SearchContract.Presenter<View> {
        // Search for hashtags matching the query
        void search(String query, boolean loadMore);
    }

    interface View extends SearchContract.View {
        void drawSearch(List<Hashtag> tags, boolean loadMore);
        /**
         * Called for an empty query, with the featured and trending lists keyed by name.
         */
        void drawTrendingAndFeatured(Map<String, List<Hashtag>> tagMap);
    }
}
