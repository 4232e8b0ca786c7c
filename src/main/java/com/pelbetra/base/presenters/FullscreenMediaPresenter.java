/*
 * Loads one post by id and tells the attached view how to show it, based on the post's type.
 * onViewAttached must run before loadPost, because it stores the id that loadPost asks the posts
 * service for. Results are observed on the Android main thread, errors go to view.onError, and the
 * subscription is handed to addDisposable.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.FullscreenMediaContract;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.services.PostsService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class FullscreenMediaPresenter extends BasePresenter<FullscreenMediaContract.View> implements FullscreenMediaContract.Presenter {
	@NonNull
	private PostsService postsService;

	/**
	 * Set only in onViewAttached, so it stays null until the view is attached.
	 */
	private String postId;

	@Inject
	public FullscreenMediaPresenter(@NonNull PostsService postsService) {
		this.postsService = postsService;
	}

	@Override
	public void onViewAttached(FullscreenMediaContract.View view, String postId) {
		super.onViewAttached(view);

		this.postId = postId;
	}

	@Override
	public void loadPost() {
		Observable<Post> observable = postsService.post(postId)
				.observeOn(AndroidSchedulers.mainThread());

		Consumer<Post> onPostLoaded = (Post post) -> {
			// This is a String switch: "video" and "live" fall through to the same video display,
			// and every other type goes to onNonMediaPostLoaded.
			switch (post.postType) {
				case "image":
					view.displayImagePost(post);
					break;
				case "video":
				case "live":
					view.displayVideoPost(post);
					break;
				default:
					view.onNonMediaPostLoaded();
			}
		};

		addDisposable(observable.subscribe(onPostLoaded,
				view::onError));
	}
}
