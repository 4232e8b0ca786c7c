/*
 * Binds DisplayImageFragment's views from the inflated layout and wires its click handlers, then
 * undoes both in unbind. The constructor finds each required view by id, casts it to the field's
 * type and stores it on the fragment. Views that also carry a click handler are kept in the
 * view2131… fields so unbind can remove their listeners. A missing or wrongly typed view is
 * reported through ButterKnife's Utils using the quoted field and method names.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelbetra.base.R;

public class DisplayImageFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private DisplayImageFragment target;

    /**
     * The five click-bound views are held here so unbind can clear their listeners after the
     * fragment's fields are nulled.
     */
    private View view2131231148;
    private View view2131231268;
    private View view2131230982;
    private View view2131230981;
    private View view2131230983;

    @UiThread
    public DisplayImageFragment_ViewBinding(final DisplayImageFragment target, View source) {
        this.target = target;

        View view;
        target.rootView = Utils.findRequiredViewAsType(source, R.id.fragment_image_root, "field 'rootView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.fragment_image_close, "field 'closeButton' and method 'closeOnClick'");
        target.closeButton = Utils.castView(view, R.id.fragment_image_close, "field 'closeButton'", ImageView.class);
        view2131231148 = view;
        // The debouncing listener keeps rapid repeated taps from calling closeOnClick more than
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeOnClick();
            }
        });
        target.photoView = Utils.findRequiredViewAsType(source, R.id.fragment_image_photo_view, "field 'photoView'", PhotoView.class);
        target.postActions = Utils.findRequiredViewAsType(source, R.id.fragment_image_post_actions, "field 'postActions'", RelativeLayout.class);
        target.likesCount = Utils.findRequiredViewAsType(source, R.id.likes_count, "field 'likesCount'", TextView.class);
        target.likesStar = Utils.findRequiredViewAsType(source, R.id.likes_star, "field 'likesStar'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.likes_icon, "field 'likesIcon' and method 'like'");
        target.likesIcon = Utils.castView(view, R.id.likes_icon, "field 'likesIcon'", ImageView.class);
        view2131231268 = view;
        // The clicked view is passed through because like hands it to PostUtils.like.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.like(p0);
            }
        });
        // The comments icon, count and star all route to the same comments handler.
        view = Utils.findRequiredView(source, R.id.comments_icon, "field 'commentsIcon' and method 'comments'");
        target.commentsIcon = Utils.castView(view, R.id.comments_icon, "field 'commentsIcon'", ImageView.class);
        view2131230982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.comments();
            }
        });
        view = Utils.findRequiredView(source, R.id.comments_count, "field 'commentsCount' and method 'comments'");
        target.commentsCount = Utils.castView(view, R.id.comments_count, "field 'commentsCount'", TextView.class);
        view2131230981 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.comments();
            }
        });
        view = Utils.findRequiredView(source, R.id.comments_star, "field 'commentsStar' and method 'comments'");
        target.commentsStar = Utils.castView(view, R.id.comments_star, "field 'commentsStar'", ImageView.class);
        view2131230983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.comments();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DisplayImageFragment target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the fragment no longer refers to views of a layout being torn
        // down.
        target.rootView = null;
        target.closeButton = null;
        target.photoView = null;
        target.postActions = null;
        target.likesCount = null;
        target.likesStar = null;
        target.likesIcon = null;
        target.commentsIcon = null;
        target.commentsCount = null;
        target.commentsStar = null;

        // Listeners are removed through the saved views, because the fragment's fields are already
        // null at this point.
        view2131231148.setOnClickListener(null);
        view2131231148 = null;
        view2131231268.setOnClickListener(null);
        view2131231268 = null;
        view2131230982.setOnClickListener(null);
        view2131230982 = null;
        view2131230981.setOnClickListener(null);
        view2131230981 = null;
        view2131230983.setOnClickListener(null);
        view2131230983 = null;
    }

}
