/*
 * Reply row that only names its layout, view_post_reply; the rest comes from
 * AbstractChildPostView.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.util.AttributeSet;

import com.pelbetra.base.R;

/**
 * Row for a reply, indented below the comment it answers.
 */
public class PostReplyView extends AbstractChildPostView {

    public PostReplyView(Context context) {
        super(context);
    }

    public PostReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A plain constant, so calling it from a base constructor, before this class's fields are set,
     * still gives the right layout.
     */
    @Override
    int getLayoutResource() {
        return R.layout.view_post_reply;
    }
}
