/*
 * Runs a searchable, paginated member list for one group, whose id and colour come from the
 * arguments set by newInstance. onCreateView injects the presenter, attaches it with the group id
 * and builds the adapter. The first layout pass then connects the adapter's text input to
 * searchStream and fires an empty first search. searchStream sends the term, the verified toggle
 * and the adapter's max id to the presenter, which answers through drawSearch, drawEmpty or
 * onError. Scrolling to the end calls onLoadMore, which repeats the stored term as a paginating
 * request.
 */
package com.pelbetra.base.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.adapters.GroupMemberSearchAdapter;
import com.pelbetra.base.contracts.GroupMemberContract;
import com.pelbetra.base.models.GroupUser;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GroupMemberFragment extends
        BaseSearchFragment<GroupMemberContract.Presenter, GroupUser>
        implements GroupMemberContract.View,
        GroupMemberSearchAdapter.OnSearchInteraction,
        GroupMemberSearchAdapter.OnRowClickListener {

    private static final String TAG = "GroupMemberFragment";

    @BindView(R.id.fragment_group_member_recycler_view)
    protected EndlessRecyclerView recyclerView;

    protected GroupMemberSearchAdapter adapter;
    protected boolean verifiedSearch;
    private boolean setupSearch;
    private Disposable searchDisposable;
    public static final String EXTRA_GROUP_ID = "GroupMemberFragment.extra_group_id";
    public static final String EXTRA_GROUP_COLOR = "GroupMemberFragment.extra_group_color";

    public static GroupMemberFragment newInstance(String groupId, int ownerColor) {
        Bundle args = new Bundle();
        args.putString(EXTRA_GROUP_ID, groupId);
        args.putInt(EXTRA_GROUP_COLOR, ownerColor);
        GroupMemberFragment fragment = new GroupMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Makes InjectedFragment call presenter.onViewDestroyed when this fragment pauses rather than
     * when it is destroyed.
     */
    @Override protected FragmentEvent getTerminalEvent() {
        return FragmentEvent.PAUSE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_member, container, false);
        ButterKnife.bind(this, view);
        // Injection must come before onViewAttached and setUpRecyclerView, because both read the
        // presenter.
        getViewComponent().inject(this);

        presenter.onViewAttached(this, getGroupId());

        setUpRecyclerView();
        setUpRecyclerDisplay();
        return view;
    }

    public void startSearch() {
        recyclerView.smoothToTop();
        adapter.drawKeyboard();
    }

    @Override public void searchStream(String text, boolean isPaginating) {
        recyclerView.setLoadingMore(true);

        // A fresh search drops the pagination cursor so the presenter starts from the first page,
        // while paginating keeps the cursor the adapter already holds.
        if (!isPaginating) adapter.setMaxId(null);
        setSearchTerm(text);

        presenter.search(text, isPaginating, getVerified(), adapter.getMaxId());
    }

    @Override public void drawSearch(List<GroupUser> users, boolean isPaginating) {
        recyclerView.setLoadingMore(false);

        // Only a fresh search replaces the list, and a later page is appended to what is shown.
        // Resetting the display also removes any empty state left from an earlier search.
        if (!isPaginating) {
            adapter.clear();
            setUpRecyclerDisplay();
        }
        adapter.addAll(users);
    }

    @Override
    public void drawUserChange(User updated) {
        adapter.update(updated);
    }

    @Override
    public void drawEmpty(boolean isPaginating, String message) {
        adapter.clear();
        adapter.drawEmptyState(isPaginating, message);
    }

    @Override public void onLoadMore() {
        searchStream(getSearchTerm(), true);
    }

    @Override public void onError(@NonNull Throwable e) {
        super.onError(e);
        // After the base class has toasted the parsed error message, this shows the empty state
        // with the paginating flag set to true.
        drawEmpty(true, "Something went wrong...");
    }

    @Override public void onTouchVerifiedFilter() {
        // Each touch flips the filter and relabels the adapter with the community's translated
        // text for the device locale. It then restarts the search from the first page with the
        // current term.
        verifiedSearch = !verifiedSearch;

        String verifiedText = presenter.getCachedCommunity().getTranslation("verifieds",
            getResources()
                .getConfiguration()
                .locale);
        adapter.toggleVerifiedFilter(verifiedSearch, verifiedText);

        adapter.setMaxId(null);
        searchStream(getSearchTerm(), false);
    }

    @Override public void onTouchUser(User user) {
        startActivity(IntentFactory.user(getContext(), user.id));
    }

    @Override public void onTouchFollow(User user) {
        GroupMemberFragment.this.presenter.follow(user);
    }

    /*
     * Recycler view
     * */

    @Override protected void setUpRecyclerView() {
        adapter = new GroupMemberSearchAdapter(getContext(),
                presenter.getCachedUser(),
                presenter.getCachedCommunity().getAccentColor(),
                getGroupColor(),
                this,
                this);
        recyclerView.setAdapter(adapter);

        // Load more
        recyclerView.setOnLoadMoreListener(this);
        // The listener fires on every layout pass, and the setupSearch flag lets only the first
        // pass run setUpSearchView.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (!setupSearch) GroupMemberFragment.this.setUpSearchView();
        });
    }

    @Override protected void setUpRecyclerDisplay() {
        recyclerView.setVisibility(View.VISIBLE);
        adapter.drawEmptyState(false, null);
    }

    protected void setUpSearchView() {
        setupSearch = true;
        // Drops only this fragment's earlier text subscription; the shared composite also holds
        // the lifecycle subscription that InjectedFragment added in onCreate.
        if (searchDisposable != null) searchDisposable.dispose();

        if (adapter.getTextObservable() != null) {
            // The 250 ms debounce merges fast typing into one request: typing "a", "ab" and "abc"
            // within 250 ms issues a single search for "abc". Each emitted text starts a fresh,
            // non-paginating search.
            searchDisposable = adapter.getTextObservable().debounce(250, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(query -> GroupMemberFragment.this.searchStream(query.toString(), false),
                            e -> showToast(e.getMessage()));
            addDisposable(searchDisposable);
        }

        // Loads the unfiltered first page as soon as the text input is connected.
        searchStream("", false);
    }

    private boolean getVerified() {
        return verifiedSearch;
    }

    private String getGroupId() {
        // Returns an empty string when no group id argument was set, and getGroupColor below falls
        // back to 0.
        return getArguments().getString(EXTRA_GROUP_ID, "");
    }

    private int getGroupColor(){
        return getArguments().getInt(EXTRA_GROUP_COLOR, 0);
    }
}
