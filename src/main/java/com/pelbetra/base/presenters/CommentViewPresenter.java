/*
 * Drives a screen that shows one post and a paged list of its replies, with like, flag, delete,
 * reply and group actions. onViewAttached stores the post id and starts listening for post
 * updates. The load methods fetch the post first and then pages of replies. The paging state
 * (maxId, childCount, totalLoaded, canLoadMore) is shared between loadCommentAndReplies,
 * loadMoreReplies and reload. Each subscription is registered with addDisposable, and results
 * reach the view on the Android main thread. Most streams send errors to errorAction, which
 * forwards them only while a view is attached.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.contracts.CommentViewContract;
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

public class CommentViewPresenter extends BasePresenter<CommentViewContract.View> implements CommentViewContract.Presenter {
    private UploadManager uploadManager;
    private UsersService usersService;
    private CommunitiesService communitiesService;
    private PostsService postsService;
    private LikesService likesService;
    private FlagsService flagsService;
    private GroupsService groupsService;

    /**
     * Id of the post being shown. It is also the default parent for new replies and the key that
     * filters change events.
     */
    private String postId;
    /**
     * Cursor for the next replies request. It holds the id of the last reply received, or null
     * when starting over or when no page remains.
     */
    private String maxId;
    /**
     * Reply count reported by the post itself. Paging stops once totalLoaded reaches it.
     */
    private int childCount;
    private int totalLoaded;
    private boolean canLoadMore;

    /**
     * Shared error handler. The null check drops errors that arrive while no view is attached.
     */
    private Consumer<Throwable> errorAction = throwable -> {
        if (view != null) view.onError(throwable);
    };

    @Inject
    public CommentViewPresenter(@NonNull UploadManager uploadManager,
                                @NonNull UsersService usersService,
                                @NonNull CommunitiesService communitiesService,
                                @NonNull PostsService postsService,
                                @NonNull LikesService likesService,
                                @NonNull FlagsService flagsService,
                                @NonNull GroupsService groupsService) {
        this.uploadManager = uploadManager;
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.postsService = postsService;
        this.likesService = likesService;
        this.flagsService = flagsService;
        this.groupsService = groupsService;
    }

    @Override
    public void onViewAttached(CommentViewContract.View view, String postId) {
        super.onViewAttached(view);
        // postId must be set before listenForChanges runs, because its filter is built from the
        // value at subscription time.
        this.postId = postId;
        this.canLoadMore = true;

        listenForChanges();
    }

    @Override
    public void loadCommentAndReplies() {
        addDisposable(buildPostCommentsObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(holder -> {
                    view.onCommentLoaded(holder.comment);
                    // canLoadMore already reflects this page here, because setMaxId ran in the
                    // replies stream before the holder was emitted.
                    view.onRepliesLoaded(holder.replies, canLoadMore);
                }, errorAction));
    }

    @Override
    public void loadMoreReplies() {
        // Skips the request once the last page has been reached, which is also when maxId has been
        // set back to null.
        if (canLoadMore) {
            addDisposable(buildRepliesObservable()
                    .subscribe(posts -> view.onRepliesLoaded(posts, canLoadMore), errorAction));
        }
    }

    @Override
    public void listenForChanges() {
        // mergeDelayError keeps delivering from one source if the other fails and reports the
        // error only after both end. Each post that passes the postId-based predicate goes to
        // view.updatePost.
        addDisposable(Observable.mergeDelayError(Post.stream, uploadManager.getRxCreate())
                .filter(PostFunctions.withIdOrParentIdPredicate(postId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::updatePost, errorAction));
    }

    @Override
    public void reload() {
        // Resetting all four paging fields makes the next fetch start without a cursor and with a
        // fresh count. childCount is filled in again when the post arrives.
        maxId = null;
        canLoadMore = true;
        childCount = 0;
        totalLoaded = 0;

        addDisposable(buildPostCommentsObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(Composition.doOnNextAndError(() -> view.onReloadComplete()))
                .subscribe(holder -> {
                    view.onCommentLoaded(holder.comment);
                    view.onRepliesLoaded(holder.replies, canLoadMore);
                }, errorAction));
    }

    @Override
    public void loadGroup(String id) {
        addDisposable(groupsService.getGroup(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onGroupLoaded, view::onError));
    }

    @Override
    public void likePost(Post post) {
        // Acts as a toggle: a post the user already likes is unliked, and any other post is liked.
        // The view receives the post that the service emits.
        addDisposable((post.hasUserLike() ? likesService.unlike(post) : likesService.like(post))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(p -> {
            if (view != null) view.onPostLiked(p);
        }, errorAction));
    }

    @Override
    public void flagPost(Post post) {
        addDisposable(flagsService.flag(post)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    if (view != null) view.onPostFlagged(p);
                }, errorAction));
    }

    @Override
    public void deletePost(Post post) {
        addDisposable(postsService.delete(post.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    if (view != null) view.onPostDeleted(p);
                }, errorAction));
    }

    @Override
    public void createPost(@Nullable String parent, String text, String caption, File file) {
        // A null parent makes the new post a reply to the post shown on this screen.
        addDisposable(uploadManager.add(new UploadData(parent == null ? postId : parent, null, text, caption, file), UploadManager.AddType.NEW)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    if (view != null) view.onPostCreated();
                }, errorAction));
    }

    @Override
    public User getCachedUser() {
        // Synchronous call made on the caller's thread, with no scheduler involved.
        return usersService.getCurrentUserBlocking();
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    private Observable<CommentRepliesHolder> buildPostCommentsObservable() {
        // Pairs the post with the first page of replies. The replies are fetched after the post, so
        // setMaxId reads the post's childCount.
        return buildCommentObservable().concatMap(post -> buildRepliesObservable()
                .map(replies -> new CommentRepliesHolder(post, replies)));
    }

    private Observable<Post> buildCommentObservable() {
        // Records the post's children count as a side effect, so setMaxId can tell when every
        // reply has been loaded.
        return postsService.post(postId).doOnNext(post -> childCount = post.childrenCount);
    }

    private Observable<List<Post>> buildRepliesObservable() {
        // setMaxId runs in doOnNext before the switch to the main thread, so the paging state is
        // updated before any subscriber sees the page.
        return postsService.replies(postId, maxId).doOnNext(this::setMaxId).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Example: with childCount 25 and pages of 10, 10 and 5, totalLoaded becomes 10, 20 and 25,
     * and canLoadMore is true, true, false. maxId is the last reply's id after the first two pages
     * and null after the third. An empty page also ends paging. If childCount is still 0, any page
     * ends paging.
     */
    private void setMaxId(List<Post> posts) {
        totalLoaded += posts.size();
        canLoadMore = !posts.isEmpty() && totalLoaded < childCount;
        maxId = canLoadMore ? posts.get(posts.size() - 1).id : null;
    }

    /**
     * Holds one emission: the post and its replies page.
     */
    private static class CommentRepliesHolder {
        final Post comment;
        final List<Post> replies;

        public CommentRepliesHolder(Post comment, List<Post> replies) {
            this.comment = comment;
            this.replies = replies;
        }
    }
}
