/*
 * Shows a user's profile header: name, username, square icon, cover image, a decorative element
 * under the cover, and the biography with clickable links. setUser() and setAccentColor() each
 * store a value and call redraw(). redraw() does nothing until a user is set; after that it
 * repaints every part from the current user and color. Link taps in the biography come back
 * through the LinkedTextView.OnInteractionListener methods, which open a URL detail dialog or
 * start a hashtag or user screen.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.DetailUrlDialog;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class UserActivityFollowView extends RelativeLayout implements LinkedTextView.OnInteractionListener {


    /**
     * Enumeration of display modes available for this view
     */
    public static final int DISPLAY_MODE_LARGE = 0;
    /**
     * These are the values for setDisplayMode; the DisplayMode annotation below marks the
     * parameter and field meant to hold them.
     */
    public static final int DISPLAY_MODE_SMALL = 1;


    @interface DisplayMode {
    }


    /* UI */
    @BindView(R.id.view_user_activity_follow_cover)
    protected AppCompatImageView cover;

    @BindView(R.id.view_user_activity_follow_name)
    protected TextView name;

    @BindView(R.id.view_user_activity_follow_username)
    protected TextView username;

    @BindView(R.id.view_user_activity_follow_element)
    protected View element;

    @BindView(R.id.view_user_activity_follow_icon)
    protected AppCompatRoundedImageView icon;

    @BindView(R.id.view_user_activity_follow_line)
    protected View line;

    @BindView(R.id.view_user_activity_follow_biography)
    protected LinkedTextView biography;

    @BindView(R.id.view_user_activity_follow_no_content)
    protected TextView noContent;

    /* data */
    protected @ColorInt
    int color;
    /**
     * color starts at 0, which is a fully transparent color int, so a redraw before setAccentColor
     * leaves the cover fallback and the line with no visible fill.
     */
    protected User user;
    private @DisplayMode
    int displayMode;


    public UserActivityFollowView(Context context) {
        this(context, null);
    }

    public UserActivityFollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot true places the layout under this view, which is why ButterKnife
     * can then bind against this.
     */
    public UserActivityFollowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_user_activity_follow, this, true);

        ButterKnife.bind(this, this);
    }


    /**
     * Because redraw() returns early without a user, the color can be set first: it is kept and
     * applied once setUser() triggers a redraw.
     */
    public void setAccentColor(@ColorInt int color) {
        this.color = color;

        redraw();
    }

    public void setUser(User user) {
        this.user = user;

        redraw();
    }

    /**
     * Only stores the mode; unlike the other setters, it does not call redraw().
     */
    public void setDisplayMode(@DisplayMode int displayMode) {
        this.displayMode = displayMode;
    }


    private void redraw() {
        if (user == null) return;

        // Verified users get the profile display name at 40sp and others get the named display at
        // 24sp, since setTextSize(float) reads its value as scaled pixels.
        name.setText(user.isVerified() ? user.getNameProfileDisplay() : user.getNamedDisplay());
        name.setTextSize(user.isVerified() ? 40 : 24);

        username.setText(user.getUsernameDisplay());

        drawGraphics();
        drawElement();
        drawBiography();
    }

    private void drawGraphics() {
        Glide.with(getContext()).load(user.getSquareIcon()).into(icon);
        // The cover height depends on verification: 220 for verified users and 180 otherwise,
        // passed through dpToPx.
        cover.getLayoutParams().height = AndroidUtils.dpToPx(user.isVerified() ? 220 : 180);

        // A null or empty cover URL clears any earlier Glide load on the cover, so a previous
        // user's image cannot finish loading into it, and the accent color is shown instead.
        if (TextUtils.isEmpty(user.coverImage())) {
            Glide.with(getContext()).clear(cover);
            cover.setBackgroundColor(color);
        } else {
            Glide.with(getContext()).load(user.coverImage()).into(cover);
        }
    }

    private void drawElement() {
        Drawable drawableVerified;

        // Both the color and the drawable background are reset first, so nothing carries over from
        // a previous verified or unverified state.
        element.setBackgroundColor(Color.TRANSPARENT);
        element.setBackground(null);

        if (user.isVerified()) {
            drawableVerified = ContextCompat.getDrawable(getContext(), R.drawable.bg_triangle);

            // SRC_ATOP tints the triangle's opaque pixels white while keeping its shape; verified
            // users get this triangle at height 70, and others get a flat white block at height
            // 40.
            drawableVerified.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            element.setBackground(drawableVerified);
            element.getLayoutParams().height = AndroidUtils.dpToPx(70);
        } else {
            element.setBackgroundColor(Color.WHITE);
            element.getLayoutParams().height = AndroidUtils.dpToPx(40);
        }
    }

    private void drawBiography() {
        line.setBackgroundColor(color);

        /* check if user has a biography */
        if (TextUtils.isEmpty(user.getBiography())) {
            // Each branch sets both visibilities, so switching between users with and without a
            // biography always flips the label and the text together.
            noContent.setVisibility(VISIBLE);
            biography.setVisibility(GONE);
        } else {
            noContent.setVisibility(GONE);
            biography.setVisibility(VISIBLE);

            biography.setText(user.getBiography());
        }

        // The listeners are reattached on every redraw before link() runs over the biography text.
        biography.setOnUrlListener(this);

        biography.setOnMentionListener(this);

        biography.setOnHashtagListener(this);

        biography.link();
    }


    /* interface LinkedTextView.OnInteractionListener */
    @Override
    public void url(LinkedTextView.ClickableUrlSpan span, UrlMeta meta) {
        // Opens a dialog that carries both the URL metadata and the tapped span.
        DetailUrlDialog dialog;

        dialog = new DetailUrlDialog(getContext());
        dialog.setMeta(meta);
        dialog.setSpan(span);
        dialog.show();
    }

    @Override
    public void hashtag(String hashtag) {
        // Hashtag and mention taps each start an activity built by IntentFactory from this view's
        // context.
        getContext().startActivity(IntentFactory.hashtag(getContext(), hashtag, true));
    }

    @Override
    public void mention(String username) {
        getContext().startActivity(IntentFactory.user(getContext(), username));
    }
}
