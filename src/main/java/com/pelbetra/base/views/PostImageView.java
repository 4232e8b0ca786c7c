/*
 * Shows a post's media image: for each non-null post it runs the superclass media layout step,
 * then has Glide load the media's standard-resolution URL into the bound image view with a
 * cross-fade. The superclass size hook is answered by resizing that inner image view, and the
 * layout resource names the XML that holds it.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

public class PostImageView extends AbstractMediaPostView {

  @BindView(R.id.view_post_image_image_view)
  AppCompatImageView imageView;

  public PostImageView(Context context, Community community, Post post) {
    super(context, community, post);
  }

  public PostImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PostImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setPost(Post post) {
    super.setPost(post);
    // A null post still reaches super.setPost but skips the layout and the image load, so the
    // image view keeps whatever it showed before.
    if (post != null) {
      layoutMedia(post);
      Glide.with(getContext())
          .load(post.getMedia().getStandardResolution())
          .transition(DrawableTransitionOptions.withCrossFade())
          .into(imageView);
    }
  }

  @Override
  protected void setContentViewMinimumSize(int minWidth, int minHeight) {
    // Reuses the existing params object so its other settings are kept; setLayoutParams is what
    // makes the view lay out again with the new size.
    ViewGroup.LayoutParams params = imageView.getLayoutParams();
    params.height = minHeight;
    params.width = minWidth;
    imageView.setLayoutParams(params);
  }

  @Override
  int getLayoutResource() {
    return R.layout.view_post_image;
  }
}
