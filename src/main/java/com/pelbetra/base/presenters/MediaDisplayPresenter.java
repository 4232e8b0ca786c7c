/*
 * Keeps a displayed post in step with the shared Post.stream and toggles the user's like on it
 * through the likes service. Results and errors go back to the inherited view on the main thread.
 * Each subscription is kept through addDisposable so it can be released with the presenter.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.MediaDisplayContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.rx.EqualsFilter;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.LikesService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class MediaDisplayPresenter extends BasePresenter<MediaDisplayContract.View> implements MediaDisplayContract.Presenter {
    private final CommunitiesService communitiesService;
    private final LikesService likesService;

    @Inject
    public MediaDisplayPresenter(CommunitiesService communitiesService,
                          LikesService likesService) {
        this.communitiesService = communitiesService;
        this.likesService = likesService;
    }

    @Override
    public void listenForChanges(Post post) {
        // Only items passing an EqualsFilter built from this post reach displayPost, so other
        // posts on the shared stream are skipped.
        Observable<Post> stream = Post.stream
                .filter(new EqualsFilter<>(post))
                .observeOn(AndroidSchedulers.mainThread());

        addDisposable(stream.subscribe(view::displayPost, view::onError));
    }

    @Override
    public void likePost(Post post) {
        // The like acts as a toggle. A post the user already likes is unliked, and any other post
        // is liked. Either way the updated post is passed to onPostLiked.
        Observable<Post> stream = post.hasUserLike() ? likesService.unlike(post) : likesService.like(post);

        addDisposable(stream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onPostLiked, view::onError)
        );
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }
}
