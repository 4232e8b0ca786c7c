/*
 * A small tag showing a group's name, built entirely in its constructor: it inflates its layout,
 * binds the text view, sets the name, dims itself to 80% opacity and takes the given click
 * listener.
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

public class GroupUserTagView extends LinearLayout {

    @BindView(R.id.group_user_tag_text_view) protected TextView textView;

    public GroupUserTagView(Context context, Group group, OnClickListener onClickListener) {
        super(context);
        // Passing true attaches the inflated layout to this view, so the binding below searches
        // this view for the text id.
        LayoutInflater.from(context).inflate(R.layout.view_group_user_tag, this, true);
        ButterKnife.bind(this, this);

        textView.setText(group.getName());
        // An alpha of 0.8 draws the whole tag, text included, at 80% opacity.
        setAlpha(0.8f);
        setOnClickListener(onClickListener);
    }
}
