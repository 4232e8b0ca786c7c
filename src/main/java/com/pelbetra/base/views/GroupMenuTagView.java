/*
 * Inflates the row layout into this view, binds its text and container, then fills the text from
 * the group and gives the listener to the container, so taps reach it through the container rather
 * than this outer layout.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Group;

/**
 * Slide-menu row showing a group's name. Tapping the row calls the given listener.
 */
public class GroupMenuTagView extends LinearLayout {

    @BindView(R.id.group_menu_tag_container) protected LinearLayout container;
    @BindView(R.id.group_menu_tag_text_view) protected TextView textView;

    public GroupMenuTagView(Context context, Group group, OnClickListener onClickListener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_group_menu_tag, this, true);
        // Must follow the inflate, because only the inflated layout holds the two bound ids.
        ButterKnife.bind(this, this);

        textView.setText(group.getName());
        container.setOnClickListener(onClickListener);
    }
}
