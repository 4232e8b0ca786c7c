/*
 * Reads and changes FeedBanner rows through Room queries, on top of the writes BaseDao declares.
 * The newest banner by createdAt comes as a list that Room emits again on table changes, dismissed
 * or expired rows included; both updates return how many rows matched the id.
 */
package com.pelbetra.base.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.models.MediaAsset;

import io.reactivex.Flowable;

import java.util.List;

import org.joda.time.DateTime;

@Dao
public abstract class FeedBannersDao extends BaseDao<FeedBanner> {

    @Query("SELECT * FROM FeedBanner ORDER BY createdAt DESC LIMIT 1")
    public abstract Flowable<List<FeedBanner>> getCurrentFeedBanner();


    /**
     * Returns 0 when no banner has this id.
     */
    @Query("UPDATE FeedBanner SET dismissed = 1 WHERE id = :id")
    public abstract int dismissFeedBanner(String id);

    @Query("UPDATE FeedBanner SET title = :title, body = :body, url = :url, icon = :icon, expiresAt = :expiresAt, " +
            "createdAt = :createdAt, updatedAt = :updatedAt, dismissible = :dismissible WHERE id = :id")
    public abstract int updateFeedBanner(String id, String title, String body, String url, MediaAsset icon, DateTime expiresAt,
            DateTime createdAt, DateTime updatedAt, boolean dismissible);

}
