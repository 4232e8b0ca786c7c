/*
 * Forwards each hashtag query to HashtagsApi and returns its Observable untouched, so subscribing
 * and choosing threads are left to the caller. The overloads that take an int count always send
 * it, because it is boxed to a non-null Integer. Only the two-argument trending call passes null,
 * which leaves count out of the URL.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.network.apis.HashtagsApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * Pass-through to HashtagsApi; hashtags are not stored locally.
 */
public class HashtagsService {
    private final HashtagsApi hashtagsApi;

    public HashtagsService(@NonNull HashtagsApi hashtagsApi) {
        this.hashtagsApi = hashtagsApi;
    }

    public Observable<List<Hashtag>> getFeaturedTags() {
        return hashtagsApi.hashtagsFeatured();
    }

    /**
     * Leaves the count to the server.
     */
    public Observable<List<Hashtag>> getTrendingTags(String maxId, String minId) {
        return hashtagsApi.hashtagsTrending(maxId, minId, null);
    }

    /**
     * For example, count 20 with null maxId and minId requests only count=20.
     */
    public Observable<List<Hashtag>> getTrendingTags(String maxId, String minId, int count) {
        return hashtagsApi.hashtagsTrending(maxId, minId, count);
    }

    public Observable<List<Hashtag>> getNewTags(String maxId, String minId, int count) {
        return hashtagsApi.hashtagsNew(maxId, minId, count);
    }

    public Observable<List<Hashtag>> getAllTimeTags(String maxId, String minId, int count) {
        return hashtagsApi.hashtagsAllTime(maxId, minId, count);
    }

    /**
     * @param hashtagId the id, or the tag itself
     */
    public Observable<Hashtag> getHashtag(String hashtagId) {
        return hashtagsApi.hashtag(hashtagId);
    }
}
