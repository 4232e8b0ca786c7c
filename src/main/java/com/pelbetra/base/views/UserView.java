/*
 * Compact user row showing an icon, a name and a handle. setUser and setAccentColor each store
 * their value and redraw, and redraw does nothing until a user is set, so either call order gives
 * the same result. Taps on any of the three children reach the same listener as the row itself.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.StringUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserView extends RelativeLayout {

    /**
     * Used only to tint the star appended to verified names.
     */
    protected int color;
    protected User user;

    @BindView(R.id.view_user_icon)
    protected AppCompatRoundedImageView userIcon;
    @BindView(R.id.view_user_name)
    protected TextView name;
    @BindView(R.id.view_user_username)
    protected TextView username;

///////////////////////////////////////////////////////////////////////////

    public UserView(final Context context) {

        this(context, null);
    }

    public UserView(final Context context, final AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public UserView(final Context context, final AttributeSet attrs, final int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        // Attached to this layout so the bind that follows finds the three children.
        LayoutInflater.from(context).inflate(R.layout.view_user, this, true);
        ButterKnife.bind(this, this);
    }

///////////////////////////////////////////////////////////////////////////

    public void setUser(final User user) {

        this.user = user;
        redraw();
    }

    public void setAccentColor(final int color) {

        this.color = color;
        redraw();
    }

    @Override
    public void setOnClickListener(final View.OnClickListener l) {

        // Each child gets the same listener, so l receives the tapped child as its view, or the
        // row when the tap lands elsewhere.
        userIcon.setOnClickListener(l);
        name.setOnClickListener(l);
        username.setOnClickListener(l);
        super.setOnClickListener(l);
    }

///////////////////////////////////////////////////////////////////////////

    private void redraw() {

        if (user == null) return;
        Glide.with(getContext()).load(user.getSquareIcon()).into(userIcon);
        // Verified names get a star in the accent color, and a later setAccentColor repaints it.
        name.setText(user.isVerified()
            ? StringUtils.appendStar(user.getName(), color, true)
            : user.getName());
        username.setText(user.getUsernameDisplay());
    }
}
