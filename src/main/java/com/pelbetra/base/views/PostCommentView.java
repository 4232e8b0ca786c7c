/*
 * Comment row that only names its layout; the rest of its behaviour comes from
 * AbstractChildPostView.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;

import com.pelbetra.base.R;

/**
 * Row for a comment, with its user, text, media and actions.
 */
public class PostCommentView extends AbstractChildPostView {

    public PostCommentView(Context context) {
        super(context);
    }

    public PostCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns a constant, so it holds even if a base constructor calls it before this class's
     * fields exist.
     */
    @Override
    int getLayoutResource() {
        return R.layout.view_post_comment;
    }
}
