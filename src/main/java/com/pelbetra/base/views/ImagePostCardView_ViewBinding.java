/*
 * Assigns the image card's ten bound fields from a view tree and sets them back to null in unbind,
 * using the same ids as the card's @BindView annotations.
 */
package com.pelbetra.base.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class ImagePostCardView_ViewBinding implements Unbinder {
    private ImagePostCardView target;

    @UiThread
    public ImagePostCardView_ViewBinding(ImagePostCardView target) {
        // The card is both the target and the tree searched.
        this(target, target);
    }

    @UiThread
    public ImagePostCardView_ViewBinding(ImagePostCardView target, View source) {
        this.target = target;

        // processingView and divider are fetched as plain Views with no type check, while the
        // other eight are checked against their declared class. A missing id makes the lookup fail
        // with a message naming the quoted field.
        target.processingView = Utils.findRequiredView(source, R.id.view_image_post_card_processing, "field 'processingView'");
        target.cardContainer = Utils.findRequiredViewAsType(source, R.id.view_image_post_card_container, "field 'cardContainer'", CardView.class);
        target.postImageView = Utils.findRequiredViewAsType(source, R.id.view_image_post_card_image_view, "field 'postImageView'", PostImageView.class);
        target.featuredTag = Utils.findRequiredViewAsType(source, R.id.featured_tag, "field 'featuredTag'", RelativeLayout.class);
        target.featuredImage = Utils.findRequiredViewAsType(source, R.id.featured_image, "field 'featuredImage'", AppCompatImageView.class);
        target.userView = Utils.findRequiredViewAsType(source, R.id.view_image_post_card_user_view, "field 'userView'", PostUserView.class);
        target.actionView = Utils.findRequiredViewAsType(source, R.id.view_image_post_card_action_view, "field 'actionView'", PostActionView.class);
        target.postTextView = Utils.findRequiredViewAsType(source, R.id.view_image_post_card_text, "field 'postTextView'", PostTextView.class);
        target.postUrlView = Utils.findRequiredViewAsType(source, R.id.view_image_post_card_url, "field 'postUrlView'", PostUrlView.class);
        target.divider = Utils.findRequiredView(source, R.id.view_post_card_lower_divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagePostCardView target = this.target;
        // Unbind works once: the target reference is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the card's references to its child views.
        target.processingView = null;
        target.cardContainer = null;
        target.postImageView = null;
        target.featuredTag = null;
        target.featuredImage = null;
        target.userView = null;
        target.actionView = null;
        target.postTextView = null;
        target.postUrlView = null;
        target.divider = null;
    }
}
