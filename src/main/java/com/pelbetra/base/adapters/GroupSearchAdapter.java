/*
 * Shows group search results as one row per Group, with an icon, name and description, and reports
 * row taps to a Listener. Storage and change notices come from BaseRecyclerAdapter; this class
 * only inflates the row layout and binds it. When a group has no square icon URL, the row shows up
 * to two leading characters of the name over the group's color.
 */
package com.pelbetra.base.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.utils.ColorUtils;

public class GroupSearchAdapter extends BaseRecyclerAdapter<Group> {
    public interface Listener {
        void onTouchGroup(Group group);
    }

    @LayoutRes private static final int LAYOUT_VIEW = R.layout.adapter_search_group_view;

    private Context context;
    private LayoutInflater inflater;
    private Listener listener;

    public GroupSearchAdapter(@NonNull Context context, Listener listener) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(LAYOUT_VIEW, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Group group = items.get(position);
        final ViewHolder vh = (ViewHolder) holder;

        // The icon background is tinted with the group color in both branches below.
        vh.iconContainer.getBackground().setColorFilter(group.getColor(), PorterDuff.Mode.SRC_IN);
        // Cleared first because holders are recycled, so a row with an icon cannot keep the
        // initials of an earlier group.
        vh.groupInitials.setText("");
        if (!TextUtils.isEmpty(group.getIcon().getSquare())) {
            Glide.with(context).load(group.getIcon().getSquare()).into(vh.icon);
        } else {
            // Clearing the Glide request stops an earlier image load from landing in a recycled
            // holder. The initials' color comes from ColorUtils based on the group color; e.g. the
            // name "Chess" shows "Ch", and "X" shows "X".
            Glide.with(context).clear(vh.icon);
            vh.groupInitials.setTextColor(ColorUtils.getTextColorForBackground(group.getColor()));
            String name = group.getName();
            if (!TextUtils.isEmpty(name)) {
                vh.groupInitials.setText(name.length() >= 2 ? name.substring(0, 2) : name);
            }
        }
        vh.name.setText(group.getName());
        vh.description.setText(group.getDescription());

        // The listener is checked at click time, so with a null listener taps do nothing.
        vh.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTouchGroup(group);
            }
        });
    }

    /**
     * ButterKnife binds the row's views by id when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_search_group_view_initials) TextView groupInitials;
        @BindView(R.id.adapter_search_group_view_icon_container) RelativeLayout iconContainer;
        @BindView(R.id.adapter_search_group_view_icon) ImageView icon;
        @BindView(R.id.adapter_search_group_view_name) TextView name;
        @BindView(R.id.adapter_search_group_view_description) TextView description;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
