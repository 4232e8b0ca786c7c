/*
 * A join button whose look follows a group's join rules and the user's membership. setGroup stores
 * the group and picks black or white text from the group colour's darkness. It then chooses one of
 * four states: pending membership wins first; otherwise the group type decides. setState makes the
 * view visible again, builds that state's background and text, and applies them to the children.
 * The hidden state only hides the whole view and leaves the children as they were.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.GroupJoinRequest;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.ColorUtils;

public class GroupJoinButton extends RelativeLayout {

    /**
     * The states are 0 open, 1 gated, 2 pending and 3 hidden. They are private and reached only
     * through setGroup.
     */
    private static final int STATE_JOIN_OPEN = 0;
    private static final int STATE_JOIN_GATED = STATE_JOIN_OPEN + 1;
    private static final int STATE_PENDING = STATE_JOIN_OPEN + 2;
    private static final int STATE_HIDDEN = STATE_JOIN_OPEN + 3;

    @BindView(R.id.view_group_join_background) protected RelativeLayout backgroundLayout;
    @BindView(R.id.view_group_join_lock) protected AppCompatImageView lockIcon;
    @BindView(R.id.view_group_join_text) protected TextView textView;
    /**
     * setState reads this group's colour, so setGroup must store the group before any state is
     * applied.
     */
    private Group group;
    /**
     * The text and lock tint used on the solid group-coloured background. White is used for a dark
     * group colour and black otherwise.
     */
    private int colorFilter;

    public GroupJoinButton(Context context) {
        this(context, null);
    }

    public GroupJoinButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupJoinButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.view_group_join, this));
    }

    public void setGroup(Group group) {
        this.group = group;
        colorFilter = ContextCompat.getColor(getContext(),
                ColorUtils.isColorDark(group.getColor()) ? android.R.color.white : android.R.color.black);

        // Checked before the group type, so a pending request shows "pending" even for an open or
        // gated group. The return skips the type switch.
        if (GroupJoinRequest.State.PENDING.equals(group.getMembership())){
            setState(STATE_PENDING);
            return;
        }
        switch (group.getGroupType()) {
            case OPEN:
                setState(STATE_JOIN_OPEN);
                break;
            case GATED:
                setState(STATE_JOIN_GATED);
                break;
            // Closed and restricted groups hide the whole button. The other states show it again
            // before changing the children.
            case CLOSED:
            case RESTRICTED:
                setState(STATE_HIDDEN);
                break;
        }
    }

    /**
     * The listener is copied to the lock icon, the text and the background, so taps on any child
     * reach it as well as taps on the layout itself.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        super.setOnClickListener(listener);
        lockIcon.setOnClickListener(listener);
        textView.setOnClickListener(listener);
        backgroundLayout.setOnClickListener(listener);
    }

    private void setState(int state){
        Drawable background = null;
        String text = null;
        setVisibility(VISIBLE);

        switch (state){
            case STATE_JOIN_OPEN:
                lockIcon.setVisibility(GONE);

                // SRC_IN keeps the drawable's shape and fills it with the group colour, so the
                // button takes on the group colour.
                background = ContextCompat.getDrawable(getContext(), R.drawable.bg_group_join_button_solid);
                background.setColorFilter(group.getColor(), PorterDuff.Mode.SRC_IN);

                textView.setTextColor(colorFilter);

                text = getContext().getString(R.string.action_join_group);
                break;
            case STATE_JOIN_GATED:
                // Only the gated state shows the lock icon. The lock is tinted with the same
                // contrast colour as the text.
                lockIcon.setVisibility(VISIBLE);
                lockIcon.setImageResource(R.mipmap.ic_lock);

                background = ContextCompat.getDrawable(getContext(), R.drawable.bg_group_join_button_solid);
                background.setColorFilter(group.getColor(), PorterDuff.Mode.SRC_IN);

                textView.setTextColor(colorFilter);
                lockIcon.setColorFilter(colorFilter);

                text = getContext().getString(R.string.action_join_group);
                break;
            case STATE_PENDING:
                // GradientDrawable.setStroke takes this width in pixels, not dp, so the outline is
                // 3 px on every screen density.
                int shapeWidth = 3;

                // Two layers with the same 64dp corner radius: a white fill under a ring in the
                // group colour. The result is a white pill with a coloured outline. The text uses
                // the group colour instead of the contrast colour.
                GradientDrawable base = new GradientDrawable();
                base.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
                base.setCornerRadius(AndroidUtils.dpToPx(64));

                GradientDrawable stroke = new GradientDrawable();
                stroke.setCornerRadius(AndroidUtils.dpToPx(64));
                stroke.setStroke(shapeWidth, group.getColor());

                Drawable[] layers = new Drawable[]{ base, stroke };
                background = new LayerDrawable(layers);

                lockIcon.setVisibility(GONE);

                textView.setTextColor(group.getColor());

                text = getContext().getString(R.string.activity_group_view_join_pending);
                break;
            // Leaves background and text null, so the two checks below skip both and the children
            // keep their previous look.
            case STATE_HIDDEN:
                setVisibility(GONE);
                break;
        }

        // Only the states that built a background or text replace it. A null value means the state
        // leaves the children unchanged.
        if (background != null) backgroundLayout.setBackground(background);
        if (text != null) textView.setText(text);
    }
}
