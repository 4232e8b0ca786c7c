/*
 * Card that shows the user of a Like in a UserView. setLike and setCurrentUser each trigger
 * redraw, which fills the UserView only once both values are non-null, so either may be set first.
 * The accent colour goes straight to the UserView and is kept for getAccentColor.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.User;

public class LikeView extends CardView {
    private Like mLike;
    private User mCurrentUser;
    private int mAccentColor;

    //region Layout Stuff
    @BindView(R.id.user_view) protected UserView mUserView;
    //endregion

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0 /*defStyleAttr*/);
    }

    public LikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_like, this, true);
        ButterKnife.bind(this, this);
    }

    //region Getters/Setters
    public void setLike(Like like) {
        mLike = like;
        redraw();
    }

    public Like getLike() {
        return mLike;
    }

    public User getUser() {
        // Null while no like is set.
        return mLike != null ? mLike.user : null;
    }

    public void setCurrentUser(User currentUser) {
        mCurrentUser = currentUser;
        redraw();
    }

    public User getCurrentUser() {
        return mCurrentUser;
    }

    public void setUserOnClickListener(View.OnClickListener onClickListener) {
        mUserView.setOnClickListener(onClickListener);
    }

    public void setAccentColor(int color) {
        mAccentColor = color;
        // Applied at once, independent of redraw; getAccentColor returns 0 until this is called.
        mUserView.setAccentColor(color);
    }

    public int getAccentColor() {
        return mAccentColor;
    }
    //endregion

    // region Redraw Stuff
    private void redraw() {
        // Does nothing until both are set; the current user is not otherwise used here.
        if (mLike == null || mCurrentUser == null) {
            return;
        }

        mUserView.setUser(mLike.user);
    }
    //endregion
}
