/*
 * Lists hashtag search results, or trending and featured tag sections, in the recycler inside a
 * ZeroStateLayout. onCreateView injects and attaches the presenter before building the adapter,
 * because the adapter's accent colour comes from the presenter's cached community. searchStream
 * stores the term and asks the presenter for results. The presenter answers with drawSearch,
 * drawTrendingAndFeatured or drawEmpty, and onLoadMore repeats the stored term to append the next
 * page. Tapping a tag opens the hashtag screen.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.TagSearchAdapter;
import com.pelbetra.base.contracts.SearchTagContract;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchTagFragment extends BaseSearchFragment<SearchTagContract.Presenter, Hashtag>
        implements SearchTagContract.View, TagSearchAdapter.Listener {

    protected TagSearchAdapter adapter;

    @BindView(R.id.fragment_search_zero_state_layout) ZeroStateLayout zeroStateLayout;

    public static SearchTagFragment newInstance() {
        return new SearchTagFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        // Must come before setUpRecyclerView, which reads the community from the presenter.
        getViewComponent().inject(this);
        presenter.onViewAttached(this);
        setUpRecyclerView();
        setUpRecyclerDisplay();
        return view;
    }

    @Override
    public void searchStream(String search, boolean loadMore) {
        // The stored term is what onLoadMore later sends again.
        setSearchTerm(search);
        presenter.search(search, loadMore);
    }

    @Override
    public void drawSearch(List<Hashtag> tags, boolean loadMore) {
        // Only a new search clears the list and scrolls to the top; a load-more page is added as
        // another search section after the existing rows.
        if (!loadMore) {
            adapter.clear();
            setUpRecyclerDisplay();
        }
        adapter.addSearchSection(tags);
    }

    @Override
    public void drawTrendingAndFeatured(Map<String, List<Hashtag>> tagMap) {
        // Always replaces the whole list, because trending and featured sections are never paged.
        adapter.clear();
        adapter.addTrendingAndFeaturedSection(tagMap);
        setUpRecyclerDisplay();
    }

    @Override
    public void drawEmpty(boolean drawEmpty, String text) {
        // Clears the adapter whatever the drawEmpty flag is, then lets the layout show or hide its
        // empty view.
        adapter.clear();
        zeroStateLayout.drawEmpty(drawEmpty, text);
    }

    @Override
    public void onLoadMore() {
        searchStream(getSearchTerm(), true);
    }

    @Override
    public void onError(@NonNull Throwable t) {
        super.onError(t);
        // Errors are shown as the empty state with fixed text.
        drawEmpty(true, "Something went wrong...");
    }

    @Override
    public void onTouchHashtag(Hashtag hashtag) {
        // Opens the hashtag screen for the tapped tag, passing true as the third argument.
        startActivity(IntentFactory.hashtag(getContext(), hashtag.tag, true));
    }

    @Override
    protected void setUpRecyclerView() {
        // Starts from an empty list. The accent colour is read once from the cached community, so
        // it does not change for this adapter. Change animations are off, which assumes a
        // SimpleItemAnimator.
        adapter = new TagSearchAdapter(getContext(), this, new ArrayList<>());
        adapter.setAccentColor(presenter.getCachedCommunity().getAccentColor());
        zeroStateLayout.getRecyclerView().setAdapter(adapter);
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        ((SimpleItemAnimator) zeroStateLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void setUpRecyclerDisplay() {
        // Unlike the group search, this only scrolls to the first row and leaves the recycler's
        // visibility unchanged.
        zeroStateLayout.getRecyclerView().smoothScrollToPosition(0);
    }
}
