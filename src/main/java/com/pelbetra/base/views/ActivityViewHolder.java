/*
 * Base RecyclerView holder shared by the activity notification rows. Because holders are reused,
 * init resets every bound view and string. A subclass's setUp then fills the owner, trackable and
 * recipient strings through the draw helpers, and redraw joins them with the relative date into
 * the styled description and wires the overflow menu. Taps go through initTouchListener, which
 * marks unread rows read via the adapter before handleTouch opens a post or a profile. Menu
 * choices return through the OnMenuClickListener callbacks, which read models from the list given
 * to setData.
 */
package com.pelbetra.base.views;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.ActivityAdapter;
import com.pelbetra.base.contracts.ActivityContract;
import com.pelbetra.base.extensions.ActivityMenuExtension;
import com.pelbetra.base.models.Activity;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.RxUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * View holder for a collection of {@link Activity} models.
 */
public class ActivityViewHolder extends RecyclerView.ViewHolder implements ActivityMenuExtension.OnMenuClickListener {

  /**
   * Read state copied from the activity group. init turns it into the overlay alpha, and that
   * alpha is what click handling checks later.
   */
  protected boolean read;

  @BindView(R.id.overlay)
  protected RelativeLayout overlay;

  @BindView(R.id.users)
  protected RelativeLayout bubbleUsers;

  /**
   * Three avatar slots filled by position in drawTrackables; the matching verified badges share
   * the same index.
   */
  @BindViews({R.id.users_ic_1, R.id.users_ic_2, R.id.users_ic_3})
  protected List<AppCompatRoundedImageView> users;

  @BindViews({R.id.users_verified_1, R.id.users_verified_2, R.id.users_verified_3})
  protected List<AppCompatRoundedImageView> usersVerified;

  @BindView(R.id.description)
  protected TextView description;

  @BindView(R.id.owner_ic)
  protected AppCompatRoundedImageView ownerIcon;
  @BindView(R.id.owner_verified)
  protected AppCompatRoundedImageView ownerVerified;

  @BindView(R.id.bubble)
  protected RelativeLayout bubble;
  @BindView(R.id.bubble_icon)
  protected AppCompatImageView bubbleIcon;
  @BindView(R.id.bubble_icon_small)
  protected AppCompatRoundedImageView bubbleIconSmall;
  @BindView(R.id.bubble_text)
  protected TextView bubbleText;

  @BindView(R.id.action_button)
  protected AppCompatImageView actionButton;
  @BindView(R.id.action_icon)
  protected ImageView actionIcon;
  @BindView(R.id.action_text)
  protected TextView actionText;

  /**
   * Parts of the description: init clears them, the draw helpers fill them, and redraw joins them
   * in the order owner, trackable, recipient, date.
   */
  protected String ownerString;
  protected String trackableString;
  protected String recipientString;
  protected String dateString;
  protected String descriptionString;
  /**
   * Verified marker appended to the owner name. drawString finds it with indexOf to style it, and
   * drawRecipient strips it back out.
   */
  protected String star = "\u2605";
  /**
   * Group key, logged as the analytics event type whenever a post or profile is opened from this
   * row.
   */
  protected String key;

  /**
   * Pending root-post lookup; it is disposed and replaced each time a new lookup starts.
   */
  protected Disposable subscription;

  protected ActivityContract.Presenter presenter;
  /**
   * Menu entries for this row. init recreates the list empty, and a subclass's menu() fills it.
   */
  protected ArrayList<ActivityMenuExtension.Item> menuItems;
  /**
   * Grouped activities from setData. getData and the menu callbacks read entry 0, so this list
   * must be set and non-empty first.
   */
  protected List<Activity> activity;
  protected ActivityAdapter adapter;

  protected @ColorInt int color;
  protected String activityId;
  protected boolean hidden;

  protected View itemView;

  /**
   * Constructs the view holder.
   *
   * @param itemView the root {@link View} of the layout
   */
  public ActivityViewHolder(View itemView) {
    super(itemView);
    // ButterKnife binds the annotated view fields here, so every view field is ready by the first
    // init.
    ButterKnife.bind(this, itemView);
    this.itemView = itemView;
  }

