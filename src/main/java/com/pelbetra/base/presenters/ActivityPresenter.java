/*
 * Presenter for the activity screen. It turns service streams into view callbacks, and it hands
 * other streams back to the caller unsubscribed. onViewAttached must run first: it stores the view
 * that later subscriptions call, and it subscribes to the app-wide event stream. getActivity and
 * getActivityUnreadCount subscribe themselves, switch results to the main thread and register the
 * subscription with the base class, so onViewDestroyed disposes them. follow, unfollow, like,
 * unlike, getPost and batchAction return their streams unsubscribed, so the caller owns threading
 * and disposal.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.contracts.ActivityContract;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.ActivityUnreadCount;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.services.ActivitiesService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.LikesService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class ActivityPresenter extends BasePresenter<ActivityContract.View> implements ActivityContract.Presenter {

    private CommunitiesService communitiesService;
    private ActivitiesService activitiesService;
    private FollowsService followsService;
    private LikesService likeService;
    private PostsService postsService;
    private UsersService usersService;

    @Inject
    public ActivityPresenter(CommunitiesService communitiesService,
                             ActivitiesService activitiesService,
                             FollowsService followsService,
                             LikesService likeService,
                             PostsService postsService,
                             UsersService usersService) {
        this.communitiesService = communitiesService;
        this.activitiesService = activitiesService;
        this.followsService = followsService;
        this.likeService = likeService;
        this.postsService = postsService;
        this.usersService = usersService;
    }

    @Override
    public void onViewAttached(ActivityContract.View view) {
        super.onViewAttached(view);

        // Only ACTIVITY_UPDATE events pass the filter, and observeOn moves delivery to the main
        // thread so the view callbacks can touch the UI.
        Observable<ApplicationEvent> activityStream =
                PotatoApplication.stream.filter(event -> event == ApplicationEvent.ACTIVITY_UPDATE)
                        .observeOn(AndroidSchedulers.mainThread());

        // Every matching event shows the bubble with true; nothing here hides it again. An error
        // ends this subscription and goes to view.onError.
        addDisposable(activityStream.subscribe(event -> view.showActivityBubble(true), view::onError));
    }

    /**
     * lastId is passed to the service for paging. loadingMore is not used in the request and is
     * only handed back to onActivityLoaded, so the view can tell an appended page from a fresh
     * load.
     */
    @Override
    public void getActivity(String type, String lastId, final boolean loadingMore) {
        Observable<List<ActivityGroup>> lazyActivityGroups = activitiesService.getActivity(type, lastId)
                .observeOn(AndroidSchedulers.mainThread());
        addDisposable(
                lazyActivityGroups.subscribe(activities -> view.onActivityLoaded(activities, loadingMore),
                        view::onError)
        );
    }

    @Override
    public void getActivityUnreadCount() {
        Observable<ActivityUnreadCount> unreadCount = activitiesService.getActivityUnreadCount()
                .observeOn(AndroidSchedulers.mainThread());
        addDisposable(unreadCount.subscribe(view::onActivityCountLoaded, view::onError));
    }

    /**
     * andThen subscribes to the user lookup only after the follow call completes, so the user is
     * fetched again after the change. If the follow fails, the lookup never runs and the error
     * reaches the subscriber.
     */
    @Override
    public Flowable<User> follow(User user) {
        return followsService.follow(user).andThen(usersService.user(user.id));
    }

    @Override
    public Flowable<User> unfollow(User user) {
        return followsService.unfollow(user).andThen(usersService.user(user.id));
    }

    @Override
    public Observable<Post> getPost(String postId) {
        return postsService.post(postId);
    }

    @Override
    public Observable<Post> like(Post post) {
        return likeService.like(post);
    }

    @Override
    public Observable<Post> unlike(Post post) {
        return likeService.unlike(post);
    }

    @Override
    public Observable<List<ActivityGroup>> batchAction(List<String> activityFields, List<String> activityTypes, List<String> activityTypeSubjects) {
        return activitiesService.activityBatchAction(activityFields, activityTypes, activityTypeSubjects);
    }

    /**
     * Returns a Community directly rather than a stream, through the service's blocking getter, so
     * the result is produced on the calling thread.
     */
    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }
}
