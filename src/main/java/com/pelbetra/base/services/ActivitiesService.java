/*
 * Exposes the activity feed calls as a thin pass-through: each method forwards its arguments
 * unchanged to the injected ActivitiesApi and returns that API's Observable, so paging, unread
 * counts and batch actions behave exactly as the API defines them.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.ActivityUnreadCount;
import com.pelbetra.base.network.apis.ActivitiesApi;

import io.reactivex.Observable;

import java.util.List;

public class ActivitiesService {
    private final ActivitiesApi activitiesApi;

    public ActivitiesService(@NonNull ActivitiesApi activitiesApi) {
        this.activitiesApi = activitiesApi;
    }

    public Observable<List<ActivityGroup>> getActivity(String status, String cursor) {
        return activitiesApi.getActivity(status, cursor);
    }

    public Observable<ActivityUnreadCount> getActivityUnreadCount() {
        return activitiesApi.getActivityUnreadCount();
    }

    /**
     * The three lists are handed over as given; nothing here checks their lengths or pairs ids,
     * activities and actions.
     */
    public Observable<List<ActivityGroup>> activityBatchAction(List<String> ids, List<String> activities, List<String> actions) {
        return activitiesApi.activityBatchAction(ids, activities, actions);
    }
}
