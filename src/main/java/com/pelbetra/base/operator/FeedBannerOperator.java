/*
 * Records feed banner writes against the feed banners DAO through addOperation, returning the
 * operator for chaining. Insert, delete and deleteAll pass the model straight to the DAO, while
 * update spells out each field.
 */
package com.pelbetra.base.operator;

import com.pelbetra.base.app.HoneycommbDatabase;
import com.pelbetra.base.dao.FeedBannersDao;
import com.pelbetra.base.models.FeedBanner;

import java.util.Collection;

public class FeedBannerOperator extends BaseOperator<FeedBanner> {

    private final FeedBannersDao feedBannersDao;

    public FeedBannerOperator(HoneycommbDatabase db) {
        super(db);
        this.feedBannersDao = db.feedBannersDao();
    }

    @Override
    public BaseOperator<FeedBanner> insert(FeedBanner model) {
        addOperation(feedBannersDao::insert, model);
        return this;
    }

    @Override
    public BaseOperator<FeedBanner> update(FeedBanner model) {
        // The lambda ignores its item argument and reads the captured model, passing id, title,
        // body, url, icon, expiry, creation and update times and the dismissible flag separately
        // to updateFeedBanner, so a new banner field must be added to this call too.
        addOperation(item -> feedBannersDao.updateFeedBanner(
                model.getId(),
                model.getTitle(),
                model.getBody(),
                model.getUrl(),
                model.getIcon(),
                model.getExpiresAt(),
                model.getCreatedAt(),
                model.getUpdatedAt(),
                model.isDismissible()
        ), model);
        return this;
    }

    @Override
    public BaseOperator<FeedBanner> delete(FeedBanner model) {
        addOperation(feedBannersDao::delete, model);
        return this;
    }

    @Override
    public BaseOperator<FeedBanner> deleteAll(Collection<FeedBanner> models) {
        addOperation(feedBannersDao::deleteAll, models);
        return this;
    }

}
