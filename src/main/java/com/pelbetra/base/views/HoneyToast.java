/*
 * Builds and shows a toast-like overlay that is added to an Activity's content view or to a given
 * ViewGroup, fades in, then fades out and removes itself after a set time. Callers create it
 * through a constructor or a static makeText, chain the with... setters, which only store values,
 * then call show once. show copies those values onto the bound views, schedules hide, attaches the
 * view and starts the fade-in. The view starts fully transparent, so nothing appears until show
 * animates alpha to 1; hide can also be called directly to dismiss early.
 */
package com.pelbetra.base.views;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.utils.AndroidUtils;

@SuppressLint("ViewConstructor")
public class HoneyToast extends RelativeLayout {
    /**
     * Auto-hide delays in milliseconds for Duration.LONG and SHORT, and the length of both the
     * fade-in and the fade-out.
     */
    private static final int TIME_LONG_MS         = 3500;
    private static final int TIME_SHORT_MS        = 2000;
    private static final int TIME_ANIMATION_MS = 200;

    /**
     * Used for inflation and resource lookups: the application context for the Activity and
     * Fragment constructors, the layout's own context otherwise.
     */
    private Context   context;
    /**
     * When set, show adds the toast to this activity's content view.
     */
    @Nullable private Activity                activity;

    @BindView(R.id.view_honey_toast_loaf_wrap) protected RelativeLayout loafWrap;
    @BindView(R.id.view_honey_toast_loaf_text) protected TextView       loafText;
    @BindView(R.id.view_honey_toast_loaf_root) protected RelativeLayout loafRoot;

    private String  text;
    /**
     * Defaults are opaque white text, bottom-centred content and a black background with alpha
     * 0xCC, i.e. 204/255, about 80% opaque.
     */
    private int     textColor       = 0xffFFFFFF;
    private int     layoutGravity   = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private int     backgroundColor = 0xCC000000;
    private boolean shadow;
    private Drawable drawable;
    /**
     * SHORT unless changed, whichever constructor or makeText overload built the toast.
     */
    private Duration duration = Duration.SHORT;

    /**
     * Used as the parent only when there is no activity, i.e. for the ViewGroup constructor.
     */
    @Nullable private ViewGroup layout;

    public HoneyToast(Activity activity) {
        super(activity);
        if (activity != null) {
            this.activity = activity;
            context = activity.getApplicationContext();
            init();
        }
    }

    public HoneyToast(Fragment fragment) {
        super(fragment.getActivity());
        if (fragment.getActivity() != null) {
            activity = fragment.getActivity();
            context = activity.getApplicationContext();
            init();
        }
    }

    public HoneyToast(ViewGroup layout) {
        super(layout.getContext());
        this.layout = layout;
        context = layout.getContext();
        init();
    }

    private void init() {
        // The inflated layout is attached to this view, so the bound views below are its children.
        LayoutInflater.from(context).inflate(R.layout.view_honey_toast, this, true);

        ButterKnife.bind(this, this);

        // Starts invisible; show fades it in.
        setAlpha(0.0f);
    }

    /**
     * Resolves the string right away through context, so a constructor must have set context.
     */
    public HoneyToast withText(@StringRes int stringId) {
        withText(context.getString(stringId));
        return this;
    }

    public HoneyToast withText(String text) {
        this.text = text;
        return this;
    }

