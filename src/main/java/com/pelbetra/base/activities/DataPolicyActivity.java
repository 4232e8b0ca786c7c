/*
 * Shows the data policy text. On creation it binds the view, asks the presenter to load the policy
 * and logs a data_policy_viewed analytics event. displayDataPolicy puts the policy body into the
 * text view, and any error closes the screen after the base class has handled it.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.DataPolicyContract;
import com.pelbetra.base.models.DataPolicy;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;

public class DataPolicyActivity extends InjectedActivity<DataPolicyContract.Presenter>
    implements DataPolicyContract.View {

  @BindView(R.id.activity_data_policy_text) protected TextView dataText;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_data_policy);
    ButterKnife.bind(this);
    getViewComponent().inject(this);
    setDisplayHomeAsUp();
    // The view is attached before loading is requested, so the result has a view to reach.
    presenter.onViewAttached(this);
    presenter.loadDataPolicy();
    AnalyticsUtils.log("data_policy_viewed");
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override public void displayDataPolicy(DataPolicy dataPolicy) {
    dataText.setText(dataPolicy.getBody());
  }

  @Override public void onError(@NonNull Throwable error) {
    super.onError(error);
    // Closes after the base error handling, so no empty page is left open.
    finish();
  }
}
