/*
 * Base for post views that show media, sizing the content area from the post's stored "WxH"
 * dimensions. After each size change a posted task calls layoutMedia: a root post gets the full
 * display width with its height from the aspect ratio, and any other post gets a fixed 125 dp
 * height with its width from the ratio. Subclasses apply the result in setContentViewMinimumSize.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Display;

import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.utils.AndroidUtils;

abstract public class AbstractMediaPostView extends AbstractPostView {
	protected Post post;

	public AbstractMediaPostView(Context context, Community community, Post post) {
		super(context, community, post);
		setCommunity(community);
		setPost(post);
	}

	public AbstractMediaPostView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbstractMediaPostView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Subclass overrides must call super, because onSizeChanged relies on the post field being
	 * set.
	 */
	@Override
	@CallSuper
	void setPost(Post post) {
		this.post = post;
	}

	abstract protected void setContentViewMinimumSize(int width, int height);

	private static int calculateHeight(@NonNull Post post, int width) {
		if (post.mediaDimensions != null) {
			String[] dimensions = post.mediaDimensions.split("x");
            float imageWidth = Float.parseFloat(dimensions[0]);
            float imageHeight = Float.parseFloat(dimensions[1]);
            // Example: "1920x1080" at width 1080 gives aspect 0.5625 and height 607 after
            // truncation; a null mediaDimensions gives 0.
            float aspect = imageHeight / imageWidth;
            return (int) (width * aspect);
        }
		return 0;
	}

	private static int calculateWidth(@NonNull Post post, int height) {
		if (post.mediaDimensions != null) {
			String[] dimensions = post.mediaDimensions.split("x");
            float imageWidth = Float.parseFloat(dimensions[0]);
            float imageHeight = Float.parseFloat(dimensions[1]);
            // Example: "1920x1080" at height 300 gives an aspect of about 1.78 and a width of 533.
            float aspect = imageWidth / imageHeight;
            return (int) (height * aspect);
		}
		return 0;
	}

	// Returns the width of the display in pixels
	protected int getWidthPixels() {
		Point size = new Point();
		Display display = getDisplay();
		display.getSize(size);
		return size.x;
	}

	protected void layoutMedia(Post post) {
		int windowWidth = getWidthPixels();
		layoutMedia(post, windowWidth);
	}

	private void layoutMedia(Post post, int windowWidth) {
		if (post == null) {
			return;
		}

		if (post.isRoot()) {
			// Resize media to window width
			int dstWidth = windowWidth;
			int dstHeight = calculateHeight(post, dstWidth);
			setContentViewMinimumSize(dstWidth, dstHeight);
		} else {
			// Default height 125dp
			int dstHeight = AndroidUtils.dpToPx(125);
			int dstWidth = calculateWidth(post, dstHeight);
			setContentViewMinimumSize(dstWidth, dstHeight);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Posting defers layoutMedia until after the current layout pass; views made through the
		// XML constructors have no post until setPost is called, hence the null check.
		post(() -> {
			if (post != null) {
				layoutMedia(post);
			}
		});
	}
}
