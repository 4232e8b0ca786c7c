package com.pelbetra.base.utils.functions;

import com.pelbetra.base.models.Post;

import io.reactivex.functions.Predicate;

public final class PostFunctions {
    private PostFunctions() {
    }

    /**
     * Passes the post with the given id and the posts whose parent it is.
     */
    public static Predicate<Post> withIdOrParentIdPredicate(String id) {
        return post -> id.equals(post.id) || id.equals(post.parentId);
    }
}
