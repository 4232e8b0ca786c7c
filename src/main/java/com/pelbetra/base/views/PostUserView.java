/*
 * Header for a post's author: avatar, display name, username and a description line made of the
 * post's relative creation time plus, for root posts, tappable group names. setUser stores the
 * user that setCommunity and the click listeners read later, so it must be called before either.
 * setCommunity replaces the name text with the plain name, starred in the community accent color
 * when the user is verified.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.LinkUtils;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.StringUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import java.util.Map;

import org.ocpsoft.prettytime.PrettyTime;

public class PostUserView extends ConstraintLayout implements AccentableView {

  public interface OnInteractionListener {
    void onUserClicked(User user);
  }

  @BindView(R.id.view_post_user_user_icon) AppCompatRoundedImageView userIcon;
  @BindView(R.id.view_post_user_user_name) AppCompatTextView name;
  @BindView(R.id.view_post_user_username) AppCompatTextView username;
  @BindView(R.id.view_post_user_user_description) AppCompatTextView description;

  /**
   * One formatter per view, used to turn the post's creation date into relative text.
   */
  private PrettyTime prettyTime = new PrettyTime();
  private User user;

  public PostUserView(Context context) {
    this(context, null);
  }

  public PostUserView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PostUserView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // Inflating with this view as root attaches the layout to the view itself, so the bound
    // children are its own.
    ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.view_post_user,
        this));
  }

  public void setUser(User user) {
    this.user = user;
    // setCommunity later overwrites the name set here, so call order decides which name format is
    // shown.
    Glide.with(getContext()).load(user.getSquareIcon()).into(userIcon);
    name.setText(user.getNamedDisplay());
    username.setText(user.getUsernameDisplay());
  }

  public void setDescriptionText(Post post) {
    SpannableStringBuilder text = new SpannableStringBuilder(prettyTime.format(post.createdAt
        .toDate()));
    // Groups are added only for root posts with a non-empty group list; otherwise the line is just
    // the relative time.
    if (post.isRoot() && ListUtils.notEmpty(post.getGroups())) {
      text.append(" in ");
      int i = 0;
      for (Map group : post.getGroups()) {
        text.append(i == 0 ? "" : ", ");
        // Span bounds come from the builder length before and after each name, so with groups A
        // and B the spans cover just "A" and "B", not the " in " or ", " separators.
        int start = text.length();
        text.append((CharSequence) group.get("name"));
        int end = text.length();
        text.setSpan(LinkUtils.groupLink(
            (String) group.get("color"),
            v -> getContext().startActivity(IntentFactory.group(getContext(), (String) group.get("id")))),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        i++;
      }
    }
    description.setText(text);
    // Without a link movement method the group spans would not respond to taps.
    description.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override
  public void setCommunity(Community community) {
    name.setText(user.isVerified() ? StringUtils.appendStar(user.getName(), community
        .getAccentColor(), true) : user.getName());
  }

  public void setOnInteractionListener(OnInteractionListener listener) {
    // Each lambda reads the user field at tap time, so a later setUser changes which user is
    // reported.
    userIcon.setOnClickListener(v -> listener.onUserClicked(user));
    name.setOnClickListener(v -> listener.onUserClicked(user));
    username.setOnClickListener(v -> listener.onUserClicked(user));
  }
}
