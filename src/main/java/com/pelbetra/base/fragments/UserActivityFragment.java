/*
 * Shows a paged, pull-to-refresh list of a user's activity groups and passes post actions (like,
 * menu, edit, share, flag, delete) to the presenter. newInstance stores a user id and a
 * current-user flag in the arguments. onCreateView binds the views, injects the presenter, wires
 * the adapter and listeners, attaches itself with that id and requests the first page. The
 * presenter answers through displayActivity, onReloadComplete and onError, which switch off the
 * refresh and load-more indicators that onRefresh and onLoadMore switch on.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.UserActivityAdapter;
import com.pelbetra.base.contracts.UserActivityContract;
import com.pelbetra.base.extensions.PostMenuExtension;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.PostUtils;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.LikeIconView;
import com.pelbetra.base.views.PostCardView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;

public class UserActivityFragment extends InjectedInteractionFragment<UserActivityContract.Presenter>
    implements UserActivityContract.View, PostCardView.OnInteractionListener,
    EndlessRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
    PostMenuExtension.OnMenuClickListener {

  // CONST ---------------------------------------------------------------------------------------

  private static final String TAG = UserActivityFragment.class.getSimpleName();
  /**
   * Argument keys written in newInstance and read back in onCreateView. Renaming one must change
   * both sides, or the read returns the default.
   */
  private static final String EXTRA_USER_ID =
      "UserActivityFragment.extra_user_id";
  private static final String EXTRA_IS_CURRENT_USER =
      "UserActivityFragment.extra_is_current_user";


  // UI ------------------------------------------------------------------------------------------

  @BindView(R.id.fragment_user_activity_zero_state_layout)
  protected ZeroStateLayout zeroStateLayout;

  @BindView(R.id.fragment_user_activity_swipe_refresh)
  protected SwipeRefreshLayout swipeRefresh;


  // DATA ----------------------------------------------------------------------------------------

  private UserActivityAdapter adapter;
  private boolean isCurrentUser;


  // CONSTRUCTION --------------------------------------------------------------------------------

  public UserActivityFragment() {
    // No-op
  }

  /**
   * The values go into the arguments Bundle rather than fields because Android restores a
   * fragment's arguments when it recreates the fragment through the no-arg constructor.
   */
  public static UserActivityFragment newInstance(String currentUserId, boolean isCurrentUser) {
    UserActivityFragment fragment = new UserActivityFragment();
    Bundle args = new Bundle();
    args.putString(EXTRA_USER_ID, currentUserId);
    args.putBoolean(EXTRA_IS_CURRENT_USER, isCurrentUser);
    fragment.setArguments(args);
    return fragment;
  }


  // FRAGMENT LIFECYCLE --------------------------------------------------------------------------

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment machinery adds the returned view to the container
    // itself.
    View rootView = inflater.inflate(R.layout.fragment_user_activity, container, false);
    ButterKnife.bind(this, rootView);
    // Injection must come before the next steps: the adapter and the attach call both use
    // presenter. onCreateView also needs arguments, so the fragment must be built through
    // newInstance.
    getViewComponent().inject(this);

    isCurrentUser = getArguments().getBoolean(EXTRA_IS_CURRENT_USER);

    // The adapter is built with the community the presenter has cached, so this line must follow
    // injection.
    adapter = new UserActivityAdapter(getActivity(), presenter.getCachedCommunity(), this);

    zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);
    zeroStateLayout.getRecyclerView().setAdapter(adapter);

    swipeRefresh.setOnRefreshListener(this);

    // The view and user id are handed over before the first page is requested, so loadMoreActivity
    // runs for this user.
    presenter.onViewAttached(this, getArguments().getString(EXTRA_USER_ID));
    presenter.loadMoreActivity();

    return rootView;
  }


  // USER ACTIVITY CONTRACT ----------------------------------------------------------------------

  @Override
  public void displayActivity(List<UserActivityGroup> groups) {
    // Resets the load-more state that onLoadMore set. Groups are appended rather than replaced, so
    // each page extends the existing list.
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
    adapter.addAll(groups);
  }

  @Override
  public void onReloadComplete() {
    // Empties the list instead of filling it. Any groups shown after a reload must arrive through
    // a later displayActivity call.
    adapter.clear();
    swipeRefresh.setRefreshing(false);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
  }


  // ERROR  --------------------------------------------------------------------------------------

  @Override
  public void onError(@NonNull Throwable throwable) {
    // An error can come from either a refresh or a page load, so both indicators are reset after
    // the inherited error handling.
    super.onError(throwable);
    swipeRefresh.setRefreshing(false);
    zeroStateLayout.getRecyclerView().setLoadingMore(false);
  }


  // INTERACTION ---------------------------------------------------------------------------------

  @Override
  public void onLoadMore() {
    // The loading flag is set before the request, so displayActivity or onError can turn it off
    // when the presenter answers.
    zeroStateLayout.getRecyclerView().setLoadingMore(true);
    presenter.loadMoreActivity();
  }

  @Override
  public void onRefresh() {
    // Shows the spinner, then asks for a reload; onReloadComplete or onError stops it.
    swipeRefresh.setRefreshing(true);
    presenter.reload();
  }


  // POST INTERACTION ----------------------------------------------------------------------------

  @Override
  public void onLiked(Post post, View likeIcon) {
    // PostUtils.like runs on whatever view was tapped. The like/unlike toggle happens only when
    // that view is a LikeIconView.
    PostUtils.like(likeIcon);
    presenter.likePost(post);

    if (likeIcon instanceof LikeIconView) {
      ((LikeIconView) likeIcon).toggleLike();
    }
  }

  @Override
  public void onMenuClicked(Post post) {
    // This fragment is passed as the menu listener, so the menu choices arrive in onDeletePost,
    // onEditPost, onSharePost and onFlagPost below.
    PostMenuExtension.showPostMenu(getActivity(), post,
        presenter.getCachedUser(), presenter.getCachedCommunity(), this).show();
  }

  @Override
  public void onPostLiked(Post post) {
    // No-op
  }

  @Override
  public void onDeletePost(Post post) {
    presenter.deletePost(post);
  }

  @Override
  public void onPostDeleted(Post post) {
    // No-op
  }

  @Override
  public void onEditPost(Post post) {
    // Opens the edit screen from the hosting activity and does not wait for a result.
    getActivity().startActivity(IntentFactory.editPost(getActivity(), post));
  }

  @Override
  public void onSharePost(Post post) {
    // Sharing is handled by the inherited onShareClicked.
    onShareClicked(post);
  }

  @Override
  public void onFlagPost(Post post) {
    presenter.flagPost(post);
  }

  @Override
  public void onPostFlagged(Post post) {
    // No-op
  }
}
