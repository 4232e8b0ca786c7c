/*
 * Serves the feed banners by passing the DAO's stored banners and the API's banner request to the
 * inherited listObjects, and lets a single banner be dismissed. Dismissal touches only the
 * database through the DAO and makes no API call.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.dao.FeedBannersDao;
import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.network.apis.FeedBannersApi;
import com.pelbetra.base.operator.BaseOperator;
import com.pelbetra.base.operator.FeedBannerOperator;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

public class FeedBannersService extends HoneycommbService<FeedBanner> {
    private final FeedBannersApi feedBannersApi;
    private final HoneycommbDatabase database;
    private final FeedBannersDao feedBannersDao;

    public FeedBannersService(@NonNull FeedBannersApi feedBannersApi, @NonNull HoneycommbDatabase database) {
        this.feedBannersApi = feedBannersApi;
        this.database = database;
        feedBannersDao = database.feedBannersDao();
    }

    @Override
    public BaseOperator<FeedBanner> createModelOperator() {
        return new FeedBannerOperator(database);
    }

    public Flowable<List<FeedBanner>> getFeedBanners() {
        return listObjects(feedBannersDao.getCurrentFeedBanner(), feedBannersApi.feedBanners());
    }

    public Completable dismissBanner(FeedBanner feedBanner) {
        // fromAction defers the DAO write until the Completable is subscribed, so calling
        // dismissBanner alone changes nothing; the banner's id is read only when the action runs.
        return Completable.fromAction(() -> feedBannersDao.dismissFeedBanner(feedBanner.id));
    }
}
