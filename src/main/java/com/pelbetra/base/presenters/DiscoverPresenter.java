/*
 * Loads discovery content in pages and toggles follows on users. getContent turns a type string
 * into a ContentType, picks which post, user and hashtag requests to make, zips the three lists,
 * and lets checkIds decide whether to pass them on or send empty lists instead. The ids map works
 * as a cursor: its entries go into each request and, when a page is accepted, are overwritten with
 * the last item ids. Results are observed on the Android main thread, and each subscription is
 * registered through addDisposable.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.DiscoverContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Hashtag;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.FollowsService;
import com.pelbetra.base.services.HashtagsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DiscoverPresenter extends BasePresenter<DiscoverContract.View> implements DiscoverContract.Presenter {

    private FollowsService followsService;
    private HashtagsService hashtagsService;
    private PostsService postsServices;
    private UsersService usersService;
    private CommunitiesService communitiesService;

    @Inject
    public DiscoverPresenter(@NonNull FollowsService followsService, @NonNull HashtagsService hashtagsService,
                             @NonNull PostsService postsServices, @NonNull UsersService usersService,
                             @NonNull CommunitiesService communitiesService) {
        this.followsService = followsService;
        this.hashtagsService = hashtagsService;
        this.postsServices = postsServices;
        this.usersService = usersService;
        this.communitiesService = communitiesService;
    }

    @Override
    public void followUser(User user) {
        // Unfollows when the user is already followed and follows otherwise. Once that call
        // completes, the user is fetched again by id, so the view gets the server's updated state
        // rather than the object passed in.
        addDisposable((user.isFollowing() ? followsService.unfollow(user) : followsService.follow(user))
            .andThen(usersService.user(user.id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::updateUser, view::onError));
    }

    @Override
    public void getContent(String type, Map<String, String> ids, boolean replace) {
        ContentType contentType = translateType(type);

        // zip waits for one list from each of the three sources and combines them. An error from
        // any source goes to view.onError, and no data is shown.
        Observable<DiscoverData> call = Observable.zip(
            getPosts(contentType, ids.get("post")),
            getUsers(contentType, ids.get("user")),
            getHashtags(contentType, ids.get("tag")),
            (p, u, h) -> {
                DiscoverData data;
                // Example: ids has post=p1, the posts page ends with p2, and users and tags are
                // empty. checkIds returns true, post becomes p2, and the lists are passed on. Had
                // the posts page ended with p1, the view would get three empty lists along with
                // the unchanged ids map.
                if (checkIds(p, u, h, ids)) {
                    if (p.size() > 0) {
                        // This updates the same ids map the caller passed in, so the caller sees
                        // the new cursors as well as DiscoverData.
                        ids.put("post", ListUtils.last(p).id);
                    }
                    if (u.size() > 0) {
                        ids.put("user", ListUtils.last(u).id);
                    }
                    if (h.size() > 0) {
                        ids.put("tag", ListUtils.last(h).id);
                    }

                    data = new DiscoverData(p, u, h, ids);
                }
                else {
                    data = new DiscoverData(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), ids);
                }
                return data;
            })
            .observeOn(AndroidSchedulers.mainThread());

        addDisposable(call.subscribe(d -> view.displayData(d, replace), view::onError));
    }

    /**
     * Each content type has its own posts call, with the post cursor as the first argument and
     * null as the second.
     */
    private Observable<List<Post>> getPosts(ContentType type, String post) {
        switch (type) {
            case VERIFIED: return postsServices.getVerifiedPosts(post, null);
            case FEATURED: return postsServices.getFeaturedPosts(post, null);
            case TRENDING: return postsServices.getTrendingPosts(post, null);
            case NEW: return postsServices.getNewPosts(post, null);
            case ALL_TIME: return postsServices.getAllTimePosts(post, null);
            default: throw new IllegalArgumentException();
        }
    }

    /**
     * FEATURED and NEW request no users. They emit a single empty list, so zip still gets one
     * emission from this source.
     */
    private Observable<List<User>> getUsers(ContentType type, String user) {
        switch (type) {
            case VERIFIED: return usersService.getVerifiedUsers(user, null, 5);
            case FEATURED: return Observable.just(new ArrayList<>());
            case TRENDING: return usersService.getTrendingUsers(user, null, 5);
            case NEW: return Observable.just(new ArrayList<>());
            case ALL_TIME: return usersService.getAllTimeUsers(user, null, 5);
            default: throw new IllegalArgumentException();
        }
    }

    /**
     * Only TRENDING, NEW and ALL_TIME request hashtags; VERIFIED and FEATURED emit one empty list.
     */
    private Observable<List<Hashtag>> getHashtags(ContentType type, String tag) {
        switch (type) {
            case VERIFIED: return Observable.just(new ArrayList<>());
            case FEATURED: return Observable.just(new ArrayList<>());
            case TRENDING: return hashtagsService.getTrendingTags(tag, null, 5);
            case NEW: return hashtagsService.getNewTags(tag, null, 5);
            case ALL_TIME: return hashtagsService.getAllTimeTags(tag, null, 5);
            default: throw new IllegalArgumentException();
        }
    }

    /**
     * The result starts true when the last post is null or its id differs from the stored post
     * cursor; a missing post entry counts as different, since equals(null) is false. It is then
     * set back to false if the last user's or the last tag's id equals its stored cursor, so a
     * repeated user or tag page outweighs a new post page.
     */
    boolean checkIds(List<Post> p, List<User> u, List<Hashtag> h, Map<String, String> ids) {
        boolean stop = false;

        if (ListUtils.last(p) == null || !ListUtils.last(p).id.equals(ids.get("post"))) {
            stop = true;
        }
        if (ListUtils.last(u) != null && ListUtils.last(u).id.equals(ids.get("user"))) {
            stop = false;
        }
        if (ListUtils.last(h) != null && ListUtils.last(h).id.equals(ids.get("tag"))) {
            stop = false;
        }
        return stop;
    }

    /**
     * Maps the five lower-case type strings to ContentType; any other string leaves the result
     * null.
     */
    ContentType translateType(String type) {
        ContentType contentType = null;
        switch (type) {
            case "verified": contentType = ContentType.VERIFIED; break;
            case "featured": contentType = ContentType.FEATURED; break;
            case "trending": contentType = ContentType.TRENDING; break;
            case "new": contentType = ContentType.NEW; break;
            case "all-time": contentType = ContentType.ALL_TIME; break;
        }
        return contentType;
    }

    @Override
    public Community getCachedCommunity() {
        return communitiesService.getCurrentCommunityBlocking();
    }

    protected enum ContentType {
        VERIFIED, FEATURED, TRENDING, NEW, ALL_TIME
    }

    /**
     * Bundle handed to the view: the three lists plus the ids map holding the cursors after this
     * load.
     */
    public static class DiscoverData {
        public final List<Post> posts;
        public final List<User> users;
        public final List<Hashtag> tags;
        public final Map<String, String> ids;

        public DiscoverData(List<Post> posts, List<User> users, List<Hashtag> tags, Map<String, String> ids) {
            this.posts = posts;
            this.users = users;
            this.tags = tags;
            this.ids = ids;
        }
    }
}