  /**
   * Initializes some class variables before {@link Activity} structure is parsed.
   *
   * @param activityGroup the {@link ActivityGroup} that contains the key, activity id and read status
   */
  public void init(ActivityContract.Presenter presenter, @ColorInt int color, ActivityGroup activityGroup) {

    this.presenter = presenter;
    this.color = color;
    this.activityId = activityGroup.id;
    this.key = activityGroup.key;
    this.read = activityGroup.read;
    this.hidden = activityGroup.hidden;
    this.ownerString = "";
    this.trackableString = "";
    this.recipientString = "";
    this.descriptionString = "";
    // PrettyTime renders a relative phrase such as "2 hours ago", which redraw appends last.
    this.dateString = new PrettyTime().format(activityGroup.createdAt.toDate());

    // A recycled holder may carry listeners and visibility left by the previous row's subclass, so
    // all of them are cleared here.
    itemView.setOnClickListener(null);

    // An alpha of 0.25 marks a read row; initTouchListener compares against exactly this value.
    if (read) {
      overlay.setAlpha(0.25f);
    }
    else {
      overlay.setAlpha(1.0f);
    }

    ownerVerified.setVisibility(View.GONE);
    description.setText("");

    menuItems = new ArrayList<>();

    // The bubble is reset to its defaults: visible, with a black icon, a small icon tinted in the
    // row colour and empty italic text. Subclasses then hide or fill parts of it.
    bubble.setVisibility(View.VISIBLE);

    bubbleIcon.setVisibility(View.VISIBLE);
    bubbleIcon.setColorFilter(Color.BLACK);
    bubbleIcon.setBackground(null);

    bubbleIconSmall.setVisibility(View.VISIBLE);
    bubbleIconSmall.setColorFilter(color);
    bubbleIconSmall.setBackground(null);

    bubbleText.setVisibility(View.VISIBLE);
    bubbleText.setText("");
    bubbleText.setTypeface(null, Typeface.ITALIC);

    bubbleUsers.setVisibility(View.GONE);
    for (AppCompatRoundedImageView user : users) {
      user.setBackground(null);
    }
    for (AppCompatRoundedImageView userVerified : usersVerified) {
      userVerified.setVisibility(View.GONE);
      userVerified.setColorFilter(color);
    }

    actionButton.setVisibility(View.VISIBLE);
    actionButton.setOnClickListener(null);

    actionIcon.setVisibility(View.VISIBLE);
    actionIcon.setBackground(null);
    actionIcon.setOnClickListener(null);

    actionText.setVisibility(View.VISIBLE);
    actionText.setText("");
    actionText.setOnClickListener(null);
  }

  public void setAdapter(ActivityAdapter adapter) {
    this.adapter = adapter;
  }

  public void setData(List<Activity> data) {
    this.activity = data;
  }

  /**
   * Maps each activity to the chosen field, keeping list order and any nulls; three activities
   * yield three entries.
   */
  public List<Object> getData(Types types) {
    List<Object> data = new ArrayList<>();
    for (Activity activity : activity) {
      switch (types) {
        case OWNER: data.add(activity.owner);
          break;
        case TRACKABLE: data.add(activity.trackable);
          break;
        case RECIPIENT: data.add(activity.recipient);
          break;
      }
    }
    return data;
  }

  /**
   * Builds the description text, the menu button and the bubble background.
   */
  public void redraw() {

    // Example: "Name★", "liked your ", "post \"Hello\". " and "2 hours ago" give "Name★ liked your
    // post "Hello". 2 hours ago". The date must stay last because drawString greys the final
    // dateString.length() characters.
    descriptionString = ownerString + " "
        + trackableString
        + recipientString
        + dateString;

    description.setText(drawString(descriptionString, dateString));

    drawMenu(actionButton, read);

    // This cast requires the bubble's background to be a GradientDrawable. An alpha of 25 out of
    // 255 gives a faint tint of the row colour.
    GradientDrawable gradientDrawable = (GradientDrawable) bubble.getBackground();
    gradientDrawable.setColor(color);
    gradientDrawable.setAlpha(25);
    bubble.setBackground(gradientDrawable);
  }

  protected void drawOwner(User owner) {

    // A nameless owner leaves ownerString empty and loads no icon. A verified owner gets the star
    // appended for drawString to style.
    if (owner.getName() != null) {
      this.ownerString = owner.getName();
      Glide.with(itemView.getContext())
          .load(owner.getSquareIcon())
          .into(ownerIcon);
      if (owner.isVerified()) {
        ownerString += star;
        ownerVerified.setVisibility(View.VISIBLE);
        ownerVerified.setColorFilter(color);
      }
    }
  }

