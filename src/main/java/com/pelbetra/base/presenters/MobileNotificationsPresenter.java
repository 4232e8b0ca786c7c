/*
 * Saves a user's mobile notification toggle by sending a single setting change through
 * UsersService.update. The outcome is reported to the view on the main thread, with the toggle
 * that triggered it passed back. The presenter also returns the cached community and user for the
 * screen.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.MobileNotificationsContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.views.SettingToggleView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MobileNotificationsPresenter extends BasePresenter<MobileNotificationsContract.View> implements MobileNotificationsContract.Presenter {

    private UsersService usersService;
    private CommunitiesService communitiesService;

    @Inject
    public MobileNotificationsPresenter(@NonNull UsersService usersService,
                          @NonNull CommunitiesService communitiesService) {
        this.usersService = usersService;
        this.communitiesService = communitiesService;
    }

    @Override
    public void updateNotification(SettingToggleView notification, String field, Boolean enabled) {
        Map<String, String> map = new HashMap<>();
        // The field name is wrapped in a nested form-style key: field "likes" with enabled true
        // becomes key "user[settings][likes]" with value "true".
        String key = "user[settings][" + field + "]";
        map.put(key, String.valueOf(enabled));

        // On failure the view gets !enabled, the value the toggle had before. For example, a
        // failed attempt to turn a setting on calls updateError with false, so the view can
        // restore the old state.
        addDisposable(usersService.update(map, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        o -> view.updateSuccess(notification, field, enabled),
                        t -> view.updateError(notification, field, !enabled)
                ));
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }
}
