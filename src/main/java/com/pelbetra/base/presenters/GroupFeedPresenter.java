/*
 * Drives a paged feed of root posts for one group. onViewAttached stores the group id and starts
 * listenForChanges, which merges Post.stream with upload-manager creations, keeps only root posts
 * of this group and hands each one to the view to add or update. loadMorePosts fetches the page
 * after maxId while canLoadMore is true. reload resets paging, clears subscriptions, listens again
 * and fetches the first page.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.GroupFeedContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PostsService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class GroupFeedPresenter extends BasePresenter<GroupFeedContract.View> implements GroupFeedContract.Presenter {

	private String groupId;
	/**
	 * Paging cursor holding the id of the last post on the latest page; null asks for the first
	 * page.
	 */
	private String maxId;

	/**
	 * Becomes false once a page comes back null or empty, which stops loadMorePosts until reload
	 * or a new attach.
	 */
	private boolean canLoadMore;

	@NonNull
	private UploadManager uploadManager;
	@NonNull
	private CommunitiesService communitiesService;
	@NonNull
	private PostsService postsService;

	@Inject
	public GroupFeedPresenter(@NonNull UploadManager uploadManager,
	                          @NonNull CommunitiesService communitiesService,
	                          @NonNull PostsService postsService) {
		this.uploadManager = uploadManager;
		this.communitiesService = communitiesService;
		this.postsService = postsService;
	}

	@Override
	public void onViewAttached(GroupFeedContract.View view, String groupId) {
		super.onViewAttached(view);

		this.groupId = groupId;
		this.canLoadMore = true;

		listenForChanges();
	}

	@Override
	public void listenForChanges() {
		// mergeDelayError keeps both sources emitting if one fails, and delivers the error only
		// after the other source terminates.
		Observable observable = Observable.mergeDelayError(
				Post.stream,
				uploadManager.getRxCreate())
				.filter(object -> {
					// The merged Observable is raw, so each item is cast to Post before filtering.
					Post post = (Post) object;

					return post.belongsToGroup(groupId) && post.isRoot();
				})
				.observeOn(AndroidSchedulers.mainThread());

		Consumer<Post> addOrUpdatePost = view::addOrUpdatePost;

		addDisposable(observable.subscribe(addOrUpdatePost, (Consumer<Throwable>) view::onError));
	}

	@Override
	public void loadMorePosts() {
		if (canLoadMore) {
			Observable<List<Post>> observable = postsService.listPostsForGroup(groupId, maxId)
					.observeOn(AndroidSchedulers.mainThread());

			Consumer<List<Post>> onPostsLoaded = (List<Post> posts) -> {
				view.displayPosts(posts);
				setMaxId(posts);
			};

			addDisposable(observable.subscribe(onPostsLoaded,
					view::onError));
		}
	}

	@Override
	public void reload() {
		maxId = null;
		canLoadMore = true;
		clearDisposables();
		// After clearDisposables, the listener is subscribed again so the feed keeps receiving
		// live post changes.
		listenForChanges();

		// maxId was just reset to null, so this fetches the first page.
		Observable<List<Post>> observable = postsService.listPostsForGroup(groupId, maxId)
				.observeOn(AndroidSchedulers.mainThread());

		Consumer<List<Post>> onPostsLoaded = (List<Post> posts) -> {
			setMaxId(posts);

			view.onReloadComplete();
			view.displayPosts(posts);
		};

		addDisposable(observable.subscribe(onPostsLoaded,
				view::onError));
	}

	@Override
	public Community getCachedCommunity() {
		return communitiesService.getCurrentCommunityBlocking();
	}

	/**
	 * Example: a page [a, b, c] sets maxId to c's id and keeps loading on. A null or empty page
	 * sets maxId to null and sets canLoadMore to false.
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