  protected void drawTrackable(Post trackable) {

    // The post kind picks the verb and the action label; a root post adds no verb.
    if (trackable.isRoot()) {
      this.trackableString = "";
    }
    else if (trackable.isComment()) {
      this.trackableString = "commented on your ";
      actionIcon.setImageResource(R.drawable.ic_reply);
      actionText.setText("Reply");
    }
    else if (trackable.isReply()) {
      this.trackableString = "replied to your ";
      actionIcon.setImageResource(R.drawable.ic_reply);
      actionText.setText("@Reply");
    }

    // Bubble preview by post type: text shows the body with no icon, while image and video show a
    // fixed label with their icon. Any other type keeps the defaults that init set.
    switch (trackable.postType) {
      case "text":
        bubbleIcon.setVisibility(View.GONE);
        bubbleText.setText(trackable.body);
        break;
      case "image":
        bubbleIcon.setImageResource(R.mipmap.ic_library);
        bubbleText.setText("Image response...");
        break;
      case "video":
        bubbleIcon.setImageResource(R.mipmap.ic_vid);
        bubbleText.setText("Video response...");
        break;
    }
  }

  protected void drawTrackables(List<Object> trackables) {
    // Entries map to avatar slots by position. x advances even for entries that are not a User, so
    // later users stay in their own slot.
    int x = 0;
    for (Object o : trackables) {
      if (o instanceof User) {
        Glide.with(itemView.getContext())
            .load(((User) o).getSquareIcon())
            .into(users.get(x));
        if (((User) o).isVerified()) {
          usersVerified.get(x).setVisibility(View.VISIBLE);
        }
      }
      x++;
    }
  }

  protected void drawRecipient(Post recipient) {

    // Builds recipientString from a label plus a quoted excerpt. The excerpt is the title, else
    // the body, for a root post, and the body for a comment or reply.
    String rec = "";
    if (recipient.isRoot()) {
      if (recipient.title != null) {
        rec = recipient.title;
      }
      else {
        rec = recipient.body;
      }
      if (recipient.postType.equals("video")) {
        this.recipientString = "video post ";
      }
      else {
        this.recipientString = "post ";
      }
    }
    else if (recipient.isComment()) {
      // The comment label uses ownerString without the verified star, so "Name★" reads as "comment
      // on Name's post ".
      String ownerName = this.ownerString;
      if (this.ownerString.contains(star)) {
        ownerName = this.ownerString.replace(star, "");
      }
      rec = recipient.body;
      this.recipientString = "comment on " + ownerName + "'s post ";
    }
    else if (recipient.isReply()) {
      rec = recipient.body;
      this.recipientString = "reply ";
    }

    // An excerpt longer than 25 characters is cut to its first 25 plus "...", so a 30-character
    // body becomes 28 characters.
    if (rec != null && rec.length() > 25) {
      rec = rec.substring(0, 25) + "...";
    }

    // With an excerpt, "post " becomes "post \"excerpt\". ".
    if (rec != null) {
      recipientString += "\"" + rec + "\". ";
    }
    else {
      // drop the trailing space before the period
      recipientString = recipientString.substring(0, recipientString.length() - 1);
      recipientString += ". ";
    }
  }

  /**
   * Styles the composed description: the owner's name in bold, the star as a small coloured
   * superscript, the quoted excerpt in bold and the trailing date in grey. It takes the owner from
   * getData, so setData must have run first.
   */
  private SpannableString drawString(String string, String timeString) {

    SpannableString span = new SpannableString(string);
    Object o = getData(Types.OWNER).get(0);
    if (o instanceof User && ((User) o).getName() != null) {
      User u = (User) o;
      String name = u.getName();
      int stari = string.indexOf(name);
      int starX = stari + name.length();
      span.setSpan(new StyleSpan(Typeface.BOLD), stari, starX, 0);
      if (u.isVerified()) {
        int staro = string.indexOf(star);
        span.setSpan(new ForegroundColorSpan(color), staro, staro+1, 0);
        span.setSpan(new RelativeSizeSpan(0.7f), staro, staro+1, 0);
        span.setSpan(new SuperscriptSpan(), staro, staro+1, 0);
      }
    }
    // The bold span runs from the first double quote to the last one inclusive, so both quote
    // marks are emphasised along with the excerpt.
    if (string.contains("\"")) {
      span.setSpan(new StyleSpan(Typeface.BOLD),
          string.indexOf("\""), string.lastIndexOf("\"")+1, 0);
    }
    // Assumes the string ends with timeString, which redraw ensures by appending the date last.
    span.setSpan(new ForegroundColorSpan(Color.GRAY), string.length()-timeString.length(), string.length(), 0);
    return span;
  }

