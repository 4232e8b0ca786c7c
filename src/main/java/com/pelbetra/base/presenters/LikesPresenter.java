/*
 * Lists the likes of one post for the attached view and exposes cached user and community lookups.
 * onViewAttached stores the post id that every later listLikes call uses, so it must be called
 * first. Like lists are observed on the main thread and passed to displayLikes, and errors go to
 * onError.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.LikesContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class LikesPresenter extends BasePresenter<LikesContract.View> implements LikesContract.Presenter {
    private UsersService usersService;
    private LikesService likesService;
    private CommunitiesService communitiesService;

    /**
     * Null until onViewAttached runs.
     */
    private String postId;

    @Inject
    public LikesPresenter(UsersService usersService,
                          CommunitiesService communitiesService,
                          LikesService likesService) {
        super();

        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.likesService = likesService;
    }

    @Override
    public void onViewAttached(LikesContract.View view, String postId) {
        super.onViewAttached(view);

        this.postId = postId;
    }

    @Override
    public void listLikes(String sinceId) {
        // sinceId is passed through unchanged, and the second argument is always null here.
        Observable<List<Like>> likes = likesService.likes(this.postId, null, sinceId)
                .observeOn(AndroidSchedulers.mainThread());

        addDisposable(likes.subscribe(view::displayLikes, view::onError));
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }
}
