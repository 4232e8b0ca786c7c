/*
 * Drives a feed screen: it pages posts from PostsService, keeps the view in step with live post
 * and community streams, shows a feed banner and turns like, delete and flag actions into service
 * calls. Every subscription is registered through addDisposable and delivers to the view on the
 * Android main thread, with failures routed to view.onError. Paging state is the pair maxId and
 * canLoadMore, which onViewAttached and reload reset and setMaxId updates after each page. Because
 * reload clears all subscriptions, it has to start the banner load and the change listeners again
 * itself.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.FeedContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.rx.Composition;
import com.pelbetra.base.rx.Transformers;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FeedBannersService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class FeedPresenter extends BasePresenter<FeedContract.View> implements FeedContract.Presenter {

    private UploadManager uploadManager;
    private UsersService usersService;
    private PostsService postsService;
    private FeedBannersService feedBannersService;
    private LikesService likesService;
    private FlagsService flagsService;
    private CommunitiesService communitiesService;

    /**
     * Cursor for the next page: the id of the last post in the latest page, or null to ask for the
     * first page.
     */
    private String maxId;
    /**
     * Set false once a page comes back null or empty, after which loadMorePosts does nothing until
     * onViewAttached or reload sets it true again.
     */
    private boolean canLoadMore;

    @Inject
    public FeedPresenter(@NonNull UploadManager uploadManager,
                         @NonNull UsersService usersService,
                         @NonNull PostsService postsService,
                         @NonNull FeedBannersService feedBannersService,
                         @NonNull LikesService likesService,
                         @NonNull FlagsService flagsService,
                         @NonNull CommunitiesService communitiesService) {
        this.uploadManager = uploadManager;
        this.usersService = usersService;
        this.postsService = postsService;
        this.feedBannersService = feedBannersService;
        this.likesService = likesService;
        this.flagsService = flagsService;
        this.communitiesService = communitiesService;
    }

    @Override
    public void onViewAttached(FeedContract.View view) {
        super.onViewAttached(view);

        // A newly attached view starts paging from the first page, even if an earlier view had
        // paged further.
        canLoadMore = true;
        maxId = null;

        listenForChanges();
    }

    /**
     * mergeDelayError holds back an error from either post source until both have finished, so a
     * failing source does not cut off posts from the other; only posts where isRoot is true reach
     * addOrUpdatePost.
     */
    @Override
    public void listenForChanges() {
        // when a root post is added or updated, add it to the view
        addDisposable(Observable.mergeDelayError(Post.stream, uploadManager.getRxCreate())
                .filter(Post::isRoot)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::addOrUpdatePost, view::onError));

        // Community updates go to the view unfiltered, on their own subscription, so an error here
        // does not end the post stream.
        addDisposable(Community.stream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onCommunityLoaded, view::onError));
    }

    @Override
    public void loadMorePosts() {
        // No request is made after an empty page, so scrolling past the end does not keep asking
        // the service.
        if (!canLoadMore) {
            return;
        }
        // On the first call after attach or reload, maxId is null and the first page is requested.
        addDisposable(postsService.posts(maxId, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    // The cursor is updated before displayPosts, so any loadMorePosts the view
                    // makes in response already uses the new maxId.
                    setMaxId(posts);
                    view.displayPosts(posts);
                }, view::onError));
    }

    @Override
    public void loadFeedBanner() {
        // Banners whose isDismissed is true are dropped, so displayBanner is never called for
        // them.
        addDisposable(feedBannersService.getFeedBanners()
            .compose(Transformers.nonEmptyFirst())
            .filter(banner -> !banner.isDismissed())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::displayBanner, view::onError));
    }

    @Override
    public void dismissBanner(FeedBanner feedBanner) {
        // Nothing in the presenter changes here; the view learns of the dismissal only through
        // onBannerDismissed.
        addDisposable(feedBannersService.dismissBanner(feedBanner)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::onBannerDismissed, view::onError));
    }

    @Override
    public void reload() {
        // Paging state is reset first, so the request below asks for the first page with a null
        // maxId.
        canLoadMore = true;
        maxId = null;
        // Clearing also cancels the change listeners, which is why listenForChanges runs again
        // once the reload succeeds or fails. The banner load must come after the clear or it would be
        // cancelled too.
        clearDisposables();
        loadFeedBanner();
        addDisposable(postsService.posts(maxId, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Composition.doOnNextAndError(this::listenForChanges))
                .subscribe(posts -> {
                    setMaxId(posts);
                    // The view is told the reload finished before it receives the new page.
                    view.onReloadComplete();
                    view.displayPosts(posts);
                }, view::onError));
    }

    @Override
    public void likePost(Post post) {
        // Acts as a toggle: a post the user already likes is unliked, any other is liked, and both
        // outcomes go to onPostLiked.
        addDisposable((post.hasUserLike() ? likesService.unlike(post) : likesService.like(post))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostLiked, view::onError));
    }

    @Override
    public void deletePost(Post post) {
        // Only the post's id is sent to the service.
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
        // Returns on the calling thread with no subscription and nothing added to the disposables.
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        // Like getCachedCommunity, a direct call on the calling thread.
        return usersService.getCurrentUserBlocking();
    }

    /**
     * Example: ids [30, 29, 28] give maxId 28. A null or empty page gives maxId null and stops
     * loadMorePosts until a reload.
     */
    private void setMaxId(List<Post> posts) {
        canLoadMore = posts != null && !posts.isEmpty();
        if (canLoadMore) {
            maxId = posts.get(posts.size() - 1).id;
        } else {
            maxId = null;
        }
    }

}
