package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.network.apis.UserActivityApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * Pass-through to UserActivityApi; nothing is stored locally.
 */
public class UserActivityService {
    private final UserActivityApi userActivityApi;

    public UserActivityService(@NonNull UserActivityApi userActivityApi) {
        this.userActivityApi = userActivityApi;
    }

    /**
     * @param maxId the id of the last child activity already shown, or null for the first page
     */
    public Observable<List<UserActivityGroup>> getLatestActivityForUser(String userId, String maxId) {
        return userActivityApi.getLatestActivityForUser(userId, maxId);
    }
}
