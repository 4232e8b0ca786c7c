/*
 * A RecyclerView row that holds the group member search box, a verified-only filter toggle and an
 * empty-state message. setUp resets the filter to inactive and passes taps on the verified icon to
 * the given callback. Callers read typing through getTextObservable or getSearchText. The owner
 * drives the rest from outside through toggleVerifiedFilter, drawEmptyState and drawKeyboard. The
 * filter icon's colour filter can be read and restored through the getter and setter.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.ColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.GroupMemberSearchAdapter;
import com.pelbetra.base.utils.AndroidUtils;

import io.reactivex.Observable;

public class GroupMemberSearchViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.adapter_group_member_search_icon) ImageView iconSearch;
    @BindView(R.id.adapter_group_member_search_edit_text) EditText searchField;
    @BindView(R.id.adapter_group_member_search_verified_icon) ImageView iconVerified;
    @BindView(R.id.adapter_group_member_search_empty_state) TextView emptyState;

    /**
     * Taken from the item view and used for colours and strings.
     */
    private Context context;

    public GroupMemberSearchViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    public void setUp(GroupMemberSearchAdapter.OnSearchInteraction interaction){
        iconSearch.setColorFilter(ContextCompat.getColor(context, R.color.image_no_color));
        // Each setup starts in the unfiltered look: a neutral icon and the plain hint.
        toggleVerifiedFilter(false, "");
        iconVerified.setOnClickListener(view -> {
            // A null interaction leaves the icon clickable, but a tap does nothing.
            if (interaction != null) interaction.onTouchVerifiedFilter();
        });
    }

    public Observable<CharSequence> getTextObservable(){
        // RxBinding emits the field's current text on subscription and then on every change. Each
        // call returns a new stream for the same field.
        return RxTextView.textChanges(searchField);
    }

    /**
     * groupColor is a string that goes into the verified hint's format arguments. When active is
     * false, it is ignored.
     */
    public void toggleVerifiedFilter(boolean active, String groupColor) {
        iconVerified.setColorFilter(ContextCompat.getColor(context,
                active ? R.color.group_search_filter : R.color.image_no_color));

        searchField.setHint(active ?
                context.getString(R.string.group_member_search_verified, groupColor) :
                context.getString(R.string.group_member_search));
    }

    public void drawKeyboard() {
        searchField.requestFocus();
        // Focus is requested at once, but the keyboard is shown 100 ms later from the field's
        // message queue, so the focus has a moment to settle first.
        searchField.postDelayed(() -> AndroidUtils.showKeyboard(searchField), 100);
    }

    public void drawEmptyState(boolean active, String noResult) {
        emptyState.setVisibility(active ? View.VISIBLE : View.GONE);
        // A null or empty message only toggles visibility and keeps the text shown before.
        if(!TextUtils.isEmpty(noResult)) emptyState.setText(noResult);
    }

    public void setSearchText(String text) {
        searchField.setText(text);
    }

    public String getSearchText() {
        return searchField.getText().toString();
    }

    /**
     * Together with the getter, lets a caller save the verified icon's tint and restore it later,
     * for example when the row is rebound.
     */
    public void setVerifiedColorFilter(ColorFilter filter) {
        iconVerified.setColorFilter(filter);
    }

    public ColorFilter getVerifiedColorFilter() {
        return iconVerified.getColorFilter();
    }
}
