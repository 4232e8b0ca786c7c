/*
 * Lists group search results in the recycler inside a ZeroStateLayout and pages through them.
 * onCreateView injects, attaches the presenter and builds the adapter before any search runs.
 * searchStream stores the term and asks the presenter, which answers with drawSearch or drawEmpty.
 * onLoadMore repeats the stored term with the load-more flag, which makes drawSearch append
 * instead of clear. Tapping a group opens it and logs an analytics event.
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
import com.pelbetra.base.adapters.GroupSearchAdapter;
import com.pelbetra.base.contracts.SearchGroupContract;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchGroupFragment extends BaseSearchFragment<SearchGroupContract.Presenter, Group>
        implements SearchGroupContract.View, GroupSearchAdapter.Listener {

    protected GroupSearchAdapter adapter;

    @BindView(R.id.fragment_search_zero_state_layout) protected ZeroStateLayout zeroStateLayout;

    public static SearchGroupFragment newInstance() {
        return new SearchGroupFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);
        // Injection happens here rather than in onCreate, and must come before the presenter is
        // attached on the next line.
        getViewComponent().inject(this);
        presenter.onViewAttached(this);
        setUpRecyclerView();
        setUpRecyclerDisplay();
        return view;
    }

    @Override
    public void searchStream(String search, boolean loadMore) {
        setSearchTerm(search);
        presenter.search(search, loadMore);
    }

    @Override
    public void drawSearch(List<Group> groups, boolean loadMore) {
        // A new search clears the list, shows it and scrolls to the top. For example, page 1 of
        // "cats" replaces the results of "dog", while page 2 of "cats" is only appended.
        if (!loadMore) {
            adapter.clear();
            setUpRecyclerDisplay();
        }
        adapter.addAll(groups);
    }

    @Override
    public void drawEmpty(boolean drawEmpty, String text) {
        // The adapter is cleared even when drawEmpty is false, so the old results never stay next
        // to the empty state.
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
        // Any error is shown as the empty state with fixed text.
        drawEmpty(true, "Something went wrong...");
    }

    @Override
    public void onTouchGroup(Group group) {
        // Opens the group screen, then logs the group id with a search origin.
        startActivity(IntentFactory.group(getContext(), group.id));

        Map<String, Object> data = new HashMap<>();
        data.put("group_id", group.id);
        data.put("origin", "search");

        AnalyticsUtils.log("group_open", data);
    }

    @Override
    protected void setUpRecyclerView() {
        // Each call builds a new adapter and rewires load-more. Change animations are turned off,
        // which assumes the recycler's item animator is a SimpleItemAnimator.
        adapter = new GroupSearchAdapter(getContext(), this);
        zeroStateLayout.getRecyclerView().setAdapter(adapter);
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
        ((SimpleItemAnimator) zeroStateLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void setUpRecyclerDisplay() {
        // Makes the recycler visible again and scrolls to the first row; drawSearch calls this on
        // each new search.
        zeroStateLayout.getRecyclerView().setVisibility(View.VISIBLE);
        zeroStateLayout.getRecyclerView().smoothScrollToPosition(0);
    }
}
