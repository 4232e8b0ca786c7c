/*
 * Presents a paged activity feed for one user, plus the like, delete and flag actions taken from
 * it. onViewAttached records the user and starts listening for new posts. loadMoreActivity fetches
 * the page after maxId, and reload resets paging and fetches the first page again. After each
 * page, setMaxId moves the cursor to the last group's child activity and turns paging off when a
 * page comes back empty or null. Each post action forwards its service result to the view on the
 * main thread.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.UserActivityContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.models.UserActivityGroup;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UserActivityService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class UserActivityFeedPresenter extends BasePresenter<UserActivityContract.View> implements UserActivityContract.Presenter {

    /**
     * Fixed for the attached view and sent with every activity request.
     */
    private String userId;
    /**
     * Paging cursor; null asks for the first page.
     */
    private String maxId;
    /**
     * Cleared by an empty or null page, so loadMoreActivity stops issuing requests until reload or
     * a new attach sets it back.
     */
    private boolean canLoadMore;

    private UsersService usersService;
    private UploadManager uploadManager;
    private UserActivityService userActivityService;
    private LikesService likesService;
    private FlagsService flagsService;
    private PostsService postsService;
    private CommunitiesService communitiesService;

    @Inject
    public UserActivityFeedPresenter(@NonNull UsersService usersService, @NonNull UploadManager uploadManager, @NonNull UserActivityService userActivityService,
                                     @NonNull LikesService likesService, @NonNull FlagsService flagsService, @NonNull PostsService postsService,
                                     @NonNull CommunitiesService communitiesService) {
        this.usersService = usersService;
        this.uploadManager = uploadManager;
        this.userActivityService = userActivityService;
        this.likesService = likesService;
        this.flagsService = flagsService;
        this.postsService = postsService;
        this.communitiesService = communitiesService;
    }

    @Override
    public void onViewAttached(UserActivityContract.View view, String userId) {
        super.onViewAttached(view);
        this.userId = userId;
        // Paging is turned back on, but maxId is left as it was, so a re-attach on the same
        // presenter continues from the earlier cursor.
        this.canLoadMore = true;
        listenForChanges();
    }

    @Override
    public void listenForChanges() {
        // Reload the feed whenever a non-root post is created
        addDisposable(uploadManager.getRxCreate()
                .filter(post -> !post.isRoot())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<Post>() {
                    @Override
                    public void onNext(Post post) {
                        // Any created post that is not a root post triggers a full reload, which
                        // also replaces this very subscription.
                        UserActivityFeedPresenter.this.reload();
                    }
                })
        );
    }

    @Override
    public void loadMoreActivity() {
        if (canLoadMore) {
            // Appends a page: the view receives only the new groups, and the cursor advances
            // before they are shown.
            addDisposable(buildActivitySubscription(userActivities -> {
                // Results that arrive after the view is gone are dropped, and the cursor is then
                // left unchanged.
                if (view != null) {
                    setMaxId(userActivities);
                    view.displayActivity(userActivities);
                }
            }));
        }
    }

    @Override
    public void reload() {
        maxId = null;
        canLoadMore = true;
        // Disposing everything also cancels the new-post listener, which is why it is registered
        // again right after. Without that, posts created after a reload would no longer refresh
        // the feed. It also drops any pending page request, so an older page cannot arrive after
        // the reset.
        clearDisposables();
        listenForChanges();
        addDisposable(buildActivitySubscription(userActivities -> {
            if (view != null) {
                setMaxId(userActivities);
                // The view is told the reload finished before it receives the fresh first page.
                view.onReloadComplete();
                view.displayActivity(userActivities);
            }
        }));
    }

    @Override
    public void likePost(Post post) {
        // Toggles the like: a post the user already likes is unliked, and any other post is liked.
        // Either way the result reaches the view through onPostLiked.
        addDisposable((post.hasUserLike() ? likesService.unlike(post) : likesService.like(post))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostLiked, view::onError));
    }

    @Override
    public void deletePost(Post post) {
        addDisposable(postsService.delete(post.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostDeleted, view::onError));
    }

    @Override
    public void flagPost(Post post) {
        addDisposable(flagsService.flag(post)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostFlagged, view::onError));
    }

    @Override
    public Community getCachedCommunity() {
        // Returns the cached community straight away, outside any Rx chain.
        return this.communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return this.usersService.getCurrentUserBlocking();
    }

    /**
     * Shared by both page loads. The request uses the userId and maxId current at call time, and
     * errors are forwarded only while a view is attached.
     */
    private Disposable buildActivitySubscription(Consumer<List<UserActivityGroup>> onNext) {
        return userActivityService.getLatestActivityForUser(userId, maxId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, error -> {
                    if (view != null)
                        view.onError(error);
                });
    }

    // The next page starts after the last group's child activity; an empty page stops paging.
    private void setMaxId(List<UserActivityGroup> userActivityGroups) {
        // Example: groups g1, g2, g3 set maxId to g3's child activity id and keep paging on. An
        // empty list or null sets canLoadMore false and maxId null.
        canLoadMore = userActivityGroups != null && !userActivityGroups.isEmpty();
        if (canLoadMore) {
            UserActivityGroup userActivityGroup = userActivityGroups.get(userActivityGroups.size() - 1);
            maxId = userActivityGroup.getChildActivity().id;
        } else {
            maxId = null;
        }
    }
}
