/*
 * Drives a user profile screen: it loads a user by id and shows whether that user is the signed-in
 * one, lists the user's groups, toggles follow and notification subscriptions, and blocks or
 * unblocks users. The current user is read once at construction and kept for later isUserCurrent
 * checks. loadUser stores the fetched user in a field that followUser, subscribeToNotifications
 * and the analytics helpers read, so those calls depend on loadUser having delivered a user first.
 * Results arrive on the Android main thread, and analytics events are logged through
 * AnalyticsUtils.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.UserContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.RxUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class UserPresenter extends BasePresenter<UserContract.View>
    implements UserContract.Presenter {

  private FollowsService followsService;
  private GroupsService groupsService;
  private User user;
  private User currentUser;
  private String userId;
  /**
   * Kept apart from the shared disposables so that loadUserGroups can drop the previous group
   * subscription before it starts a new one.
   */
  private Disposable groupsDisposable;
  private UsersService userService;
  private CommunitiesService communitiesService;

  @Inject
  public UserPresenter(@NonNull CommunitiesService communitiesService,
      @NonNull UsersService userService, @NonNull FollowsService followsService,
      @NonNull GroupsService groupsService) {
    // Read synchronously once, so isUserCurrent compares against whichever user was current when
    // the presenter was created.
    currentUser = userService.getCurrentUserBlocking();
    this.communitiesService = communitiesService;
    this.userService = userService;
    this.followsService = followsService;
    this.groupsService = groupsService;
    this.groupsService = groupsService;
  }

  @Override public void onViewAttached(UserContract.View view, String userId) {
    super.onViewAttached(view);
    this.userId = userId;
  }

  public void loadUser() {
    Flowable<User> userStream = userService.user(userId).observeOn(AndroidSchedulers.mainThread());
    addDisposable(userStream.subscribe(user -> {
      this.user = user;
      // userId is replaced with the id the service returned, so a later loadUserGroups call
      // queries with that id.
      userId = user.id;
      trackUserViewed(user);
      view.displayUser(isUserCurrent(user), user);
    }, view::onError));
  }

  public void loadUserGroups() {
    // Disposing the earlier stream first stops repeated calls from stacking group subscriptions
    // that would all push lists to the view.
    RxUtils.dispose(groupsDisposable);
    Flowable<List<Group>> stream =
        groupsService.listGroupsForUser(userId).observeOn(AndroidSchedulers.mainThread());
    groupsDisposable = stream.subscribe(view::displayGroups, view::onError);
    addDisposable(groupsDisposable);
  }

  public void followUser() {
    // Unfollows if the user is already followed, otherwise follows. When that completes, the user
    // is fetched again so the view gets the server's updated follow state.
    Flowable<User> userStream = (user.isFollowing() ? followsService.unfollow(user)
        : followsService.follow(user)).andThen(userService.user(user.id))
        .observeOn(AndroidSchedulers.mainThread());
    addDisposable(userStream.subscribe(user -> {
      this.user = user;
      view.onFollowed(user);
    }, view::onError));
  }

  public void subscribeToNotifications() {
    // The target state is the opposite of the cached flag. The local flag and the analytics event
    // change only after the service call succeeds.
    boolean subscribeToNotifications = !user.isSubscribed();
    Completable completable = (subscribeToNotifications ? userService.notificationOptIn(user)
        : userService.notificationOptOut(user)).observeOn(AndroidSchedulers.mainThread());
    addDisposable(completable.subscribe(() -> {
      trackNotificationSubscription(subscribeToNotifications);
      user.setSubscribed(subscribeToNotifications);
      view.onSubscribeToNotifications(subscribeToNotifications);
    }, view::onError));
  }

  @Override public void block(User user) {
    // Fire-and-forget: nothing reports success or failure to the view.
    followsService.block(user).subscribe();
  }

  @Override public void unblock(User user) {
    followsService.unblock(user).subscribe();
  }

  @Override public Community getCachedCommunity() {
    return communitiesService.getCurrentCommunityBlocking();
  }

  private boolean isUserCurrent(User user) {
    // False when no current user was available at construction.
    return currentUser != null && currentUser.id.equals(user.id);
  }

  private void trackUserViewed(User user) {
    Map<String, Object> eventData = new HashMap<>();
    eventData.put("verified", user.isVerified());
    eventData.put("own", isUserCurrent(user));
    trackEvent("user_viewed", eventData);
  }

  private void trackNotificationSubscription(boolean subscribe) {
    Map<String, Object> eventData = new HashMap<>();
    eventData.put("verified", user.isVerified());
    // The event name carries the direction; the verified flag comes from the stored user field,
    // not from an argument.
    trackEvent(subscribe ? "add_user_subscription" : "remove_user_subscription", eventData);
  }

  private void trackEvent(String eventName, Map<String, Object> eventMap) {
    AnalyticsUtils.log(eventName, eventMap);
  }
}
