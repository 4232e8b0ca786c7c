/*
 * Drives a hashtag screen: it loads the hashtag itself, pages through its posts, and forwards
 * delete, flag and like actions to their services, delivering each result to the view on the
 * Android main thread. Post paging is cursor based: maxId holds the id of the last post received
 * and is passed to tagPosts for the next page. canLoadMore turns false once a page comes back
 * empty or null. reload resets the cursor and starts again, and onViewAttached must run first to
 * supply tagId.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.HashtagContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class HashtagPresenter extends BasePresenter<HashtagContract.View> implements HashtagContract.Presenter {

    /**
     * Null when no page has been read since a reload or when the last page was empty.
     */
    private String maxId;

    private UsersService usersService;
    private CommunitiesService communitiesService;
    private LikesService likesService;
    private PostsService postsService;
    private FlagsService flagsService;
    private HashtagsService hashtagsService;

    private boolean canLoadMore;
    private String tagId;

    @Inject
    public HashtagPresenter(@NonNull UsersService usersService, @NonNull CommunitiesService communitiesService,
            @NonNull LikesService likesService, @NonNull PostsService postsService,
            @NonNull FlagsService flagsService, @NonNull HashtagsService hashtagsService) {

        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.likesService = likesService;
        this.postsService = postsService;
        this.flagsService = flagsService;
        this.hashtagsService = hashtagsService;
    }

    @Override
    public void onViewAttached(HashtagContract.View view, String tagId) {
        super.onViewAttached(view);
        this.tagId = tagId;
        canLoadMore = true;
    }

    @Override
    public void getHashtag() {
        addDisposable(hashtagsService.getHashtag(tagId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onHashtagLoaded, e -> {
                    // The error itself is dropped, and the view only learns which tag failed.
                    view.onHashtagError(tagId);
                })
        );
    }

    @Override
    public void loadMorePosts() {
        // Once an empty page has been seen, further calls do nothing until reload or a new
        // onViewAttached.
        if (canLoadMore) {
            addDisposable(buildPostsSubscription(posts -> {
                // The view is checked here because the page may arrive after it has gone.
                if (view != null) {
                    setMaxId(posts);
                    view.onPostsLoaded(posts);
                }
            }));
        }
    }

    @Override
    public void reload() {
        // The cursor fields are reset before clearing and resubscribing, so the new request starts
        // without a cursor.
        maxId = null;
        canLoadMore = true;

        clearDisposables();

        addDisposable(buildPostsSubscription(posts -> {
            if (view != null) {
                setMaxId(posts);
                // onReloadComplete is signalled before the posts are delivered, on every
                // successful reload, including one that returns no posts.
                view.onReloadComplete();
                view.onPostsLoaded(posts);
            }
        }));
    }

    @Override
    public void delete(Post post) {
        addDisposable(postsService.delete(post.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostDeleted,
                        view::onError));
    }

    @Override
    public void flag(Post post) {
        addDisposable(flagsService.flag(post)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostFlagged,
                        view::onError));
    }

    @Override
    public void like(Post post) {
        Observable<Post> like;

        // Toggles the like: a post the user already likes is unliked, otherwise it is liked, and
        // either way the view receives the returned post.
        if (post.hasUserLike()) { // unlike
            like = likesService.unlike(post);
        } else { // like
            like = likesService.like(post);
        }

        addDisposable(like
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostLiked, view::onError));
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

    private Disposable buildPostsSubscription(Consumer<List<Post>> consumer) {
        // The third tagPosts argument is always null here, and only tagId and the current maxId
        // vary between requests.
        return postsService.tagPosts(tagId, maxId, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, view::onError);
    }

    private void setMaxId(List<Post> posts) {
        // For example, posts with ids p1, p2, p3 leave maxId at p3 and canLoadMore true, while an
        // empty or null list sets maxId to null and stops loadMorePosts.
        canLoadMore = posts != null && !posts.isEmpty();
        if (canLoadMore) {
            maxId = posts.get(posts.size() - 1).id;
        } else {
            maxId = null;
        }
    }
}
