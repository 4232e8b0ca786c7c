package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

/**
 * Base view for a post's content. It inflates the subclass's layout into itself and binds it.
 */
abstract public class AbstractPostView extends FrameLayout {

    protected Community community;

    public AbstractPostView(Context context, Community community, Post post) {
        super(context);
        // Subclasses set the community and the post once their own constructor part has run.
        init();
    }

    public AbstractPostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractPostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the constructor, before subclass fields are set.
     */
    void init() {
        View view = inflate(getContext(), getLayoutResource(), this);
        ButterKnife.bind(this, view);
    }

    public void setup(Community community, Post post) {
        // The community first, because drawing the post reads its colours.
        setCommunity(community);
        setPost(post);
    }

    public void setCommunity(Community community) {
        this.community = community;
    }

    /**
     * Media is sized from the display while the view is still being built, before it is
     * attached: until then this is the default display.
     */
    @Override
    public Display getDisplay() {
        Display display = super.getDisplay();
        return display != null ? display : ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public void setContentClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    abstract void setPost(Post post);

    @LayoutRes
    abstract int getLayoutResource();
}
