/*
 * Shows grouped activity items in a RecyclerView and picks a view holder subclass for each group
 * from the group's key string. getItemViewType and onBindViewHolder both map keys through
 * getKeyType, so the holder built in onCreateViewHolder matches the cast made while binding. Keys
 * with no dedicated holder fall to the plain ActivityViewHolder. setData replaces or appends
 * pages, and getMaxId and getMinId return the ids at the two ends of the list. onBatchAction sends
 * id lists to the presenter, then removes or replaces matching groups when the results arrive on
 * the main thread.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.ActivityContract;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.RxUtils;
import com.pelbetra.base.views.ActivityCommentViewHolder;
import com.pelbetra.base.views.ActivityFollowViewHolder;
import com.pelbetra.base.views.ActivityLikeViewHolder;
import com.pelbetra.base.views.ActivityMentionViewHolder;
import com.pelbetra.base.views.ActivityReplyViewHolder;
import com.pelbetra.base.views.ActivityViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getKeyType. POST, FLAG and the -1 fallback have no case in
     * onCreateViewHolder, so they get the base ActivityViewHolder.
     */
    private static final int POST = 0;
    private static final int COMMENT = 1;
    private static final int REPLY = 2;
    private static final int FLAG = 3;
    private static final int LIKE = 4;
    private static final int FOLLOW = 5;
    private static final int MENTION = 6;

    private LayoutInflater inflater;
    private ActivityContract.Presenter presenter;
    private ActivityAdapterCallback adapterCallback;

    /**
     * Public, and replaced by reference in setData, so later appends and batch removals change
     * whatever list the caller passed in.
     */
    public List<ActivityGroup> data = new ArrayList<>();

    @ColorInt
    public int color;
    /**
     * The pending batch request, passed to RxUtils.dispose at the start of each onBatchAction call
     * before it is replaced.
     */
    protected Disposable subscription;

    public ActivityAdapter(Context context, ActivityContract.Presenter presenter, ActivityAdapterCallback callback) {
        this.inflater = LayoutInflater.from(context);
        this.presenter = presenter;
        this.adapterCallback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type inflates the same view_activity layout, and only the holder class differs;
        // the base holder is the only one built without a context.
        switch (viewType) {
            case COMMENT:
                return new ActivityCommentViewHolder(inflater.inflate(R.layout.view_activity, parent, false), parent.getContext());
            case REPLY:
                return new ActivityReplyViewHolder(inflater.inflate(R.layout.view_activity, parent, false), parent.getContext());
            case LIKE:
                return new ActivityLikeViewHolder(inflater.inflate(R.layout.view_activity, parent, false), parent.getContext());
            case FOLLOW:
                return new ActivityFollowViewHolder(inflater.inflate(R.layout.view_activity, parent, false), parent.getContext());
            case MENTION:
                return new ActivityMentionViewHolder(inflater.inflate(R.layout.view_activity, parent, false), parent.getContext());
            default:
                return new ActivityViewHolder(inflater.inflate(R.layout.view_activity, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null slot binds an empty ActivityGroup instead of the missing entry.
        ActivityGroup group = new ActivityGroup();
        if (data.get(position) != null) {
            group = data.get(position);
        }

        // The cast relies on every holder from onCreateViewHolder being an ActivityViewHolder
        // subclass. Common setup runs first, then the type-specific setUp and redraw.
        ActivityViewHolder viewHolder = ((ActivityViewHolder) holder);
        viewHolder.init(presenter, color, group);
        viewHolder.setAdapter(this);
        viewHolder.setData(group.latestActivities);

        // The type is derived again from the group, the same way getItemViewType does it, so each
        // cast below matches the holder class created for this position. Only like and follow
        // holders also get the group count, and other types skip this step.
        switch (getKeyType(group)) {
            case COMMENT:
                ((ActivityCommentViewHolder) holder).setUp(group.latestActivities);
                ((ActivityCommentViewHolder) holder).redraw();
                break;
            case REPLY:
                ((ActivityReplyViewHolder) holder).setUp(group.latestActivities);
                ((ActivityReplyViewHolder) holder).redraw();
                break;
            case LIKE:
                ((ActivityLikeViewHolder) holder).setUp(group.latestActivities, group.count);
                ((ActivityLikeViewHolder) holder).redraw();
                break;
            case FOLLOW:
                ((ActivityFollowViewHolder) holder).setUp(group.latestActivities, group.count);
                ((ActivityFollowViewHolder) holder).redraw();
                break;
            case MENTION:
                ((ActivityMentionViewHolder) holder).setUp(group.latestActivities);
                ((ActivityMentionViewHolder) holder).redraw();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (data.get(position) != null) {
            return getKeyType(data.get(position));
        }

        // Null entries report -1, which onCreateViewHolder sends to the default holder.
        return -1;
    }

    public void setAccentColor(@ColorInt int accentColor) {
        color = accentColor;
    }

    public void setData(List<ActivityGroup> items, boolean reset) {
        // An empty list or reset=true swaps in the given list; otherwise the page is appended,
        // e.g. 20 groups plus 10 new ones gives 30. Both paths redraw everything.
        if (data.isEmpty() || reset) {
            data = items;
        } else {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Each argument is wrapped as a one-element list. A non-null remove makes the response a
     * removal; otherwise matched groups are replaced by the returned versions.
     */
    public void onBatchAction(String add, String remove, String accept) {
        RxUtils.dispose(subscription);

        List<String> additions = new ArrayList<>(Arrays.asList(add));
        List<String> removals = new ArrayList<>(Arrays.asList(remove));
        List<String> accepts = new ArrayList<>(Arrays.asList(accept));

        boolean isRemoval = remove != null;

        subscription = presenter.batchAction(additions, removals, accepts)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new BaseObserver<List<ActivityGroup>>() {
                @Override
                public void onNext(List<ActivityGroup> activity) {
                    // For each position, this looks for a returned group with the same id. After a
                    // removal the index steps back, so the group that slides into slot i is
                    // checked next: removing at i=3 sets i to 2, and the loop increment brings it
                    // back to 3. The callback's getCount runs once for each matched group.
                    for (int i = 0; i < data.size(); i++) {
                        for (ActivityGroup a : activity) {
                            if (data.get(i).id.equals(a.id)) {
                                if (isRemoval) {
                                    data.remove(i);
                                    notifyItemRemoved(i);
                                    i--;
                                } else {
                                    ActivityAdapter.this.data.set(i, a);
                                    notifyDataSetChanged();
                                }

                                adapterCallback.getCount();
                                break;
                            }
                        }
                    }
                }
            });
    }

    public interface ActivityAdapterCallback {
        void getCount();
    }

    /**
     * Maps the server key string to a view type; any other key gives -1.
     */
    private int getKeyType(ActivityGroup group) {
        switch (group.key) {
            case "post.create":
                return POST;
            case "comment.create":
                return COMMENT;
            case "reply.create":
                return REPLY;
            case "flag.create":
                return FLAG;
            case "like.create":
                return LIKE;
            case "follow.create":
                return FOLLOW;
            case "mention.create":
                return MENTION;
        }

        return -1;
    }

    @Nullable
    public String getMaxId() {
        // The id of the first group, or null when the list is empty.
        ActivityGroup group = ListUtils.first(data);
        return group != null ? group.id : null;
    }

    @Nullable
    public String getMinId() {
        // The id of the last group, or null when the list is empty.
        ActivityGroup group = ListUtils.last(data);
        return group != null ? group.id : null;
    }
}
