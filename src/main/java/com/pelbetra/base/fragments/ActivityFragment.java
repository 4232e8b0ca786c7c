package com.pelbetra.base.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.adapters.ActivityAdapter;
import com.pelbetra.base.contracts.ActivityContract;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.ActivityUnreadCount;
import com.pelbetra.base.utils.BitmapUtils;
import com.pelbetra.base.utils.VectorDrawableUtils;
import com.pelbetra.base.views.EndlessRecyclerView;
import com.pelbetra.base.views.ZeroStateLayout;

import java.util.List;

/**
 * Shows the community's activity feed with swipe-to-refresh, endless paging, an unread count in
 * the toolbar title and swipe-to-act on rows.
 */
public class ActivityFragment extends InjectedFragment<ActivityContract.Presenter> implements ActivityContract.View, EndlessRecyclerView.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ActivityAdapter.ActivityAdapterCallback {

    public static ActivityFragment newInstance() {
        return new ActivityFragment();
    }

    @BindView(R.id.fragment_activity_toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.fragment_activity_title)
    protected TextView navTitle;

    @BindView(R.id.fragment_activity_refresh)
    protected TextView navRefresh;

    @BindView(R.id.fragment_activity_swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;

    protected ActivityAdapter activityAdapter;

    protected boolean loading = false;


    @BindView(R.id.fragment_activity_zero_state_layout)
    ZeroStateLayout zeroStateLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound first, then the presenter is injected and attached, because setUpToolbar
        // and setUpAdapter both read presenter.getCachedCommunity().
        View activityFragment = inflater.inflate(R.layout.fragment_activity, container, false);
        ButterKnife.bind(this, activityFragment);

        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        setUpToolbar();
        setUpAdapter();
        setUpRecycler();
        navRefresh.setCompoundDrawablesWithIntrinsicBounds(VectorDrawableUtils.generateVector(R.drawable.ic_refresh, getActivity()), null, null, null);

        // The first load runs last, after the adapter exists, because onActivityLoaded writes into
        // activityAdapter.
        getContent(null, true);

        return activityFragment;
    }

    /**
     * Every call asks for both the unread count and a page; a null minId with refresh true asks
     * for the newest page.
     */
    public void getContent(String minId, boolean refresh) {
        presenter.getActivityUnreadCount();
        presenter.getActivity(minId, null, refresh);
    }

    @OnClick(R.id.fragment_activity_refresh)
    public void onNewActivityTapped() {
        // Hiding the bubble brings the title back before the reload starts.
        showActivityBubble(false);
        onRefresh();
    }

    @Override
    public void showActivityBubble(boolean show) {
        // The title and the refresh button are never shown together; exactly one is visible.
        navTitle.setVisibility(show ? View.GONE : View.VISIBLE);
        navRefresh.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityLoaded(List<ActivityGroup> data, boolean refresh) {
        // Only a refresh clears the tab bar indicator, scrolls to the top and stops the spinner;
        // pages from onLoadMore arrive with refresh false.
        if (refresh) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity)getActivity()).setTabBarActivityIndicator(false);
            }
            zeroStateLayout.getRecyclerView().smoothScrollToPosition(0);
            swipeRefresh.setRefreshing(false);
        }
        activityAdapter.setData(data, refresh);
        // Reopens the paging gate that onLoadMore closed.
        loading = false;
    }

    @Override
    public void onActivityCountLoaded(ActivityUnreadCount count) {
        // A positive count uses the counted string, e.g. 3 is formatted into
        // fragment_activity_activities; zero or a negative count shows the plain title.
        if (count.count > 0) {
            navTitle.setText(getString(R.string.fragment_activity_activities, count.count));
        } else {
            navTitle.setText(getString(R.string.fragment_activity_activity));
        }
    }

    @Override
    public void onError(@NonNull final Throwable throwable) {
        super.onError(throwable);
        // Stops the pull-to-refresh spinner so it does not keep spinning after a failed load.
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        getContent(null, true);
    }

    @Override
    public void onLoadMore() {
        // Stops duplicate page requests while one is in flight; only onActivityLoaded resets the
        // flag.
        if (!loading) {
            loading = true;
            getContent(activityAdapter.getMinId(), false);
        }
    }

    @Override
    public void getCount() {
        presenter.getActivityUnreadCount();
    }


    private void setUpToolbar() {
        int accentColor = presenter.getCachedCommunity().getAccentColor();

        navTitle.setTextColor(accentColor);

        // Both backgrounds must be LayerDrawables or this cast throws; SRC_ATOP tints only the
        // drawn pixels, so the shape keeps its alpha.
        LayerDrawable layerDrawable = (LayerDrawable) navTitle.getBackground();
        layerDrawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        navTitle.setBackground(layerDrawable);

        layerDrawable = (LayerDrawable) navRefresh.getBackground();
        layerDrawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP);
        navRefresh.setBackground(layerDrawable);
    }

    private void setUpAdapter() {
        activityAdapter = new ActivityAdapter(getContext(), presenter, this);
        activityAdapter.setAccentColor(presenter.getCachedCommunity().getAccentColor());
    }

    private void setUpRecycler() {
        swipeRefresh.setOnRefreshListener(this);

        zeroStateLayout.getRecyclerView().setAdapter(activityAdapter);
        zeroStateLayout.getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        zeroStateLayout.getRecyclerView().setOnLoadMoreListener(this);

        addSwipeHelper(zeroStateLayout.getRecyclerView());
    }

    private void addSwipeHelper(RecyclerView recyclerView) {
        // Drag directions are 0, so rows can only be swiped left or right, never reordered.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                int position = viewHolder.getAdapterPosition();
                // The swiped row's id is passed to onBatchAction as its only non-null argument.
                activityAdapter.onBatchAction(null, activityAdapter.data.get(position).id, null);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // The coloured strip and trash icon are drawn only for swipes; nothing else is
                // drawn in other states.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    Paint paint = new Paint();
                    paint.setColor(presenter.getCachedCommunity().getAccentColor());

                    Paint marksPaint = new Paint();

                    View itemView = viewHolder.itemView;

                    Bitmap icon = BitmapUtils.getBitmap(getContext(), R.drawable.ic_trash);


                    // A right swipe fills from the left edge to dX and puts the icon 80 px in from
                    // the left, centred vertically: top 100, bottom 300, icon height 48 gives y =
                    // 100 + (200 - 48) / 2 = 176.
                    if (dX > 0) {
                        float x = itemView.getLeft() + 80;
                        float y = itemView.getTop() + ((itemView.getBottom() - itemView.getTop()) - icon.getHeight())/2;

                        c.drawRect(itemView.getLeft(), itemView.getTop(), dX,itemView.getBottom(),paint);
                        c.drawBitmap(icon,x,y,marksPaint);
                    } else {
                        // A left swipe has negative dX, so the strip runs from right + dX to the
                        // right edge; with right 1080 and icon width 48, x = 1080 - 80 - 48 = 952.
                        float x = itemView.getRight() - 80 - icon.getWidth();
                        float y = itemView.getTop() + ((itemView.getBottom() - itemView.getTop()) - icon.getHeight())/2;

                        c.drawRect(itemView.getRight()+dX, itemView.getTop(), itemView.getRight(),itemView.getBottom(),paint);
                        c.drawBitmap(icon,x,y,marksPaint);
                    }

                    // Called after the background is drawn, so the moved row is painted over the
                    // strip.
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }
}
