/*
 * Shows a post's title and body as two linked text views in a RelativeLayout inflated from
 * view_discover_post_text. The constructor chain inflates the layout and binds the children, and
 * setup must be called afterwards to fill them. Each part is hidden when empty. Otherwise it gets
 * the text, the interaction listener for hashtags, mentions and URLs, and the community accent
 * colour for hashtag and mention links.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

public class DiscoverPostTextView extends RelativeLayout {
  @BindView(R.id.view_discover_post_text_title) protected LinkedTextView title;
  @BindView(R.id.view_discover_post_text_body) protected LinkedTextView body;

  public DiscoverPostTextView(Context context) {
    this(context, null);
  }

  public DiscoverPostTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DiscoverPostTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // Inflating with this view as root attaches the layout's children to it, and binding against
    // that result fills title and body.
    ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_discover_post_text, this));
  }

  public void setup(Post post, Community community, PostCardView.OnInteractionListener listener) {
    // TextUtils.isEmpty treats null and an empty string alike, so a post with neither kind of
    // title hides the view.
    if (TextUtils.isEmpty(post.title)) {
      // GONE takes the title out of layout, unlike INVISIBLE, which would keep its space.
      title.setVisibility(GONE);
    } else {
      title.setVisibility(VISIBLE);
      title.setText(post.title);
      title.setOnHashtagListener(listener);
      title.setOnMentionListener(listener);
      title.setOnUrlListener(listener);
      title.setHashtagLinkColor(community.getAccentColor());
      title.setMentionLinkColor(community.getAccentColor());
      // link() runs last, after the text, listeners and colours are set; the body branch below
      // follows the same order.
      title.link();
    }

    if (TextUtils.isEmpty(post.body)) {
      body.setVisibility(GONE);
    } else {
      body.setVisibility(VISIBLE);
      body.setText(post.body);
      body.setOnHashtagListener(listener);
      body.setOnMentionListener(listener);
      body.setOnUrlListener(listener);
      body.setHashtagLinkColor(community.getAccentColor());
      body.setMentionLinkColor(community.getAccentColor());
      body.link();
    }
  }
}
