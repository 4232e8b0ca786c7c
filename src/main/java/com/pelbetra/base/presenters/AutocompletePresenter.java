/*
 * Presenter that exposes hashtag and user lookups for autocomplete. It returns the search
 * service's streams unsubscribed, so callers handle threading and disposal.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.SearchService;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class AutocompletePresenter extends BasePresenter {

    private SearchService searchService;

    @Inject
    public AutocompletePresenter(SearchService searchService) {
        this.searchService = searchService;
    }

    public Observable<List<Hashtag>> tagSearch(String query) {
        return searchService.tagSearch(query);
    }

    /**
     * The user search always uses the MENTIONS search type.
     */
    public Observable<List<User>> userSearch(String query) {
        return searchService.userSearch(query, SearchService.UserSearchType.MENTIONS);
    }
}
