/*
 * Renders a post's title and body as linked text, hiding itself when both are empty and clipping
 * long bodies when asked. setup and setFixedFont only store settings that setPost reads, so they
 * must be set before the post is shown. Taps on the title, body and clip view go to one content
 * listener, and link, mention and hashtag taps go to one interaction listener.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;

public class PostTextView extends AbstractPostView {

  @BindView(R.id.view_post_text_title)
  LinkedTextView title;

  @BindView(R.id.view_post_text_body)
  LinkedTextView body;

  @BindView(R.id.view_post_text_clipped)
  TextView clip;

  private boolean shouldClip;
  /**
   * Passed to both text views on each visible setPost; stays 0 until setFixedFont is called.
   */
  private float fixedFont;

  public PostTextView(@NonNull Context context, @NonNull Community community, @NonNull Post post) {
    super(context, community, post);
    // setPost runs here before setup or setFixedFont can be called, so this first render uses
    // shouldClip false and font size 0.
    setCommunity(community);
    setPost(post);
  }

  public PostTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public PostTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setPost(Post post) {
    // Hides only when both are empty; a post with just a title or just a body is still shown.
    if (TextUtils.isEmpty(post.title) && TextUtils.isEmpty(post.body)) {
      setVisibility(GONE);
    } else {
      title.setFixedFontSize(fixedFont);
      body.setFixedFontSize(fixedFont);
      setVisibility(VISIBLE);
      setTitle(post);
      setBody(post, shouldClip);
    }
  }

  public void setup(Community community, Post post, boolean shouldClip) {
    // Stored before super.setup so the value is in place for any setPost that follows.
    this.shouldClip = shouldClip;
    super.setup(community, post);
  }

  public void setFixedFont(float fontSize) {
    this.fixedFont = fontSize;
  }

  public void setTextInteractionListener(LinkedTextView.OnInteractionListener listener) {
    title.setOnUrlListener(listener);
    title.setOnMentionListener(listener);
    title.setOnHashtagListener(listener);
    body.setOnUrlListener(listener);
    body.setOnMentionListener(listener);
    body.setOnHashtagListener(listener);
  }

  @Override
  public void setContentClickListener(View.OnClickListener listener) {
    super.setContentClickListener(listener);
    title.setOnClickListener(v -> {
      // A selection start and end of -1 means no text is selected; taps made while text is
      // selected are not forwarded.
      if (title.getSelectionStart() == -1 && title.getSelectionEnd() == -1) {
        listener.onClick(title);
      }
    });
    body.setOnClickListener(v -> {
      if (body.getSelectionStart() == -1 && body.getSelectionEnd() == -1) {
        listener.onClick(body);
      }
    });
    clip.setOnClickListener(listener);
  }

  protected void setTitle(Post post) {
    title.setTextStyledForPost(post, community.getAccentColor(), true, false);
  }

  protected void setBody(Post post, boolean shouldClip) {
    // Clips only when asked and the body is longer than 250 characters: with shouldClip true, a
    // 251-character body shows the clip view, a 250-character one does not.
    boolean isClipped = shouldClip && post.body != null && post.body.length() > 250;
    clip.setVisibility(isClipped ? VISIBLE : GONE);
    body.setTextStyledForPost(post, community.getAccentColor(), false, isClipped);
  }

  @Override
  int getLayoutResource() {
    return R.layout.view_post_text;
  }
}
