/*
 * Shows a link preview card: a Glide-loaded thumbnail, a title, a description or the raw URL, and
 * a host line along the bottom. Two XML attributes, read once in the constructor, choose the small
 * or full layout and the shadow or plain background before inflation. setPost resets the card to
 * its default text and then either hides it or fills it from the post's featured URL through
 * setMeta. The two use* setters only affect later setMeta calls.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.UrlUtils;

public class PostUrlView extends LinearLayout {

  @BindView(R.id.view_post_url_container) protected RelativeLayout urlContainer;
  @BindView(R.id.view_post_url_image_container) protected FrameLayout imageContainer;
  @BindView(R.id.view_post_url_image_placeholder) protected TextView placeholder;
  @BindView(R.id.view_post_url_image) protected ImageView image;
  @BindView(R.id.view_post_url_title) protected TextView title;
  @BindView(R.id.view_post_url_body) protected TextView body;
  @BindView(R.id.view_post_url_bottom_detail) protected RelativeLayout bottomDetail;
  @BindView(R.id.view_post_url_bottom_text) protected TextView bottomText;

  /**
   * Fixed at construction: changing these afterwards does not redo the inflated layout or the
   * background.
   */
  protected boolean useSmallLayout = false;
  protected boolean useShadowBorder = false;
  /**
   * Read on each setMeta call; true by default, so the bottom host row shows unless it is turned
   * off.
   */
  protected boolean useBottomDetail = true;
  protected boolean useUrlClickListener = false;

  public PostUrlView(Context context) {
    this(context, null);
  }

  public PostUrlView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PostUrlView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    TypedArray a = context.getTheme().obtainStyledAttributes(
        attrs, R.styleable.PostUrlView, 0, 0);

    // Attributes are read by index in the PostUrlView styleable: index 1 picks the small layout
    // and index 0 the shadow border, both defaulting to false; finally recycles the array even if
    // reading fails.
    try {
      useSmallLayout = a.getBoolean(1, false);
      useShadowBorder = a.getBoolean(0, false);
    } finally {
      a.recycle();
    }

    // Must come after the attributes are read, because the layout and background chosen depend on
    // them.
    inflate(context);
  }

  private void inflate(Context context) {
    int layout = useSmallLayout ? R.layout.view_post_url_small : R.layout.view_post_url;
    LayoutInflater.from(getContext()).inflate(layout, this, true);
    ButterKnife.bind(this, this);

    int border = useShadowBorder ? R.drawable.bg_post_url_view_shadow : R.drawable.bg_post_url_view;
    urlContainer.setBackground(ContextCompat.getDrawable(context, border));
  }

  public void useUrlClickListener(boolean use) {
    this.useUrlClickListener = use;
  }

  public void useBottomDetail(boolean use) {
    this.useBottomDetail = use;
  }

  public void setPost(Post post) {
    // clearView runs in both branches, so each post starts from the default title, body and
    // placeholder.
    if (post == null || post.getFeaturedUrl() == null) {
      clearView(GONE);
    } else {
      clearView(VISIBLE);
      setMeta(post.getFeaturedUrl(), false);
    }
  }

  public void setMeta(UrlMeta meta, boolean forceFullUrl) {
    // A null meta changes nothing and leaves whatever the card showed before.
    if (meta != null) {
      String image = meta.getThumbnailUrl();
      Glide.with(getContext())
          .load(image)
          .listener(new RequestListener<Drawable>() {
            // Returning false lets Glide carry on with its usual handling of the result; these
            // callbacks only switch the placeholder and the container background.
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                Target<Drawable> target, boolean isFirstResource) {
              placeholder.setVisibility(VISIBLE);
              imageContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.image_no_color));
              return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable>
                target, DataSource dataSource, boolean isFirstResource) {
              placeholder.setVisibility(INVISIBLE);
              imageContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
              return false;
            }
          })
          .into(this.image);

      // An empty title leaves the current title text, which after clearView is the default title.
      if (!TextUtils.isEmpty(meta.getTitle())) this.title.setText(meta.getTitle());
      // The description is used unless it is empty or forceFullUrl is true; in either of those
      // cases the body shows the URL itself.
      if (!TextUtils.isEmpty(meta.getDescription()) && !forceFullUrl) {
        this.body.setText(meta.getDescription());
      } else {
        this.body.setText(meta.getUrl());
      }

      this.bottomDetail.setVisibility(useBottomDetail ? VISIBLE : GONE);
      this.bottomText.setText(UrlUtils.getCleanHost(meta.getUrl()));

      // When the flag is false no click listener is set here, so taps go to whatever listeners the
      // two containers already have.
      if (useUrlClickListener) {
        this.urlContainer.setOnClickListener(v -> UrlUtils.openUrl(getContext(), meta.getUrl()));
        this.bottomDetail.setOnClickListener(v -> UrlUtils.openUrl(getContext(), meta.getUrl()));
      }
    }
  }

  private void clearView(int visibility) {
    // Resets the image, both texts and the bottom row to defaults; the visibility is applied last.
    imageContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.image_no_color));
    placeholder.setVisibility(VISIBLE);
    image.setImageDrawable(null);
    title.setText(R.string.view_post_url_default_title);
    body.setText(R.string.view_post_url_default_body);
    bottomDetail.setVisibility(GONE);
    bottomText.setText("");
    setVisibility(visibility);
  }
}