  /**
   * override is passed through unchanged to comments as its focus flag.
   */
  protected void initTouchListener(Keys key, View view, final Object object, boolean override) {
    view.setOnClickListener(v -> {
      // a dimmed overlay means the activity has already been read
      if (overlay.getAlpha() == 0.25f) {
        handleTouch(key, object, override);
      }
      else {
        // An unread row is first dimmed and reported as read. Navigation then happens only when an
        // adapter has been set.
        onReadActivity(true);
        if (adapter != null) {
          adapter.onBatchAction(activityId, null, null);
          handleTouch(key, object, override);
        }
      }
    });
  }

  /**
   * COMMENT, REPLY, LIKE and MENTION each open the post screen for a Post, and FOLLOW opens a
   * profile for a User. POST and FLAG do nothing here. The object must match the cast made for its
   * key.
   */
  public void handleTouch(Keys key, final Object object, boolean override) {
    switch (key) {
      case COMMENT: this.comments((Post) object, override);
        break;
      case REPLY: this.comments((Post) object, override);
        break;
      case LIKE: this.comments((Post) object, override);
        break;
      case FOLLOW: this.user((User) object);
        break;
      case MENTION: this.comments((Post) object, override);
        break;
    }
  }

  protected void addMenu(int type, @StringRes int id) {
    // Entries added before init has created the list are dropped.
    if (menuItems == null) return;
    menuItems.add(new ActivityMenuExtension.Item(type, id));
  }

  /**
   * read is captured when redraw calls this method, so the menu shows the state at that moment.
   */
  protected void drawMenu(View view, boolean read) {
    view.setOnClickListener(v -> {
      ActivityMenuExtension.showActivityMenu(view.getContext(), menuItems, read, this)
          .show();
    });
  }

  /**
   * onBatchAction takes the activity id in its second slot for a delete, its first slot for a read
   * and its third slot for an unread.
   */
  @Override public void onDeleteActivity() {
    adapter.onBatchAction(null, activityId, null);
  }

  @Override public void onReadActivity(boolean read) {
    float f = read ? 0.25f : 1.0f;
    // Fades the overlay over 250 ms to the read or unread alpha, then reports the new state to the
    // adapter.
    overlay.animate().alpha(f).setDuration(250);
    if (read) {
      adapter.onBatchAction(activityId, null, null);
    }
    else {
      adapter.onBatchAction(null, null, activityId);
    }
  }

  @Override public void onProfileActivity() {
    user((User) getData(Types.OWNER).get(0));
  }

  @Override public void onLikeActivity() {
    presenter.like((Post) getData(Types.RECIPIENT).get(0));
  }

  @Override public void onPostActivity(int type) {
    // Type 6 opens the root post, type 7 opens the recipient if it is a comment and otherwise the
    // trackable, and type 9 opens the recipient. Other types are ignored here.
    switch (type) {
      case 6:
        getRootPost((Post) getData(Types.RECIPIENT).get(0));
        break;
      case 7:
        Post p = (Post) getData(Types.RECIPIENT).get(0);
        if (p.isComment()) {
          comments(p, false);
        }
        else {
          comments((Post) getData(Types.TRACKABLE).get(0), false);
        }
        break;
      case 9:
        comments((Post) getData(Types.RECIPIENT).get(0), false);
        break;
    }
  }

  private void getRootPost(Post recipient) {
    // A root post opens directly. Otherwise the first "/"-separated segment of ancestry is fetched
    // (an ancestry "r/c" yields "r") and opened on the main thread. Any earlier lookup is disposed
    // first, so only the latest one navigates.
    if (recipient.isRoot()) {
      comments(recipient, false);
    }
    else {
      RxUtils.dispose(subscription);
      subscription = presenter.getPost(recipient.ancestry.split("/")[0])
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(post -> {
            comments(post, false);
          });
    }
  }

  public void comments(Post post, boolean focus) {
    // Both navigation paths log an "activity_viewed" event typed by the group key before starting
    // the screen.
    Map<String, Object> event = new HashMap<>();
    event.put("type", key);
    AnalyticsUtils.log("activity_viewed", event);
    itemView.getContext().startActivity(IntentFactory.posts(itemView.getContext(), post, focus));
  }

  public void user(User user) {
    Map<String, Object> event = new HashMap<>();
    event.put("type", key);
    AnalyticsUtils.log("activity_viewed", event);
    itemView.getContext().startActivity(IntentFactory.user(itemView.getContext(), user.id));
  }

  /**
   * Tap kinds passed to handleTouch; POST and FLAG have no branch there.
   */
  public enum Keys {
    POST, COMMENT, REPLY, FLAG, LIKE, FOLLOW, MENTION
  }

  /**
   * Selects the field that getData collects from each activity.
   */
  public enum Types {
    OWNER, TRACKABLE, RECIPIENT
  }
}
