/*
 * Shows one tab of discover content as a two-column staggered grid that loads more results as the
 * user scrolls and reloads on swipe-to-refresh. onCreateView binds the views, injects, attaches to
 * the presenter, resets the ids map, builds the list and requests the first page, and the
 * presenter answers through displayData. The ids map and the loading flag are the shared state:
 * each request sends the current ids, each response replaces them, and loading blocks
 * scroll-triggered requests until displayData runs. The tab type comes from the arguments set in
 * newInstance.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.DiscoverCardAdapter;
import com.pelbetra.base.contracts.DiscoverContract;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.DiscoverPresenter;
import com.pelbetra.base.utils.ABUtils;
import com.pelbetra.base.views.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverContentFragment extends InjectedInteractionFragment<DiscoverContract.Presenter> implements SwipeRefreshLayout.OnRefreshListener, DiscoverCardAdapter.FollowListener, DiscoverContract.View {
    private static final String TAG = "DiscoverContentFragment";
    /**
     * Argument key for the type string, which getType reads back on every request, so the fragment
     * must be created through newInstance or getArguments has nothing to read.
     */
    private static final String EXTRA_TYPE = "DiscoverContentFragment.extra_type";
    @BindView(R.id.fragment_discover_content_swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.fragment_discover_content_recycler)
    protected RecyclerView recyclerView;
    protected DiscoverCardAdapter discoverAdapter;
    /**
     * Sent to the presenter with each request, replaced wholesale by the ids in each response, and
     * reset by clearIds to the three keys post, user and tag.
     */
    protected Map<String, String> ids;
    /**
     * Starts true so scrolling cannot request a page before the first response arrives;
     * displayData clears it, and the scroll listener and onRefresh set it again while a request is
     * pending.
     */
    private boolean loading = true;

    /**
     * Keeps the type in the arguments bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static DiscoverContentFragment newInstance(String type){
        DiscoverContentFragment fragment = new DiscoverContentFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings({"ConstantConditions", "ResultOfMethodCallIgnored"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover_content, container, false);
        ButterKnife.bind(this, view);
        // Injection comes before onViewAttached and every later presenter call. The ids must be
        // reset and the adapter built before getContent, because the request reads ids and
        // displayData writes into the adapter.
        getViewComponent().inject(this);
        presenter.onViewAttached(this);
        clearIds();
        setupRecyclerView();
        getContent(false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupRecyclerView(){
        // This fragment fills two listener parameters, so adapter callbacks such as
        // onFollowClicked come back here.
        discoverAdapter = new DiscoverCardAdapter(getContext(), presenter.getCachedCommunity(), this, this);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration((int)getResources().getDimension(R.dimen.cardview_half_item_spaces)));
        // With no item animator, appended or cleared items show up without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(discoverAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(loading){
                    return;
                }
                // Estimates the end of the visible range as the first visible position in the
                // first column plus the number of attached children. For example, first visible 18
                // with 4 children and 22 items gives 22 >= 22, so the next page is requested, and
                // loading is set first so later scroll events return early.
                int firstVisibleItems[] = layoutManager.findFirstVisibleItemPositions(null);
                int lastItemInScreen = firstVisibleItems[0] + layoutManager.getChildCount();
                if (lastItemInScreen >= layoutManager.getItemCount()) {
                    loading = true;
                    getContent(false);
                }
            }
        });
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void displayData(DiscoverPresenter.DiscoverData data, boolean clear) {
        // A true clear empties the adapter before the new items are added; otherwise they go in
        // after what is already shown.
        if(clear){
            discoverAdapter.clear();
        }
        prepareData(data.posts, data.users,data.tags);
        // The ids from this response become the ones sent with the next getContent call.
        ids = data.ids;
        loading = false;
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void updateUser(User user) {
        discoverAdapter.findAndUpdateUser(user);
    }

    /**
     * Sends the type, the current ids and the clear flag; the result comes back later through
     * displayData.
     */
    public void getContent(boolean clear){
        ((DiscoverContract.Presenter)presenter).getContent(getType(), ids, clear);
    }

    public String getType(){return getArguments().getString(EXTRA_TYPE);}

    @Override
    public void onRefresh() {
        // Resetting ids and requesting with clear true reloads from the start, loading blocks
        // scroll paging meanwhile, and displayData stops the refresh spinner.
        clearIds();
        loading = true;
        getContent(true);
    }

    @Override
    public void onContentClicked(Post post, View bitmap) {
        ABUtils.measure(getContext(), "discover_post_opened");
        super.onContentClicked(post, bitmap);
    }

    @Override
    public void onFollowClicked(View view, User user) {
        presenter.followUser(user);
    }

    /**
     * Interleaves the three lists by index, taking one post, one user and one tag per round and
     * skipping any list that has run out. For example, 3 posts, 1 user and 2 tags give P0, U0, T0,
     * P1, T1, P2 over max = 3 rounds, and three empty lists add nothing.
     */
    private void prepareData(List<Post> posts, List<User> users, List<Hashtag> hashtags){
        List<Model> items = new ArrayList<>();
        int postsAndUsers = Math.max(posts.size(), users.size());
        int max = Math.max(hashtags.size(), postsAndUsers);
        for(int i=0;i<max;i++){
            if(i<posts.size()){
                items.add(posts.get(i));
            }
            if(i<users.size()){
                items.add(users.get(i));
            }
            if(i<hashtags.size()){
                items.add(hashtags.get(i));
            }
        }
        discoverAdapter.addAll(items);
    }

    @Override
    public void onMenuClicked(Post post) {

    }

    private void clearIds(){
        ids = new HashMap<>();
        ids.put("post", "");
        ids.put("user", "");
        ids.put("tag", "");
    }
}
