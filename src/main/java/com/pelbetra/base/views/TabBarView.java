/*
 * Bottom navigation bar of five icon buttons. The create button opens an animated post-creation
 * bar with an overlay instead of switching tabs. The Tab constants double as indexes into
 * tabButtons, currentTab remembers the last real tab, and postCreationToggle tracks whether the
 * creation bar is open. Clicks do nothing until setUp supplies a listener. Picking a tab or a
 * creation tool notifies the listener and closes the bar, moving the accent highlight back to
 * currentTab.
 */
package com.pelbetra.base.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.IntDef;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.CreateActivity;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.utils.AndroidUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TabBarView extends RelativeLayout {

    /**
     * Each value is also the index of its button in tabButtons, so the ids in BindViews must stay
     * in this order; for example TAB_ACTIVITY, 3, is the fourth id.
     */
    public static final int TAB_FEED = 0;
    public static final int TAB_DISCOVER = 1;
    public static final int TAB_CREATE = 2;
    public static final int TAB_ACTIVITY = 3;
    public static final int TAB_PROFILE = 4;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TAB_FEED, TAB_DISCOVER, TAB_CREATE, TAB_ACTIVITY, TAB_PROFILE})
    public @interface Tab {
    }

    @ColorInt
    private int accentColor;

    /**
     * True while the creation bar is open; only togglePostCreationBar flips it.
     */
    private boolean postCreationToggle;
    /**
     * The last tab chosen other than create; create only moves the highlight and never changes
     * this field.
     */
    private int currentTab;

    @BindViews({
            R.id.view_tab_bar_feed,
            R.id.view_tab_bar_discover,
            R.id.view_tab_bar_create,
            R.id.view_tab_bar_activity,
            R.id.view_tab_bar_user
    })
    protected AppCompatImageButton[] tabButtons;

    @BindView(R.id.view_tab_bar_post_overlay)
    protected View overlay;

    @BindView(R.id.view_tab_bar_post_creation_bar)
    protected LinearLayout postCreationBar;

    protected TabBarListener listener;

    public interface TabBarListener {
        /**
         * Called when one of the main tabs (other than 'create') is clicked
         *
         * @param position new tab position
         */
        void onTabSelected(int position);

        /**
         * Called when the create post tab is selected
         */
        void onTabCreateSelected();

        /**
         * Called when a post creation tool is clicked
         *
         * @param type type of post to create
         */
        void onPostToolsSelected(@CreateActivity.CreateType String type);
    }

    public TabBarView(Context context) {
        this(context, null);
    }

    public TabBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View view = inflater.inflate(R.layout.view_tab_bar, this);
        ButterKnife.bind(this, view);
        currentTab = TAB_FEED;
        postCreationToggle = false;
    }

    /**
     * Tints the buttons at once so the given tab shows in the accent colour; the listener is not
     * notified of this selection.
     */
    public void setUp(@ColorInt int accentColor, TabBarListener listener, @Tab int tabSelection) {
        this.accentColor = accentColor;
        this.listener = listener;
        currentTab = tabSelection;
        toggleColorFilter(getCurrentTab());
    }

    public void drawTabBar(boolean hasActiveCommunity) {
        setVisibility(hasActiveCommunity ? View.VISIBLE : View.GONE);
    }

    /**
     * The flag only chooses between the two activity icons; no number is displayed.
     */
    public void drawActivityBubble(boolean itemCount) {
        tabButtons[TAB_ACTIVITY]
                .setImageResource(itemCount ?
                        R.drawable.ic_activity_on :
                        R.drawable.ic_activity);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public boolean isPostCreationShowing() {
        return postCreationToggle;
    }

    public void hidePostCreationBar() {
        // The check matters because togglePostCreationBar only flips state and would open a closed
        // bar. The retint runs either way, moving the highlight from create back to currentTab.
        if (isPostCreationShowing()) {
            togglePostCreationBar();
        }
        toggleColorFilter(getCurrentTab());
    }

    @OnClick(R.id.view_tab_bar_feed)
    public void onFeedClick() {
        onTabClick(TAB_FEED);
    }

    @OnClick(R.id.view_tab_bar_discover)
    public void onDiscoverClick() {
        onTabClick(TAB_DISCOVER);
    }

    @OnClick(R.id.view_tab_bar_create)
    public void onCreateClick() {
        // A second tap while the bar is open is ignored rather than closing it; the bar closes
        // through the overlay, a tab or a tool. The listener hears of the tap before the bar
        // animates, and create is highlighted while currentTab stays unchanged.
        if (listener == null || isPostCreationShowing()) {
            return;
        }
        listener.onTabCreateSelected();
        togglePostCreationBar();
        toggleColorFilter(TAB_CREATE);
    }

    @OnClick(R.id.view_tab_bar_activity)
    public void onActivityClick() {
        onTabClick(TAB_ACTIVITY);
    }

    @OnClick(R.id.view_tab_bar_user)
    public void onProfileClick() {
        onTabClick(TAB_PROFILE);
    }

    public void onTabClick(@Tab int selectedTab) {
        // Create is refused here because onCreateClick handles it. The listener is called before
        // currentTab changes, so getCurrentTab inside onTabSelected still returns the previous
        // tab. Tapping the current tab again reports it again.
        if (listener == null || selectedTab == TAB_CREATE) {
            return;
        }
        listener.onTabSelected(selectedTab);
        currentTab = selectedTab;
        hidePostCreationBar();
    }

    @OnClick(R.id.view_tab_bar_post_creation_text)
    public void onCreateTextClick() {
        onPostToolsClick("text");
    }

    @OnClick(R.id.view_tab_bar_post_creation_image)
    public void onCreateImageClick() {
        onPostToolsClick("image");
    }

    @OnClick(R.id.view_tab_bar_post_creation_video)
    public void onCreateVideoClick() {
        onPostToolsClick("video");
    }

    @OnClick(R.id.view_tab_bar_post_creation_gallery)
    public void onCreateGalleryClick() {
        onPostToolsClick("gallery");
    }

    public void onPostToolsClick(@CreateActivity.CreateType String createType) {
        if (listener == null) {
            return;
        }
        // Closing first means the bar and the highlight are already reset when the listener reacts
        // to the chosen type.
        hidePostCreationBar();
        listener.onPostToolsSelected(createType);
    }

    @SuppressWarnings("unused")
    @OnTouch(2131231601)
    public boolean onTouch(View view) {
        return true;
    }

    @OnClick(R.id.view_tab_bar_post_overlay)
    public void onOverlayClick() {
        hidePostCreationBar();
    }

    private void togglePostCreationBar() {
        // Targets come from the state before the flip. Opening fades overlay and bar to alpha 1
        // and moves the bar to translationY 0; closing fades both to 0 and slides the bar down by
        // dpToPx(56). All three animations run together for 175 ms.
        float overlayAlpha = isPostCreationShowing() ? 0f : 1f;
        float postCreationBarTranslationY = isPostCreationShowing() ? AndroidUtils
                .dpToPx(56) : 0f;

        ObjectAnimator opacityOverlayAnim = ObjectAnimator.ofFloat(overlay,
                "alpha",
                overlayAlpha);
        ObjectAnimator opacityCreateAnim = ObjectAnimator.ofFloat(postCreationBar,
                "alpha",
                overlayAlpha);
        ObjectAnimator translationYCreateAnim = ObjectAnimator.ofFloat(postCreationBar,
                "translationY",
                postCreationBarTranslationY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(opacityOverlayAnim, opacityCreateAnim, translationYCreateAnim);
        animatorSet.setDuration(175);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new BaseAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When the flag reads closed, the overlay is shown at alpha 0 so it can fade in.
                if (!isPostCreationShowing()) {
                    overlay.setAlpha(0f);
                    overlay.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is flipped right after start(), so at the end of a closing run it reads
                // false and the overlay leaves the layout; after an opening run it stays visible.
                if (!isPostCreationShowing()) {
                    overlay.setVisibility(GONE);
                }
            }
        });
        animatorSet.start();
        // Flipped immediately rather than at animation end, so a click during the 175 ms already
        // sees the new state.
        postCreationToggle = !postCreationToggle;
    }

    private void toggleColorFilter(@Tab int selectedTab) {
        // Every button is retinted on each call: the index equal to selectedTab gets accentColor,
        // all others gray. For example setUp(color, l, TAB_PROFILE) tints only index 4 with the
        // accent.
        int grayColor = getResources().getColor(R.color.view_tab_bar_gray);
        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setColorFilter(i == selectedTab ? accentColor : grayColor);
        }
    }
}
