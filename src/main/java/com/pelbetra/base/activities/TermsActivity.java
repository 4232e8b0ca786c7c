/*
 * Shows the terms of service that the presenter loads and enables the accept button once the user
 * has scrolled near the end of the text. In read-only mode, set by EXTRA_READ_ONLY, the button and
 * privacy link are hidden, up navigation is shown and back finishes the screen. Otherwise back
 * only moves the task to the background, so the screen cannot be dismissed without accepting. If
 * the presenter reports that the terms are not forced, the button is enabled straight away. A tap
 * on accept goes to the presenter, and the presenter's onSuccess finishes the screen while onError
 * shows a toast.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.TermsContract;
import com.pelbetra.base.models.TermsOfService;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;

import org.joda.time.DateTime;
import org.ocpsoft.prettytime.PrettyTime;

public class TermsActivity extends InjectedActivity<TermsContract.Presenter>
        implements ViewTreeObserver.OnScrollChangedListener,
        ViewTreeObserver.OnPreDrawListener, TermsContract.View {

    private final static String TAG = "TermsActivity";
    /**
     * Measured in pixels from the end of the text. For a text 10000 tall scrolled to 6500, 10000 −
     * 6500 = 3500 < 4000 enables the button. A text shorter than 4000 enables it on the first
     * pre-draw.
     */
    private final static int SCROLL_BOUND = 4000;
    public static final String EXTRA_READ_ONLY = "TermsActivityREAD_ONLY";

    @BindView(R.id.activity_terms_terms)
    protected TextView termsText;
    @BindView(R.id.activity_terms_privacy_policy)
    protected TextView privacyPolicyLink;
    @BindView(R.id.activity_terms_scroll_view)
    protected ScrollView scrollView;
    @BindView(R.id.activity_terms_accept)
    protected Button acceptButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        ButterKnife.bind(this);

        getViewComponent().inject(this);

        presenter.onViewAttached(this);

        setUpScrollView();
        setUpReadOnly();
        setUpForced();

        presenter.loadTerms();

        AnalyticsUtils.log("terms_of_service_viewed");
    }

    @Override
    public void onBackPressed() {
        if (isReadOnly())
            finish();
        else {
            // Moving the whole task to the back, instead of finishing, keeps this screen on top
            // when the user returns.
            moveTaskToBack(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onScrollChanged() {
        if ((termsText.getHeight() - scrollView.getScrollY()) < SCROLL_BOUND)
            if (!acceptButton.isEnabled())
                enableButton();
    }

    @Override
    public boolean onPreDraw() {
        // Running the check before every draw covers the case with no scroll at all, such as a
        // short text. Returning true lets the draw go ahead.
        onScrollChanged();
        return true;
    }

    @OnClick(R.id.activity_terms_accept)
    public void accept() {
        presenter.setTermsAccepted();
    }

    @Override
    public void displayTerms(TermsOfService termsOfService) {
        // The listener is added before the text is set, so the first draw of the new body runs the
        // scroll check.
        termsText.getViewTreeObserver().addOnPreDrawListener(this);
        termsText.setText(termsOfService.getBody());

        if (getSupportActionBar() != null) {
            //noinspection ConstantConditions
            getSupportActionBar().setTitle(R.string.activity_terms_of_service);
            getSupportActionBar().setSubtitle(getSubtitle(termsOfService.getUpdatedAt()));
        }
        setUpPrivacyPolicyText();
    }

    @Override
    public void onSuccess() {
        finish();
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        showToast(getString(R.string.activity_terms_of_service_error));
    }

    private void setUpScrollView() {
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this);
    }

    private void setUpReadOnly() {
        if (isReadOnly()) {
            setDisplayHomeAsUp();
            acceptButton.setVisibility(View.GONE);
        }
    }

    private void setUpForced() {
        if (!presenter.hasForcedTermsOfService())
            enableButton();
    }

    private void setUpPrivacyPolicyText() {
        if (!isReadOnly()) {
            privacyPolicyLink.setVisibility(View.VISIBLE);
            String fullText = getString(R.string.privacy_policy_link);
            // The span runs from the first "Privacy" to the first ".", with the period itself left
            // out. The string resource must therefore contain "Privacy" followed later by a
            // period.
            int start = fullText.indexOf("Privacy");
            int end = fullText.indexOf(".");

            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            privacyPolicyLink.setMovementMethod(LinkMovementMethod.getInstance());

            // The SPANNABLE buffer type is what makes the cast of getText() to Spannable below
            // valid.
            privacyPolicyLink.setText(fullText, TextView.BufferType.SPANNABLE);
            Spannable text = (Spannable) privacyPolicyLink.getText();

            text.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View view) {
                    startActivity(IntentFactory.privacyPolicy(TermsActivity.this));
                }

            }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            privacyPolicyLink.setVisibility(View.GONE);
        }
    }

    private boolean isReadOnly() {
        // Defaults to false when the extra is absent, which gives the accept flow.
        return getIntent().getBooleanExtra(EXTRA_READ_ONLY, false);
    }

    private void enableButton() {
        if (!acceptButton.isEnabled()) {
            acceptButton.setEnabled(true);
        }
    }

    private String getSubtitle(DateTime updatedAt) {
        // PrettyTime turns the update time into a relative phrase such as "3 days ago" for the
        // subtitle string.
        PrettyTime p = new PrettyTime();
        return getString(R.string.activity_terms_of_service_updated,
                p.format(updatedAt.toDate()));
    }
}
