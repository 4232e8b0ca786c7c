/*
 * Drives the edit-profile screen by loading the current user into the view and sending
 * single-field profile updates through UsersService. Every update builds a form-style parameter
 * map and logs a profile_edited analytics event naming the field. It then subscribes to the
 * service's Flowable on the Android main thread so the view callbacks run there. Each subscription
 * is passed to addDisposable, and results or errors go back to the view.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.EditProfileContract;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class EditProfilePresenter extends BasePresenter<EditProfileContract.View> implements
        EditProfileContract.Presenter {

    /**
     * These keys serve both as the analytics field name and as the bracketed form key, so twitter
     * becomes user[twitter].
     */
    private static final String SOCIAL_ACCOUNT_TWITTER = "twitter";
    private static final String SOCIAL_ACCOUNT_INSTAGRAM = "instagram";
    private static final String SOCIAL_ACCOUNT_FACEBOOK = "facebook";

    private UsersService usersService;

    @Inject
    public EditProfilePresenter(UsersService usersService) {
        this.usersService = usersService;
    }

    @Override
    public void loadUser() {
        // Each emitted User is displayed, so the view refreshes every time the service's Flowable
        // emits, and any error goes to onError.
        Flowable<User> me = usersService.getMeFlowable()
                .observeOn(AndroidSchedulers.mainThread());
        addDisposable(
                me.subscribe(
                        view::displayUser,
                        view::onError
                )
        );
    }

    @Override
    public void updateIcon(File icon) {
        // Left empty because the icon travels as the file argument of updateUser, with the
        // cover-image slot null.
        Map<String, String> params = new HashMap<>();
        Map<String, Object> properties = new HashMap<>();
        // Logged before the request starts, so the event is recorded even if the update later
        // fails.
        properties.put("field", "icon");
        AnalyticsUtils.log("profile_edited", properties);
        Flowable<String> progress = usersService.updateUser(params, icon, null)
                .observeOn(AndroidSchedulers.mainThread());

        // onUserUpdated runs for every String the service emits, not only once at the end, and the
        // emitted value itself is ignored.
        addDisposable(
                progress.subscribe(
                        string -> view.onUserUpdated(),
                        view::onError
                )
        );
    }

    @Override
    public void updateCoverImage(File coverImage) {
        // This follows the same shape as updateIcon, but the file goes in the third, cover-image
        // argument and the icon slot is null.
        Map<String, String> params = new HashMap<>();
        Map<String, Object> properties = new HashMap<>();
        properties.put("field", "cover_image");
        AnalyticsUtils.log("profile_edited", properties);
        Flowable<String> progress = usersService.updateUser(params, null, coverImage)
                .observeOn(AndroidSchedulers.mainThread());

        addDisposable(
                progress.subscribe(
                        string -> view.onUserUpdated(),
                        view::onError
                )
        );

    }

    @Override
    public void updateName(String name) {
        Map<String, String> params = new HashMap<>();
        // The bracketed key follows the nested user[...] parameter style, and only this one field
        // is sent.
        params.put("user[name]", name);
        Map<String, Object> properties = new HashMap<>();
        properties.put("field", "name");
        AnalyticsUtils.log("profile_edited", properties);
        Flowable<String> progress = usersService.updateUser(params, null, null)
                .observeOn(AndroidSchedulers.mainThread());

        addDisposable(
                progress.subscribe(
                        string -> view.onUserUpdated(),
                        view::onError
                )
        );
    }

    @Override
    public void updateBiography(String biography) {
        Map<String, String> params = new HashMap<>();
        params.put("user[biography]", biography);
        Map<String, Object> properties = new HashMap<>();
        properties.put("field", "biography");
        AnalyticsUtils.log("profile_edited", properties);
        Flowable<String> progress = usersService.updateUser(params, null, null)
                .observeOn(AndroidSchedulers.mainThread());

        addDisposable(
                progress.subscribe(
                        string -> view.onUserUpdated(),
                        view::onError
                )
        );
    }

    /**
     * All three social handles share one path through updateSocialAccount, differing only in the
     * key.
     */
    @Override
    public void updateTwitter(String twitter) {
        updateSocialAccount(SOCIAL_ACCOUNT_TWITTER, twitter);
    }

    @Override
    public void updateInstagram(String instagram) {
        updateSocialAccount(SOCIAL_ACCOUNT_INSTAGRAM, instagram);
    }

    @Override
    public void updateFacebook(String facebook) {
        updateSocialAccount(SOCIAL_ACCOUNT_FACEBOOK, facebook);
    }

    /**
     * For example, updateInstagram("abc") yields params {user[instagram]=abc} and analytics field
     * instagram, and it sends no files.
     */
    private void updateSocialAccount(String key, String value) {
        Map<String, String> params = new HashMap<>();
        // Locale.US keeps the formatted key independent of the device locale.
        params.put(String.format(Locale.US, "user[%s]", key), value);
        Map<String, Object> properties = new HashMap<>();
        properties.put("field", key);
        AnalyticsUtils.log("profile_edited", properties);
        Flowable<String> progress = usersService.updateUser(params, null, null)
                .observeOn(AndroidSchedulers.mainThread());

        addDisposable(
                progress.subscribe(
                        string -> view.onUserUpdated(),
                        view::onError
                )
        );
    }
}
