package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.JoinContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.ResponseError;
import com.pelbetra.base.utils.IntentFactory;
import com.twitter.sdk.android.core.Result;

import org.json.JSONObject;

/**
 * Sign-up form. The welcome screen opens it with the provider the user chose: "email", or
 * "twitter" or "facebook" after that sign-in succeeded, in which case the form is prefilled from
 * the provider's profile. Open communities sign the new user in and go to the main screen; closed
 * ones only register and show the closed-community notice.
 */
public class JoinActivity extends InjectedActivity<JoinContract.Presenter> implements JoinContract.View {

    public static final String EXTRA_PROVIDER = "JoinActivity.extra_provider";

    protected EditText name;
    protected EditText email;
    protected EditText username;
    protected EditText password;
    protected EditText age;
    protected Button submit;

    private Community community;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        name = findViewById(R.id.activity_join_name);
        email = findViewById(R.id.activity_join_email);
        username = findViewById(R.id.activity_join_username);
        password = findViewById(R.id.activity_join_password);
        age = findViewById(R.id.activity_join_age);
        submit = findViewById(R.id.activity_join_submit);
        submit.setOnClickListener(view -> join());

        getViewComponent().inject(this);
        communityLoaded(presenter.getCachedCommunity());
        presenter.onViewAttached(this);

        // The presenter picks up the session or token left by the sign-in on the welcome screen.
        String provider = getIntent().getStringExtra(EXTRA_PROVIDER);
        if ("twitter".equals(provider)) {
            presenter.twitterJoin();
        } else if ("facebook".equals(provider)) {
            presenter.facebookJoin();
        }
    }

    @Override
    protected boolean shouldAssertLogin() {
        return false;
    }

    /**
     * Nobody is signed in yet, so the app's user calls answer 401 here; like the welcome screen,
     * this screen stays.
     */
    @Override
    public boolean onUnauthorized() {
        return false;
    }

    @Override
    public void communityLoaded(Community community) {
        this.community = community;
        submit.setBackgroundColor(community.getAccentColor());
    }

    @Override
    public void facebookSuccess(JSONObject response) {
        name.setText(response.optString("name"));
        email.setText(response.optString("email"));
    }

    @Override
    public void twitterSuccess(Result<com.twitter.sdk.android.core.models.User> result) {
        name.setText(result.data.name);
        username.setText(result.data.screenName);
        email.setText(result.data.email);
    }

    @Override
    public void joinSuccess() {
        Intent intent;
        if (community.isOpen()) {
            intent = IntentFactory.main(this);
            // The welcome screen below is dropped, now that the user is signed in.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent = new Intent(this, ClosedJoinActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void joinError(Throwable error) {
        submit.setEnabled(true);
        showToast(ResponseError.parse(error).first());
    }

    @Override
    public void joinSpecialError() {
        submit.setEnabled(true);
        showToast(R.string.activity_join_special_error);
    }

    private void join() {
        submit.setEnabled(false);
        if (community.isOpen()) {
            presenter.join(text(name), text(email), text(username), text(password), text(age));
        } else {
            presenter.joinClosed(text(name), text(email), text(username), text(password), text(age));
        }
    }

    private static String text(EditText editText) {
        return editText.getText().toString();
    }
}
