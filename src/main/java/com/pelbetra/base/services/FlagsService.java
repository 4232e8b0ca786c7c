/*
 * Flags a post once through PostsApi, then reloads the post named in the flag response, logs an
 * analytics event and publishes the reloaded post to Post.stream.
 */
package com.pelbetra.base.services;

import android.support.annotation.NonNull;

import com.pelbetra.base.models.Post;
import com.pelbetra.base.network.apis.PostsApi;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;

import io.reactivex.Observable;

public class FlagsService {
    private final PostsApi postsApi;

    public FlagsService(@NonNull PostsApi postsApi) {
        this.postsApi = postsApi;
    }

    public Observable<Post> flag(Post post) {
        // A post the user has already flagged gets an empty Observable, so no request, event or
        // stream update happens.
        if (post.hasUserFlag()) {
            return Observable.empty();
        }

        return postsApi.flag(post.id)
                .flatMap(flag -> postsApi.post(flag.postId))
                .doOnNext(loadedPost -> {
                    AnalyticsUtils.log("post_flagged");
                    Post.stream.onNext(loadedPost);
                });
    }
}
