package com.pelbetra.base.activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.pelbetra.base.R;
import com.pelbetra.base.fragments.LikesFragment;

/**
 * Hosts LikesFragment, the list of who liked a post, under the action bar.
 */
public class LikesActivity extends HoneycommbActivity {

    public static final String EXTRA_POST_ID = "LikesActivity.extra_post_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setDisplayHomeAsUp();

        insertFragment(LikesFragment.newInstance(getIntent().getStringExtra(EXTRA_POST_ID)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
