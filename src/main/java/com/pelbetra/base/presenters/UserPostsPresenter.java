/*
 * Connects a view that lists one user's top-level posts to the post, like, flag and community
 * services, and keeps that list current. After onViewAttached stores the user id, one long-lived
 * subscription pushes matching new or changed posts into the view while paged fetches append older
 * posts. Paging state (canLoadMore, maxId) is shared by loadMorePosts, reload and setMaxId: each
 * page's last post becomes the cursor for the next request. Every result is delivered on the
 * Android main thread and dropped if the view has gone.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.UserPostsContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class UserPostsPresenter extends BasePresenter<UserPostsContract.View> implements UserPostsContract.Presenter {

    private UploadManager uploadManager;
    /**
     * False once a page comes back empty or null, which makes loadMorePosts a no-op until reload
     * or a new attach sets it back to true.
     */
    private boolean canLoadMore;
    private PostsService postsService;
    private LikesService likesService;
    private FlagsService flagsService;
    private UsersService usersService;
    private String userId;
    /**
     * Paging cursor sent to userPosts: null asks for the first page, otherwise it holds the id of
     * the last post already shown.
     */
    private String maxId;
    private CommunitiesService communitiesService;

    @Inject
    public UserPostsPresenter(@NonNull UsersService usersService,
                         @NonNull UploadManager uploadManager,
                         @NonNull PostsService postsService,
                         @NonNull LikesService likesService,
                         @NonNull FlagsService flagsService,
                         @NonNull CommunitiesService communitiesService) {
        this.uploadManager = uploadManager;
        this.postsService = postsService;
        this.likesService = likesService;
        this.flagsService = flagsService;
        this.usersService = usersService;
        this.communitiesService = communitiesService;
    }

    @Override
    public void onViewAttached(UserPostsContract.View view, String userId) {
        super.onViewAttached(view);
        // The id must be stored before listenForChanges, because the filter compares each post's
        // author against it.
        this.userId = userId;
        canLoadMore = true;
        listenForChanges();
    }

    @Override
    public void listenForChanges() {
        // mergeDelayError keeps live updates coming from one source even after the other fails;
        // the error reaches onError only once both have ended. Only root posts by this presenter's
        // user pass the filter.
        addDisposable(Observable.mergeDelayError(Post.stream, uploadManager.getRxCreate())
            .filter(post -> post.isRoot() && post.user.id.equals(userId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(post -> {
                    if (view != null) {
                        view.addOrUpdatePost(post);
                    }
                },
                e -> {
                    if (view != null) {
                        view.onError(e);
                    }
                }));
    }

    /**
     * Each call appends the next page; the cursor advances in setMaxId before the view gets the
     * posts, so the following call starts after this page.
     */
    public void loadMorePosts() {
        if (canLoadMore) {
            addDisposable(buildPostsSubscription(posts -> {
                if (view != null) {
                    setMaxId(posts);
                    view.displayPosts(posts);
                }
            }));
        }
    }

    public void reload() {
        // The cursor is reset before the subscription below is built, because
        // buildPostsSubscription reads maxId when it is called.
        maxId = null;
        canLoadMore = true;
        // Clearing disposables also ends the live-update subscription, so it is started again
        // right after.
        clearDisposables();
        listenForChanges();
        addDisposable(buildPostsSubscription(posts -> {
            if (view != null) {
                setMaxId(posts);
                // onReloadComplete comes before displayPosts, so the view learns the reload has
                // finished before it shows the fresh first page.
                view.onReloadComplete();
                view.displayPosts(posts);
            }
        }));
    }

    @Override
    public void likePost(Post post) {
        // Toggles the like: a post already liked by the current user is unliked; either way the
        // view gets the post the service returns.
        addDisposable((post.hasUserLike() ? likesService.unlike(post) : likesService.like(post))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(post1 -> {
                    if (view != null) {
                        view.onPostLiked(post1);
                    }
                }, e -> {
                    if (view != null) {
                        view.onError(e);
                    }
                }));
    }

    @Override
    public void deletePost(Post post) {
        addDisposable(postsService.delete(post.id)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(post1 -> {
                    if (view != null) {
                        view.onPostDeleted(post1);
                    }
                }, e -> {
                    if (view != null) {
                        view.onError(e);
                    }
                }));
    }

    @Override
    public void flagPost(Post post) {
        addDisposable(flagsService.flag(post)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(post1 -> {
                    if (view != null) {
                        view.onPostFlagged(post1);
                    }
                }, e -> {
                    if (view != null) {
                        view.onError(e);
                    }
                }));
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

    private Disposable buildPostsSubscription(Consumer<List<Post>> onNext) {
        // The third argument of userPosts is always null here; only the user id and the cursor
        // vary.
        return postsService.userPosts(userId, maxId, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, e -> {
                    if (view != null) {
                        view.onError(e);
                    }
                });
    }

    private void setMaxId(List<Post> posts) {
        // Example: posts [p1, p2, p3] leave canLoadMore true and maxId = p3.id; an empty list or
        // null sets canLoadMore false and clears maxId.
        canLoadMore = posts != null && !posts.isEmpty();
        if (canLoadMore) {
            maxId = posts.get(posts.size() - 1).id;
        } else {
            maxId = null;
        }
    }
}
