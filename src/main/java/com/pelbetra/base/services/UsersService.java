/*
 * Reads and refreshes users, above all the signed-in one, by pairing a local UsersDao query with a
 * UsersApi call through the inherited getObject, reloadObject and updateObject. Every API result
 * for the current user is marked current and kept in cachedUser. getMeFlowable serves that cache
 * instead of calling the API while the last refresh is under 500 ms old. The remaining methods
 * forward lists, password reset, export and notification opt-in or opt-out to the API, and the opt
 * calls refetch the affected user afterwards.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.dao.UsersDao;
import com.pelbetra.base.models.Success;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.apis.UsersApi;
import com.pelbetra.base.operator.BaseOperator;
import com.pelbetra.base.operator.UserOperator;
import com.pelbetra.base.rx.Functions;
import com.pelbetra.base.rx.Transformers;
import com.pelbetra.base.utils.FileUtils;
import com.pelbetra.base.utils.OkHttpUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UsersService extends HoneycommbService<User> {

    /**
     * Window after a refresh during which getMeFlowable reuses the cached user instead of calling
     * the API.
     */
    private static final long REFRESH_DELAY_MILLIS = 500;

    // The time when the last update attempt was made in milliseconds since epoch
    private volatile long lastRefreshTime;

    /**
     * Written by every current-user doOnNext hook and cleared by clearCurrentUser. While it is
     * null, getMeFlowable goes to the API regardless of timing.
     */
    private AtomicReference<User> cachedUser = new AtomicReference<>();

    private final Preferences preferences;
    private final UsersApi usersApi;
    private final UsersDao usersDao;
    private final HoneycommbDatabase database;

    public UsersService(@NonNull Preferences preferences,
                        @NonNull UsersApi usersApi,
                        @NonNull HoneycommbDatabase honeycommbDatabase) {
        this.preferences = preferences;
        this.usersApi = usersApi;
        this.database = honeycommbDatabase;
        this.usersDao = database.userDao();
    }

    /**
     * A new UserOperator is built on each call. This matters because ServiceUtils.applyOperations
     * rejects an operator that has already executed.
     */
    @Override
    public BaseOperator<User> createModelOperator() {
        return new UserOperator(database);
    }

    public Completable reloadMe() {
        // The remote source is the API, marked current and cached as getMeFlowable does; getMeFlowable
        // itself gives the stored user first and never completes.
        return reloadObject(usersDao.getCurrentUser(), usersApi.me().doOnNext(user -> {
            user.setCurrent(true);
            cachedUser.set(user);
        }));
    }

    /**
     * shouldRefresh runs first and records the time even when nothing is cached. For example, with
     * a cached user, a call at 0 ms refreshes from the API, while a call at 300 ms falls inside
     * the window and emits the cached user before the DAO stream. A call at 600 ms refreshes
     * again, because the window counts from the last refresh, not from the last call.
     */
    public Flowable<User> getMeFlowable() {
        User cached = cachedUser.get();
        if (!shouldRefresh() && cached != null) {
            return usersDao.getCurrentUser()
                    .compose(Transformers.switchMapFirstElementOrComplete())
                    .startWith(cached);
        } else {
            return getObject(usersDao.getCurrentUser(), usersApi.me()
                    .doOnNext(user -> {
                        user.setCurrent(true);
                        cachedUser.set(user);
                    }));
        }
    }

    public Observable<User> getMe() {
        return getMeFlowable().toObservable();
    }

    /**
     * Blocks until a user arrives: the stored current user if there is one, otherwise
     * getMeFlowable. Errors are retried as Functions.exponentialBackoff(4) decides, and
     * blockingFirst rethrows the error once retrying stops.
     */
    public User getCurrentUserBlocking() {
        return usersDao.getCurrentUser()
                .compose(Transformers.firstElementOrComplete())
                .switchIfEmpty(getMeFlowable())
                .retryWhen(Functions.exponentialBackoff(4))
                .blockingFirst();
    }

    /**
     * Clearing the cache as well as the stored row stops the next getMeFlowable from serving the
     * old user, even inside the 500 ms window.
     */
    public void clearCurrentUser() {
        cachedUser.set(null);
        usersDao.clearCurrentUser();
    }

    /**
     * Discards the string that updateUser emits and switches to getMeFlowable each time it emits.
     */
    @Deprecated
    public Flowable<User> update(@Nullable Map<String, String> body,
                                 @Nullable File icon,
                                 @Nullable File coverImage) {
        return updateUser(body, icon, coverImage)
                .switchMap(ignore -> getMeFlowable());
    }

    /**
     * A file is attached only when it is non-null, as a form part named user[icon] or
     * user[cover_image] whose media type comes from FileUtils.getMimeType. An absent file is
     * passed as a null part. The returned user is marked current and cached as it passes through
     * doOnNext.
     */
    public Flowable<String> updateUser(@Nullable Map<String, String> body,
                                       @Nullable File icon,
                                       @Nullable File coverImage) {
        MultipartBody.Part iconPart = null;
        if (icon != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse(FileUtils.getMimeType(icon)), icon);
            iconPart = MultipartBody.Part.createFormData("user[icon]", icon.getName(), requestBody);
        }

        MultipartBody.Part coverImagePart = null;
        if (coverImage != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse(FileUtils.getMimeType(coverImage)), coverImage);
            coverImagePart = MultipartBody.Part.createFormData("user[cover_image]", coverImage.getName(), requestBody);
        }

        return updateObject(usersDao.getCurrentUser(), usersApi.updateUser(body, iconPart, coverImagePart)
                .doOnNext(user -> {
                    user.setCurrent(true);
                    cachedUser.set(user);
                }));
    }

    public Observable<Success> resetPassword(String password) {
        // Authorised with the client access token from Preferences, sent as a bearer string,
        // rather than with the user's access token.
        String bearerToken = OkHttpUtils.getBearerAuthString(preferences.getClientAccessToken());
        return usersApi.resetPassword(bearerToken, password);
    }

    public Observable<String> exportData() {
        return usersApi.exportData();
    }

    /**
     * An all-digit argument is looked up locally as an id and anything else as a username, while
     * the API receives the argument unchanged. For example, "42" queries getUserAsList and "abc"
     * queries getUserWithUsernameAsList.
     */
    public Flowable<User> user(String userId) {
        Flowable<List<User>> localFlowable;
        if (TextUtils.isDigitsOnly(userId)) {
            localFlowable = usersDao.getUserAsList(userId);
        } else {
            localFlowable = usersDao.getUserWithUsernameAsList(userId);
        }
        return getObject(localFlowable, usersApi.user(userId));
    }

    /**
     * Unlike user, this always matches the local row by id.
     */
    public Completable reloadUser(String userId) {
        return reloadObject(usersDao.getUserAsList(userId), usersApi.user(userId));
    }

    public Observable<List<User>> featuredUsers() {
        return usersApi.usersFeatured();
    }

    public Observable<List<User>> getVerifiedUsers(String sort, String excludeIds, int count) {
        return usersApi.usersVerified(sort, excludeIds, count);
    }

    public Observable<List<User>> getTrendingUsers(String sort, String excludeIds, int count) {
        return usersApi.usersTrending(sort, excludeIds, count);
    }

    public Observable<List<User>> getAllTimeUsers(String sort, String excludeIds, int count) {
        return usersApi.usersAllTime(sort, excludeIds, count);
    }

    /**
     * The analytics event is logged when this method is called, before anyone subscribes. After
     * the opt-in completes, the user is refetched, and that copy is forced to subscribed before
     * reloadObject receives it.
     */
    public Completable notificationOptIn(User user) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("verified", user.isVerified());
        AnalyticsUtils.log("add_user_subscription", properties);

        return usersApi.notificationOptIn(user.id)
                .andThen(reloadObject(usersDao.getUserAsList(user.id), usersApi.user(user.id)
                        .doOnNext(usr -> usr.setSubscribed(true))));
    }

    /**
     * Same as notificationOptIn, except that the refetched copy is forced to unsubscribed.
     */
    public Completable notificationOptOut(User user) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("verified", user.isVerified());
        AnalyticsUtils.log("remove_user_subscription", properties);

        return usersApi.notificationOptOut(user.id)
                .andThen(reloadObject(usersDao.getUserAsList(user.id), usersApi.user(user.id)
                        .doOnNext(usr -> usr.setSubscribed(false))));
    }

    /**
     * Being synchronized makes the check and the update of lastRefreshTime one step, so among
     * concurrent callers only one gets true per window.
     */
    private synchronized boolean shouldRefresh() {
        long now = System.currentTimeMillis();
        if (now > lastRefreshTime + REFRESH_DELAY_MILLIS) {
            lastRefreshTime = now;
            return true;
        }
        return false;
    }
}
