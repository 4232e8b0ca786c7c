/*
 * Hosts a CommentViewFragment for the comment id passed in the intent, and can open the soft
 * keyboard once the fragment is inserted.
 */
package com.pelbetra.base.activities;

import android.content.Intent;
import android.os.Bundle;

import com.pelbetra.base.R;
import com.pelbetra.base.fragments.CommentViewFragment;
import com.pelbetra.base.utils.AndroidUtils;

public class CommentViewActivity extends HoneycommbActivity {

    /**
     * Key for the comment's human-readable id, which is passed straight to the fragment.
     */
    public static final String EXTRA_COMMENT_ID = "CommentViewActivity.extra_comment_id";
    public static final String EXTRA_SHOW_KEYBOARD = "CommentViewActivity.extra_show_keyboard";
    private static final String TAG = "CommentViewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);

        Intent intent = getIntent();
        // This is null when the extra is missing, and it is still handed to the fragment.
        String commentHumanId = intent.getStringExtra(EXTRA_COMMENT_ID);
        CommentViewFragment fragment = CommentViewFragment.newInstance(commentHumanId);
        insertFragment(fragment);

        // The keyboard opens only when the extra is set to true; it defaults to false.
        if (intent.getBooleanExtra(EXTRA_SHOW_KEYBOARD, false)) {
            AndroidUtils.showKeyboard(getCurrentFocus());
        }
    }
}
