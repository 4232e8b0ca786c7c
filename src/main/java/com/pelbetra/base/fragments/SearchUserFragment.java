/*
 * Shows user search results in a list inside a zero-state layout and forwards queries, paging and
 * follow taps to the injected presenter. The verified flag travels from newInstance through the
 * arguments bundle into every presenter search call. The presenter answers through drawSearch,
 * drawUserChange and drawEmpty, which feed the adapter built in setUpRecyclerView, and load-more
 * events re-run the stored search term so more results are appended.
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
import com.pelbetra.base.adapters.UserSearchAdapter;
import com.pelbetra.base.contracts.SearchUserContract;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;

public class SearchUserFragment extends BaseSearchFragment<SearchUserContract.Presenter, User> implements SearchUserContract.View, UserSearchAdapter.Listener {
  /**
   * Bundle key for the verified flag. getVerified reads it back for every search, so a fragment
   * created without newInstance has no arguments to read.
   */
  public static final String EXTRA_VERIFIED = "search_user_fragment_extra_verified";

  @BindView(R.id.fragment_search_zero_state_layout)
  ZeroStateLayout zeroStateLayout;

  protected UserSearchAdapter adapter;

  public static SearchUserFragment newInstance(boolean verified) {
    Bundle bundle = new Bundle();
    bundle.putBoolean(EXTRA_VERIFIED, verified);
    SearchUserFragment fragment = new SearchUserFragment();
    fragment.setArguments(bundle);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_search, container, false);
    ButterKnife.bind(this, view);
    // Views must be bound and the presenter injected before the presenter is attached and before
    // setUpRecyclerView reads zeroStateLayout and the presenter's cached data.
    getViewComponent().inject(this);

    presenter.onViewAttached(this);
    setUpRecyclerView();
    setUpRecyclerDisplay();

    return view;
  }

  @Override
  public void searchStream(String query, boolean restart) {
    // The term is stored so onLoadMore can repeat the same query for the next page.
    setSearchTerm(query);
    presenter.search(query, restart, getVerified());
  }

  @Override
  public void drawSearch(List<User> users, boolean restart) {
    // A false restart means a fresh result set: old rows are dropped and the list is shown and
    // scrolled back to the top. True, as sent by onLoadMore, appends the users to the rows already
    // shown.
    if (!restart) {
      adapter.clear();
      setUpRecyclerDisplay();
    }

    adapter.addAll(users);
  }

  @Override
  public void drawUserChange(User user) {
    adapter.update(user);
  }

  @Override
  public void drawEmpty(boolean error, String message) {
    adapter.clear();
    zeroStateLayout.drawEmpty(error, message);
  }

  @Override
  public void onLoadMore() {
    searchStream(getSearchTerm(), true);
  }

  @Override
  public void onError(@NonNull Throwable throwable) {
    super.onError(throwable);
    drawEmpty(true, "Something went wrong...");
  }

  @Override
  public void onTouchUser(User user) {
    startActivity(IntentFactory.user(getContext(), user.id));
  }

  @Override
  public void onTouchFollow(User user) {
    presenter.follow(user);
  }

  @Override
  protected void setUpRecyclerView() {
    // The adapter takes the presenter's cached user and the cached community's accent color.
    // Change animations are turned off so that adapter.update redraws a row in place rather than
    // crossfading it.
    adapter = new UserSearchAdapter(getContext(), presenter.getCachedUser(), this);

    adapter.setAccentColor(presenter.getCachedCommunity().getAccentColor());
    zeroStateLayout.getRecyclerView().setAdapter(adapter);
    zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
    ((SimpleItemAnimator) zeroStateLayout.getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
  }

  @Override
  protected void setUpRecyclerDisplay() {
    zeroStateLayout.getRecyclerView().setVisibility(View.VISIBLE);
    zeroStateLayout.getRecyclerView().smoothScrollToPosition(0);
  }

  private boolean getVerified() {
    return getArguments().getBoolean(EXTRA_VERIFIED);
  }
}
