package com.pelbetra.base.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.widget.TextView;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.LicensesContract;

/**
 * Shows the open source licences that the presenter reads from a raw resource.
 */
public class LicensesActivity extends InjectedActivity<LicensesContract.Presenter> implements LicensesContract.View {

    protected TextView licensesText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licenses);
        licensesText = findViewById(R.id.activity_licenses_text);

        getViewComponent().inject(this);
        presenter.onViewAttached(this, this);

        setDisplayHomeAsUp();
        presenter.getLicenses();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void displayLicenses(String licenses) {
        licensesText.setText(licenses);
    }

    /**
     * The presenter passes null when its context is gone, so the base handling, which parses the
     * throwable, is not used.
     */
    @Override
    public void onError(Throwable throwable) {
        showToast(R.string.default_error);
        finish();
    }
}
