package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.facebook.CallbackManager;
import com.pelbetra.base.R;
import com.pelbetra.base.fragments.SettingsFragment;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

/**
 * Hosts SettingsFragment and owns the Twitter and Facebook sign-in clients it uses to link
 * accounts, since both receive their results through this activity.
 */
public class SettingsActivity extends HoneycommbActivity {

    private TwitterAuthClient twitterAuthClient;
    private CallbackManager facebookAuthClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setDisplayHomeAsUp();

        twitterAuthClient = new TwitterAuthClient();
        facebookAuthClient = CallbackManager.Factory.create();

        insertFragment(SettingsFragment.newInstance());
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both clients see every result and each ignores the ones that are not its own.
        twitterAuthClient.onActivityResult(requestCode, resultCode, data);
        facebookAuthClient.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TwitterAuthClient getTwitterAuthClient() {
        return twitterAuthClient;
    }

    public CallbackManager getFacebookAuthClient() {
        return facebookAuthClient;
    }
}
