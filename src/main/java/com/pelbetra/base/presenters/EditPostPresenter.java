/*
 * Edits a single post. onViewAttached records the id and starts a draft Post that holds only that
 * id; setTitle and setBody write into the draft, savePost sends it to the posts service, and
 * loadPost fetches the stored post for the view. onViewAttached must run before the others,
 * because the draft is null until then.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.EditPostContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PostsService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class EditPostPresenter extends BasePresenter<EditPostContract.View> implements EditPostContract.Presenter {

    private Post post;
    private String postId;
    private PostsService postsService;
    private CommunitiesService communitiesService;

    @Inject
    public EditPostPresenter(@NonNull PostsService postsService, @NonNull CommunitiesService communitiesService) {
        this.postsService = postsService;
        this.communitiesService = communitiesService;
    }

    @Override
    public void onViewAttached(EditPostContract.View view, String postId) {
        super.onViewAttached(view);
        this.postId = postId;
        // Each attach starts a new draft, so edits from an earlier attach are dropped. Fields
        // other than id, title and body stay as new Post() leaves them when saved.
        post = new Post();
        post.id = postId;
    }

    @Override
    public void loadPost() {
        Observable<Post> observable = postsService.post(postId)
                .observeOn(AndroidSchedulers.mainThread());
        addDisposable(observable.subscribe(view::onPostLoaded, view::onError));
    }

    @Override
    public void setTitle(String title) {
        post.title = title;
    }

    @Override
    public void setBody(String body) {
        post.body = body;
    }

    @Override
    public void savePost() {
        Observable<Post> observable = postsService.updatePost(post)
                .observeOn(AndroidSchedulers.mainThread());
        // The post the service returns is ignored; the view is only told that saving finished.
        addDisposable(observable.subscribe(post -> view.onPostSaved(), view::onError));
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }
}
