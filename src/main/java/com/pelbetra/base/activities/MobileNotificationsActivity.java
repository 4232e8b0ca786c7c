/*
 * Settings screen with eight toggles, each tied to one notification key in the cached user's
 * settings. onCreate labels the toggles from community translations and the username, then sets
 * each toggle's state and subscribes to its changes. A change asks the presenter to store the
 * inverse of the cached value; the presenter answers through updateSuccess, which shows the new
 * value, or updateError, which restores the old one and shows a toast. A key missing from the
 * settings reads as true, so the toggle starts switched on.
 */
package com.pelbetra.base.activities;

import android.os.Bundle;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.MobileNotificationsContract;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.HoneyToast;
import com.pelbetra.base.views.SettingToggleView;

public class MobileNotificationsActivity extends InjectedActivity<MobileNotificationsContract.Presenter> implements MobileNotificationsContract.View {

  /**
   * Each key is passed to getSetting as the setting name and is paired with exactly one toggle in
   * setUpToggles.
   */
  private static final String KEY_NOTIFICATION_COMMENT = "disable_notification_comment";
  private static final String KEY_NOTIFICATION_COMMENT_VERIFIED = "disable_notification_comment_verified";
  private static final String KEY_NOTIFICATION_FOLLOW = "disable_notification_follow";
  private static final String KEY_NOTIFICATION_FOLLOW_VERIFIED = "disable_notification_follow_verified";
  private static final String KEY_NOTIFICATION_LIKE = "disable_notification_like";
  private static final String KEY_NOTIFICATION_LIKE_VERIFIED = "disable_notification_like_verified";
  private static final String KEY_NOTIFICATION_MENTION = "disable_notification_mention";
  private static final String KEY_NOTIFICATION_POST_FEATURED = "disable_notification_post_featured";

  @BindView(R.id.activity_mobile_notifications_switch_verified_followers) protected SettingToggleView toggleFollowersVerified;
  @BindView(R.id.activity_mobile_notifications_switch_followers) protected SettingToggleView toggleFollowers;
  @BindView(R.id.activity_mobile_notifications_switch_user_mentions) protected SettingToggleView toggleMention;
  @BindView(R.id.activity_mobile_notifications_switch_like_from_member) protected SettingToggleView toggleLike;
  @BindView(R.id.activity_mobile_notifications_switch_like_from_verified) protected SettingToggleView toggleLikeVerified;
  @BindView(R.id.activity_mobile_notifications_switch_comment_from_member) protected SettingToggleView toggleComment;
  @BindView(R.id.activity_mobile_notifications_switch_comment_from_verified) protected SettingToggleView toggleCommentVerified;
  @BindView(R.id.activity_mobile_notifications_switch_featured_post) protected SettingToggleView toggleFeatured;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mobile_notifications);
    // Injection must come before presenter is used, and bind before setUpTranslations touches the
    // toggle fields.
    getViewComponent().inject(this);
    ButterKnife.bind(this);
    // Attaching first lets the presenter call updateSuccess or updateError on this view, and lets
    // the setup steps below read its cached community and user.
    presenter.onViewAttached(this);

    setUpTranslations();
    setUpToggles();
    setDisplayHomeAsUp();

    AnalyticsUtils.log("mobile_notifications_viewed");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home arrow acts like the back button; every other item goes to the superclass.
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void updateSuccess(SettingToggleView view, String key, boolean newValue) {
    // The toggle shows the requested value only once the presenter reports that the update
    // succeeded.
    view.setChecked(newValue);
  }

  @Override
  public void updateError(SettingToggleView view, String key, boolean oldValue) {
    // On failure the toggle returns to oldValue, and a toast explains that the preference was not
    // saved.
    view.setChecked(oldValue);
    HoneyToast.makeText(this, R.string.error_notification_preference).show();
  }

  private void setUpTranslations() {
    // Both translations use the device locale; verifiedTranslation fills three labels and
    // likeTranslation two, with the verified-like label taking both.
    String verifiedTranslation = presenter.getCachedCommunity().getTranslation("verified", AndroidUtils.getLocale(this));
    String likeTranslation = presenter.getCachedCommunity().getTranslation("like", AndroidUtils.getLocale(this));
    String usernameDisplay = presenter.getCachedUser().getUsernameDisplay();

    toggleFollowers.setLabel(getString(R.string.activity_mobile_notifications_new_followers));
    toggleFollowersVerified.setLabel(getString(R.string.activity_mobile_notifications_new_verified_followers, verifiedTranslation));
    toggleMention.setLabel(getString(R.string.activity_mobile_notifications_user_mentions, usernameDisplay));
    toggleLike.setLabel(getString(R.string.activity_mobile_notifications_new_like_from_member, likeTranslation));
    toggleLikeVerified.setLabel(getString(R.string.activity_mobile_notifications_new_like_from_verified, likeTranslation, verifiedTranslation));
    toggleComment.setLabel(getString(R.string.activity_mobile_notifications_new_comment_from_member));
    toggleCommentVerified.setLabel(getString(R.string.activity_mobile_notifications_new_comment_from_verified, verifiedTranslation));
    toggleFeatured.setLabel(getString(R.string.activity_mobile_notifications_post_featured));
  }

  private void setUpToggles() {
    setUpToggleForKey(toggleFollowers, KEY_NOTIFICATION_FOLLOW);
    setUpToggleForKey(toggleFollowersVerified, KEY_NOTIFICATION_FOLLOW_VERIFIED);
    setUpToggleForKey(toggleMention, KEY_NOTIFICATION_MENTION);
    setUpToggleForKey(toggleLike, KEY_NOTIFICATION_LIKE);
    setUpToggleForKey(toggleLikeVerified, KEY_NOTIFICATION_LIKE_VERIFIED);
    setUpToggleForKey(toggleComment, KEY_NOTIFICATION_COMMENT);
    setUpToggleForKey(toggleCommentVerified, KEY_NOTIFICATION_COMMENT_VERIFIED);
    setUpToggleForKey(toggleFeatured, KEY_NOTIFICATION_POST_FEATURED);
  }

  /**
   * The toggle starts from the cached value, and each emitted Boolean is ignored. The request
   * flips whatever getSetting currently returns: with no stored setting it reads true, so false is
   * requested.
   */
  private void setUpToggleForKey(SettingToggleView toggle, final String key) {
    toggle.setState(getNotificationValue(key));
    toggle.subscribeToSubject(new BaseObserver<Boolean>() {
      @Override
      public void onNext(Boolean value) {
        presenter.updateNotification(toggle, key, !getNotificationValue(key));
      }
    });
  }

  private boolean getNotificationValue(String key) {
    Boolean value = presenter.getCachedUser().getSetting(key);
    // A null setting maps to true, so a key that was never stored shows as enabled.
    return value == null ? true : value;
  }
}
