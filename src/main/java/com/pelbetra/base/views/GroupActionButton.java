/*
 * A group-coloured action button that draws its own layout and shows either a post icon or a
 * search icon. setGroup stores the group colour and paints the container and the image background
 * with it. setIconForPosition loads the chosen icon through Glide and tints it from that stored
 * colour, so setGroup should run first; otherwise groupColor is still 0. The position chosen last
 * is kept and read back by isPostButton, isSearchButton and getCurrentPosition.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;
import com.pelbetra.base.utils.DrawableUtils;

public class GroupActionButton extends RelativeLayout {

    /**
     * The two positions are 0 (post) and 1 (search). Only these two values select an icon in
     * setIconForPosition.
     */
    private static final int POSITION_POST = 0;
    private static final int POSITION_SEARCH = POSITION_POST + 1;
    private static final int ICON_POST = R.drawable.ic_post_no_border;
    private static final int ICON_SEARCH = R.drawable.ic_search;

    @BindView(R.id.view_group_action_button_container) protected RelativeLayout buttonContainer;
    @BindView(R.id.view_group_action_button) protected AppCompatImageView button;
    @BindView(R.id.view_group_action_settings) protected AppCompatImageView settings;
    /**
     * Holds the last value passed to setIconForPosition. It starts at 0, so isPostButton returns
     * true before any icon is set.
     */
    private int currentPosition;
    /**
     * Set only by setGroup and read when tinting the icon. This creates an order dependency
     * between the two setters.
     */
    private int groupColor;

    public GroupActionButton(Context context) {
        this(context, null);
    }

    public GroupActionButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupActionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates the layout into this view as its parent, then binds the annotated fields from
        // the inflated tree.
        ButterKnife.bind(this, inflate(getContext(), R.layout.view_group_action, this));
    }

    public void setGroup(Group group) {
        groupColor = group.getColor();
        GradientDrawable backgroundShape = new GradientDrawable();
        backgroundShape.setCornerRadius(AndroidUtils.dpToPx(4));
        backgroundShape.setColor(groupColor);
        // The container gets a 4-radius shape in the group colour from DrawableUtils. The image
        // itself gets a flat fill of the same colour.
        buttonContainer.setBackground(DrawableUtils.getShape(4, groupColor));
        button.setBackgroundColor(groupColor);
    }

    public void setIconForPosition(int position) {
        // The position is recorded before the icon lookup, so the is/get methods reflect the
        // request even when the position matches neither constant.
        currentPosition = position;
        int iconRes = 0;
        switch (position){
            case POSITION_POST:
                iconRes = ICON_POST;
                break;
            case POSITION_SEARCH:
                iconRes = ICON_SEARCH;
                break;
        }

        Drawable icon = ContextCompat.getDrawable(getContext(), iconRes);
        Glide.with(getContext()).load(icon).into(button);
        // The tint comes from the group colour stored by setGroup, so the icon's contrast depends
        // on that call having run.
        button.setColorFilter(ColorUtils.getTextColorForBackground(groupColor));
    }

    /**
     * The same listener goes on this layout, the container and the image, so a tap on any of them
     * reaches it. The settings image gets no listener here.
     */
    public void setOnButtonClickListener(@Nullable OnClickListener listener) {
        super.setOnClickListener(listener);
        buttonContainer.setOnClickListener(listener);
        button.setOnClickListener(listener);
    }

    public boolean isPostButton() {
        return currentPosition == POSITION_POST;
    }

    public boolean isSearchButton() {
        return currentPosition == POSITION_SEARCH;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