    public HoneyToast withTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        return this;
    }

    public HoneyToast withGravity(int gravity) {
        this.layoutGravity = gravity;
        return this;
    }

    public HoneyToast withBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public HoneyToast withShadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }

    /**
     * Loads the drawable immediately; a null result leaves the toast without an icon.
     */
    public HoneyToast withIcon(@DrawableRes int iconId) {
        withIcon(ContextCompat.getDrawable(context, iconId));
        return this;
    }

    public HoneyToast withIcon(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public HoneyToast withDuration(Duration duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Each setting is applied only here, so with... calls made after show have no effect. Calling
     * show twice would add a view that already has a parent, which addView rejects with
     * IllegalStateException.
     */
    public void show() {
        constructGravity(layoutGravity);
        constructBackground(context, backgroundColor, shadow);
        constructText(text, textColor);
        constructIcon(drawable, textColor);
        // SHORT hides after 2000 ms and LONG after 3500 ms, both through hide, so the fade-out
        // also runs.
        constructTimer(duration, this);

        if (activity != null) {
            // Fills the whole content area; loafRoot's gravity then places the message inside it.
            activity.addContentView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                    .MATCH_PARENT));
        } else if (this.layout != null) {
            // Inside a ViewGroup the root padding is cleared, so the message sits against the
            // parent's edges according to the gravity.
            loafRoot.setPadding(0, 0, 0, 0);
            this.layout.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                    .MATCH_PARENT));
        } else {
            // Reached when neither an activity nor a layout was stored.
            throw new RuntimeException(
                    "HoneyToast needs a non null Activity, Fragment, or ViewGroup");
        }

        animate().alpha(1.0f)
                .setDuration(TIME_ANIMATION_MS)
                .start();
    }

    public void hide() {
        // Fades out over 200 ms and only then detaches, so the view stays on screen for the whole
        // animation.
        animate().alpha(0.0f)
                .setListener(new BaseAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewGroup parent = (ViewGroup) getParent();
                        // Null when the view was never attached or was already removed, for
                        // example by an earlier hide.
                        if (parent != null) {
                            parent.removeView(HoneyToast.this);
                        }
                    }
                })
                .setDuration(TIME_ANIMATION_MS)
                .start();
    }

    private void constructGravity(int gravity) {
        loafRoot.setGravity(gravity);
    }

    private void constructBackground(Context context, @ColorInt int color, boolean shadow) {
        int resBackground = shadow ?
                R.drawable.bg_honey_toast_shadow : R.drawable.bg_honey_toast;

        // The cast requires both background resources to be layer drawables. SRC_ATOP paints the
        // colour only over the layers' existing pixels, keeping their shape and transparency.
        LayerDrawable background = (LayerDrawable) ContextCompat.getDrawable(context, resBackground);
        if (background != null) {
            background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }

        loafWrap.setBackground(background);
    }

    private void constructText(String text, @ColorInt int textColor) {
        loafText.setText(text);
        loafText.setTextColor(textColor);
    }

    private void constructIcon(Drawable drawable, @ColorInt int color) {
        if (drawable != null) { // has icon
            // The icon takes the text colour, so text and icon match.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

            // Leaves an 8 dp gap between the icon, placed on the left, and the text.
            loafText.setCompoundDrawablePadding(AndroidUtils.dpToPx(8));
            loafText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    private void constructTimer(Duration duration, HoneyToast loaf) {
        switch (duration) {
            case SHORT:
                postDelayed(loaf::hide, TIME_SHORT_MS);
                break;
            case LONG:
                postDelayed(loaf::hide, TIME_LONG_MS);
                break;

            default:
                break;
        }
    }

    //region Static Builder Methods

    public static HoneyToast makeText(Activity activity, @StringRes int text) {
        // Each makeText overload returns an unshown toast, SHORT unless a duration is given; the
        // caller still has to call show.
        return makeText(activity, text, Duration.SHORT);
    }

    public static HoneyToast makeText(Activity activity, @StringRes int text, Duration duration) {
        // String ids are resolved with the activity's, fragment's or view group's own context,
        // then passed to the String overload.
        return makeText(activity, activity.getString(text), duration);
    }

    public static HoneyToast makeText(Activity activity, String text) {
        return makeText(activity, text, Duration.SHORT);
    }

    public static HoneyToast makeText(Activity activity, String text, Duration duration) {
        return new HoneyToast(activity).withText(text).withDuration(duration);
    }


    public static HoneyToast makeText(Fragment fragment, @StringRes int text) {
        return makeText(fragment, text, Duration.SHORT);
    }

    public static HoneyToast makeText(Fragment fragment, @StringRes int text, Duration duration) {
        return makeText(fragment, fragment.getString(text), duration);
    }

    public static HoneyToast makeText(Fragment fragment, String text) {
        return makeText(fragment, text, Duration.SHORT);
    }

    public static HoneyToast makeText(Fragment fragment, String text, Duration duration) {
        return new HoneyToast(fragment).withText(text).withDuration(duration);
    }


    public static HoneyToast makeText(ViewGroup viewGroup, @StringRes int text) {
        return makeText(viewGroup, text, Duration.SHORT);
    }

    public static HoneyToast makeText(ViewGroup viewGroup, @StringRes int text, Duration duration) {
        return makeText(viewGroup, viewGroup.getContext().getString(text), duration);
    }

    public static HoneyToast makeText(ViewGroup viewGroup, String text) {
        return makeText(viewGroup, text, Duration.SHORT);
    }

    public static HoneyToast makeText(ViewGroup viewGroup, String text, Duration duration) {
        return new HoneyToast(viewGroup).withText(text).withDuration(duration);
    }

    //endregion

    public enum Duration {
        SHORT, LONG
    }
}
