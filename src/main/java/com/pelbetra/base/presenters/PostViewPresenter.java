/*
 * Drives one post screen: it loads a post and pages through its comments, sends like, flag,
 * delete, group and new-post actions to services, and delivers each result to the attached view on
 * the Android main thread. onViewAttached must run first, because it stores the post id that
 * listenForChanges, the comment queries and createPost read. Paging state is kept in maxId and
 * canLoadMore: each comments page sets them through setMaxId, loadMoreComments reads them, and
 * reload clears them.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.PostViewContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.rx.Composition;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FlagsService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.functions.PostFunctions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class PostViewPresenter extends BasePresenter<PostViewContract.View> implements PostViewContract.Presenter {

    private UsersService usersService;
    private CommunitiesService communitiesService;
    private PostsService postsService;
    private GroupsService groupsService;
    private UploadManager uploadManager;
    private Preferences preferences;
    private LikesService likesService;
    private String maxId;
    private String postId;
    private boolean canLoadMore;
    private FlagsService flagsService;

    /**
     * Shared error handler for most subscriptions here; it skips the callback when view is null,
     * so an error with no attached view is dropped.
     */
    private Consumer<Throwable> errorAction = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            if(view != null) view.onError(throwable);
        }
    };

    @Inject
    public PostViewPresenter(@NonNull Preferences preferences, @NonNull UploadManager uploadManager, @NonNull UsersService usersService,
                             @NonNull CommunitiesService communitiesService, @NonNull PostsService postsService,@NonNull LikesService likesService,
                             @NonNull FlagsService flagsService, @NonNull GroupsService groupsService) {
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.preferences = preferences;
        this.uploadManager = uploadManager;
        this.postsService = postsService;
        this.likesService = likesService;
        this.flagsService = flagsService;
        this.groupsService = groupsService;
    }

    @Override
    public void onViewAttached(PostViewContract.View view, String id) {
        super.onViewAttached(view);
        // postId is set before listenForChanges because the filter predicate is built from its
        // current value; canLoadMore is reset so paging starts over for this post.
        this.postId = id;
        canLoadMore = true;
        listenForChanges();
    }

    @Override
    public void listenForChanges() {
        // mergeDelayError holds back an error from either source until the other completes; only
        // items passing the predicate built from postId reach view.updatePost.
        addDisposable(Observable.mergeDelayError(Post.stream, uploadManager.getRxCreate())
                .filter(PostFunctions.withIdOrParentIdPredicate(postId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::updatePost, errorAction));
    }

    @Override
    public void loadPostAndComments() {
        // A post handed over through preferences is shown at once and then cleared, so it is used
        // only once, and only comments are fetched; otherwise the post and its first comments page
        // are fetched together.
        Post tempPost = preferences.getTemporaryPost();
        if(tempPost != null && view != null){
            view.onPostLoaded(tempPost);
            preferences.setTemporaryPost(null);
            loadMoreComments();
        } else addDisposable(buildPostCommentsObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> {
                    view.onPostLoaded(it.post);
                    view.onCommentsLoaded(it.comments);
                }, errorAction));
    }

    @Override
    public void loadMoreComments() {
        // Does nothing once a page came back empty; otherwise the query continues after the last
        // comment already received.
        if(canLoadMore) {
            addDisposable(buildCommentsObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(view::onCommentsLoaded, errorAction));
        }
    }

    @Override
    public void reload() {
        // Clearing maxId before building the query makes it fetch the first page again instead of
        // continuing after the old cursor.
        maxId = null;
        canLoadMore = true;
        addDisposable(buildPostCommentsObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Composition.doOnNextAndError(() -> view.onReloadComplete()))
                .subscribe(it -> {
                    view.onPostLoaded(it.post);
                    view.onCommentsLoaded(it.comments);
                }, errorAction));
    }

    @Override
    public void loadGroup(String groupId) {
        addDisposable(groupsService.getGroup(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onGroupLoaded, view::onError));
    }

    @Override
    public void likePost(Post post) {
        // Toggles the like: a post the user already likes is unliked, any other is liked.
        Observable<Post> observable = post.hasUserLike() ? likesService.unlike(post) : likesService.like(post);
        addDisposable(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostLiked, errorAction));
    }

    @Override
    public void flagPost(Post post) {
        addDisposable(flagsService.flag(post)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostFlagged, errorAction));
    }

    @Override
    public void deletePost(Post post) {
        addDisposable(postsService.delete(post.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostDeleted, errorAction));
    }

    @Override
    public void createPost(@Nullable String parentId, String body, String image, File attachment) {
        // The first UploadData argument is parentId, or postId when parentId is null:
        // createPost(null, ...) on the screen for post "42" passes "42", while createPost("7",
        // ...) passes "7".
        UploadData uploadData = new UploadData(parentId == null ? postId : parentId, null, body, image, attachment, false, false,null);
        addDisposable(uploadManager.add(uploadData, UploadManager.AddType.NEW)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> view.onPostCreated(), errorAction));
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

    private Observable<PostCommentHolder> buildPostCommentsObservable() {
        // zip emits only after both the post request and the comments request have emitted,
        // pairing them in one holder.
        return Observable.zip(postsService.post(postId), buildCommentsObservable(), PostCommentHolder::new);
    }

    private Observable<List<Post>> buildCommentsObservable() {
        // maxId is read when this method runs, so the query uses the cursor left by the previous
        // page; doOnNext advances it before the list reaches the view.
        return postsService.comments(postId, false, maxId, null)
                .doOnNext(this::setMaxId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Example: a page whose last comment has id "c30" sets canLoadMore true and maxId "c30"; a
     * null or empty page sets canLoadMore false and maxId null, so loadMoreComments stops until
     * reload or a new attach.
     */
    private void setMaxId(List<Post> posts) {
        canLoadMore = posts != null && !posts.isEmpty();
        if(canLoadMore) maxId = posts.get(posts.size() - 1).id;
        else maxId = null;
    }

    private static class PostCommentHolder {

        private PostCommentHolder(Post post, List<Post> comments) {
            this.post = post;
            this.comments = comments;
        }

        final Post post;
        final List<Post> comments;
    }
}
