/*
 * Shows a full-screen preview of a link's metadata and, when it closes, hands a URL to
 * UrlUtils.openUrl. A caller sets the meta and span, then calls show. With no meta, show opens the
 * span's URL at once; otherwise it fills the header and the PostUrlView and slides the card in.
 * Every way out (back press, background tap, card tap) goes through animate(false, ...). Its end
 * listener unselects the span, cancels the dialog and opens the URL that was passed in, and only
 * the card tap passes the meta's URL.
 */
package com.pelbetra.base.activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.text.Html;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.animation.BaseAnimatorListener;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.UrlUtils;
import com.pelbetra.base.views.LinkedTextView;
import com.pelbetra.base.views.PostUrlView;

public class DetailUrlDialog extends AppCompatDialog {

    /**
     * When null, show() skips the preview entirely, so setMeta and setSpan must be called before
     * show().
     */
    private UrlMeta meta;
    /**
     * The span whose selected state follows the dialog; setSpanSelected skips it when null.
     */
    private LinkedTextView.ClickableUrlSpan span;

    @BindView(R.id.view_detail_url_dialog_root)
    protected RelativeLayout root;
    @BindView(R.id.view_detail_url_dialog_top_text)
    protected TextView topText;
    @BindView(R.id.view_detail_url_dialog_container)
    protected LinearLayout container;
    @BindView(R.id.view_detail_url_dialog_view)
    protected PostUrlView urlView;

    public DetailUrlDialog(@NonNull Context context) {
        // The no-action-bar theme, the MATCH_PARENT window and the transparent background below
        // leave only the layout's own root drawn, and animate fades that root.
        super(context, R.style.Theme_AppCompat_Light_NoActionBar);
        setContentView(R.layout.view_detail_url_dialog);
        // Must follow setContentView, because binding looks up required views in the dialog's
        // window and fails if they are absent.
        ButterKnife.bind(this, this);

        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onBackPressed() {
        // Closes through the exit animation instead of dismissing at once, and passes no URL.
        animate(false, null);
    }

    public void setMeta(@Nullable final UrlMeta meta) {
        this.meta = meta;
    }

    public void setSpan(@Nullable final LinkedTextView.ClickableUrlSpan span) {
        this.span = span;
    }

    @Override
    public void show() {
        // Without metadata there is nothing to preview, so the span's URL is opened directly and
        // the dialog never appears.
        if (meta == null) {
            UrlUtils.openUrl(getContext(), span.getUrl());
            return;
        }

        // The host from UrlUtils.getCleanHost is inserted into the string resource, and the result
        // is parsed as HTML.
        topText.setText(Html.fromHtml(getContext().getString(R.string.view_dialog_url_top_text,
                UrlUtils.getCleanHost(meta.getUrl()))));

        urlView.useBottomDetail(false);
        urlView.setMeta(meta, true);
        // The entry animation starts before super.show().
        animate(true, null);
        super.show();
    }

    @OnClick(R.id.view_detail_url_dialog_root)
    protected void onBackgroundClick() {
        animate(false, null);
    }

    @OnClick(R.id.view_detail_url_dialog_view)
    protected void onUrlClick() {
        // The only exit that passes a URL, so the link opens after the exit animation finishes.
        animate(false, meta.getUrl());
    }

    private void animate(final boolean show, final String url) {
        // Show targets alpha 1 and a -20 px offset (translationY is in raw pixels). Hide targets
        // alpha 0 and AndroidUtils.dpToPx(100), which moves the card down.
        float alpha = show ? 1f : 0f;
        float translation = show ? -20f : AndroidUtils.dpToPx(100);
        // Each animator has a single target value, so it starts from the property's current value.
        // A dialog shown again after an exit therefore animates up from alpha 0 and the lowered
        // position.
        ObjectAnimator bg = ObjectAnimator.ofFloat(root, "alpha", alpha);
        ObjectAnimator container = ObjectAnimator.ofFloat(this.container, "translationY", translation);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(bg, container);
        animatorSet.setDuration(100);
        // The span is marked selected at the start of both directions, and only the exit clears
        // it, after the 100 ms run.
        animatorSet.addListener(new BaseAnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
                setSpanSelected(true);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                if (!show) {
                    setSpanSelected(false);
                    // cancel() closes the dialog first, and then openUrl receives the url that was
                    // given to animate.
                    cancel();
                    UrlUtils.openUrl(getContext(), url);
                }
            }
        });
        animatorSet.start();
    }

    private void setSpanSelected(final boolean selected) {
        if (span != null) {
            span.setSelected(selected);
        }
    }
}
