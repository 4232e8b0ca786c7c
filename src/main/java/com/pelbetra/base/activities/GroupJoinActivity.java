package com.pelbetra.base.activities;

import android.os.Bundle;

import com.pelbetra.base.R;
import com.pelbetra.base.fragments.GroupJoinFragment;

/**
 * Hosts GroupJoinFragment, which draws its own back button and sets this activity's result.
 */
public class GroupJoinActivity extends HoneycommbActivity {

    public static final String EXTRA_GROUP_ID = "GroupJoinActivity.extra_group_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        insertFragment(GroupJoinFragment.newInstance(getIntent().getStringExtra(EXTRA_GROUP_ID)));
    }
}
