/*
 * Backs a post-composing screen. It queues new posts with the upload manager, loads a group, and
 * updates the user's Facebook provider account with new access tokens. It also delivers media
 * files from supplied observables to the view, and captureOnActivityResult lets the camera, video,
 * trimmer and gallery helpers claim activity results. Each stream is registered with addDisposable
 * and observed on the Android main thread. The observer callbacks check that a view is still
 * attached before reporting success or failure.
 */
package com.pelbetra.base.presenters;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.facebook.AccessToken;
import com.pelbetra.base.contracts.CreateContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.ProviderAccount;
import com.pelbetra.base.models.UploadData;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.rx.Camera;
import com.pelbetra.base.rx.Gallery;
import com.pelbetra.base.rx.Video;
import com.pelbetra.base.rx.VideoTrimmer;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.ProviderAccountsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

public class CreatePresenter extends BasePresenter<CreateContract.View> implements CreateContract.Presenter {
    private UploadManager uploadManager;
    private UsersService usersService;
    private CommunitiesService communitiesService;
    private GroupsService groupsService;
    private ProviderAccountsService providerAccountsService;

    @Inject
    public CreatePresenter(UploadManager uploadManager,
                           UsersService usersService,
                           CommunitiesService communitiesService,
                           GroupsService groupsService,
                           ProviderAccountsService providerAccountsService) {
        this.uploadManager = uploadManager;
        this.usersService = usersService;
        this.communitiesService = communitiesService;
        this.groupsService = groupsService;
        this.providerAccountsService = providerAccountsService;
    }

    @Override
    public void loadGroup(String id) {
        addDisposable(groupsService.getGroup(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::groupLoaded, view::groupLoadedError));
    }

    @Override
    public void create(String text, String title, String url, String label, File image, boolean callAll, boolean comments_enabled, String parent_id) {
        // All form values go into one UploadData that is queued as a new upload. The view receives
        // the Post that the upload manager emits.
        addDisposable(uploadManager.add(new UploadData(null, text, title, url, label, image, callAll, comments_enabled, parent_id), UploadManager.AddType.NEW)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<Post>() {
                    @Override
                    public void onNext(Post post) {
                        if (view != null) view.postingSuccess(post);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) view.postingFailed(t);
                    }
                }));
    }

    @Override
    public void updateFacebookToken(Observable<AccessToken> observable) {
        // The account is looked up once, from the cached user, when this method is called. Every
        // token emitted later updates that same account id.
        final ProviderAccount providerAccount = getCachedUser().provider("facebook");
        addDisposable(observable.observeOn(AndroidSchedulers.mainThread())
                .flatMap(s -> providerAccountsService.update(providerAccount.id, s.getToken()))
                .subscribeWith(new BaseObserver<User>() {
                    @Override
                    public void onNext(User user) {
                        if (view != null) view.facebookSuccess(user);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            t.printStackTrace();
                            view.facebookFailed(t);
                        }
                    }
                }));
    }

    @Override
    public void captureMedia(Observable<File> observable) {
        addDisposable(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(buildMediaSubscriber()));
    }

    @Override
    public void captureIntent(Observable<File> observable) {
        addDisposable(observable
                .subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(buildMediaSubscriber()));
    }

    @Override
    public boolean captureOnActivityResult(int requestCode, int resultCode, Intent data) {
        // The || chain short-circuits: helpers are tried in this order, and the first that returns
        // true stops the chain. A false result means none of them handled the request.
        return Camera.onActivityResult(requestCode, resultCode, data)
                || Video.onActivityResult(requestCode, resultCode, data)
                || VideoTrimmer.onActivityResult(requestCode, resultCode, data)
                || Gallery.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Builds a fresh observer on every call, so captureMedia and captureIntent never share one
     * observer between subscriptions.
     */
    protected BaseObserver<File> buildMediaSubscriber() {
        return new BaseObserver<File>() {
            @Override
            public void onNext(@NonNull File image) {
                if (view != null) view.mediaSuccess(image);
            }

            @Override
            public void onError(Throwable t) {
                if (view != null) view.mediaFailed(t);
            }
        };
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }
}
