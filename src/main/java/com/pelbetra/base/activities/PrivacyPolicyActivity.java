/*
 * Shows the privacy policy text that the presenter loads after the view is attached, and closes
 * the screen when loading fails. The home arrow behaves like back.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.PrivacyPolicyContract;
import com.pelbetra.base.models.PrivacyPolicy;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;

public class PrivacyPolicyActivity extends InjectedActivity<PrivacyPolicyContract.Presenter> implements PrivacyPolicyContract.View {

  @BindView(R.id.activity_privacy_policy_text) protected TextView privacyPolicyText;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_privacy_policy);
    ButterKnife.bind(this);
    getViewComponent().inject(this);
    // The presenter is attached before loadPrivacyPolicy so that displayPrivacyPolicy or onError
    // can reach this view.
    presenter.onViewAttached(this);

    setDisplayHomeAsUp();
    presenter.loadPrivacyPolicy();

    AnalyticsUtils.log("privacy_policy_viewed");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void displayPrivacyPolicy(PrivacyPolicy privacyPolicy) {
    // The policy body is set as plain text on the single TextView.
    privacyPolicyText.setText(privacyPolicy.getBody());
  }

  @Override
  public void onError(@NonNull Throwable exception) {
    // After the inherited error handling runs, finish closes the screen, since it has nothing to
    // show.
    super.onError(exception);
    finish();
  }
}
