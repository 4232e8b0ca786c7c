/*
 * Binds TermsActivity's terms text, privacy link, scroll view and accept button, and routes accept
 * clicks to accept() through a debouncing listener. Unbind sets every field back to null and
 * removes the click listener, using the separately kept acceptView because the target's field has
 * already been cleared by then.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;

public class TermsActivity_ViewBinding implements Unbinder {
    private TermsActivity target;

    /**
     * The same view as target.acceptButton, kept here so unbind can still reach it after the
     * target's fields are set to null.
     */
    private View acceptView;

    @UiThread
    public TermsActivity_ViewBinding(TermsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TermsActivity_ViewBinding(TermsActivity target, View source) {
        this.target = target;

        target.termsText = Utils.findRequiredViewAsType(source, R.id.activity_terms_terms, "field 'termsText'", TextView.class);
        target.privacyPolicyLink = Utils.findRequiredViewAsType(source, R.id.activity_terms_privacy_policy, "field 'privacyPolicyLink'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_terms_scroll_view, "field 'scrollView'", ScrollView.class);
        View view;
        // The description names both the field and the method, so a missing view reports both
        // uses.
        view = Utils.findRequiredView(source, R.id.activity_terms_accept, "field 'acceptButton' and method 'accept'");
        // castView throws if the view with this id is not a Button.
        target.acceptButton = Utils.castView(view, R.id.activity_terms_accept, "field 'acceptButton'", Button.class);
        acceptView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap does not call accept twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.accept();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TermsActivity target = this.target;
        // The target is cleared first, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.termsText = null;
        target.privacyPolicyLink = null;
        target.scrollView = null;
        target.acceptButton = null;

        // Removing the listener drops its captured reference to the activity.
        acceptView.setOnClickListener(null);
        acceptView = null;
    }
}
