/*
 * Shows one user's profile by inserting a UserFragment for the id that DeepLinkUtils.getId
 * returns, given the EXTRA_USER_ID key and the user_not_valid message. Unlike the other
 * activities, this one injects before calling setContentView.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.UserViewContract;
import com.pelbetra.base.fragments.UserFragment;
import com.pelbetra.base.utils.DeepLinkUtils;

public class UserActivity extends InjectedActivity<UserViewContract.Presenter> implements UserViewContract.View {

    public static final String EXTRA_USER_ID = "extra_user_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewComponent().inject(this);
        setContentView(R.layout.activity_user);

        String id = DeepLinkUtils.getId(this, EXTRA_USER_ID, R.string.user_not_valid);

        insertFragment(UserFragment.newInstance(id));
    }
}
