/*
 * Shows the paginated list of likes on one post, whose id comes from the arguments set by
 * newInstance. onCreateView injects the presenter, builds the adapter, attaches the presenter with
 * the post id and requests the first page with a null cursor. The presenter answers through
 * displayLikes, which hands the rows to the adapter and stops both loading indicators. Scrolling
 * to the end requests the next page from the adapter's min id. Pulling to refresh empties the list
 * and starts again from a null cursor.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.LikesAdapter;
import com.pelbetra.base.contracts.LikesContract;
import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;

public class LikesFragment extends InjectedFragment<LikesContract.Presenter>
  implements LikesContract.View, LikesAdapter.Listener,
  SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerView.OnLoadMoreListener {

  private static final String EXTRA_POST_ID = "LikesFragment.post_id";

  private static final String TAG = "LikesFragment";

  protected LikesAdapter adapter;

  @BindView(R.id.fragment_likes_zero_state_layout) protected ZeroStateLayout zeroStateLayout;
  @BindView(R.id.swipe_refresh) protected SwipeRefreshLayout swipeRefresh;

  public static LikesFragment newInstance(String postId) {
    LikesFragment fragment = new LikesFragment();
    Bundle args = new Bundle();
    args.putString(EXTRA_POST_ID, postId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_likes, container, false);
    // Injection comes before the adapter is built because the adapter takes the cached user and
    // community from the presenter.
    getViewComponent().inject(this);
    ButterKnife.bind(this, view);

    adapter = new LikesAdapter(getContext(), presenter.getCachedUser(),
      presenter.getCachedCommunity());
    adapter.setListener(this);
    zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
    zeroStateLayout.getRecyclerView().setAdapter(adapter);

    swipeRefresh.setOnRefreshListener(this);

    presenter.onViewAttached(this, getArguments().getString(EXTRA_POST_ID));
    // A null cursor asks for the first page, whereas onLoadMore passes the adapter's min id
    // instead.
    presenter.listLikes(null);

    return view;
  }

  @Override public void displayLikes(List<Like> likes) {
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
    swipeRefresh.setRefreshing(false);
    adapter.addAll(likes);
  }

  @Override public void onError(@NonNull Throwable e) {
    // Both indicators are stopped on failure, so the user can pull or scroll again.
    super.onError(e);
    swipeRefresh.setRefreshing(false);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
  }

  @Override public void user(User user) {
    startActivity(IntentFactory.user(getContext(), user.id));
  }

  @Override public void onRefresh() {
    // The adapter is cleared before the request because displayLikes passes results to
    // adapter.addAll without clearing first.
    adapter.clear();
    swipeRefresh.setRefreshing(true);
    presenter.listLikes(null);
  }

  @Override public void onLoadMore() {
    zeroStateLayout.getRecyclerView().setLoadingMore(true);
    presenter.listLikes(adapter.getMinId());
  }
}
