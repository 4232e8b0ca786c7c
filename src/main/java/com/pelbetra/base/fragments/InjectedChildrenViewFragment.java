/*
 * Base for fragments with a comment bar, adding reply and media handling on top of the post
 * interaction defaults. A subclass supplies the bar, the community and the user, then calls
 * setupCommentBar. That call gives the bar autocomplete, animations, this listener and upload
 * progress. selectMedia starts a camera, video, gallery or GIF flow by button id, and picked files
 * pass through buildMediaSubscriber into the bar, while a GIF comes back through onActivityResult
 * to onGiphySelected. Media subscriptions live in a private composite that onDestroy clears along
 * with the bar's progress subscription.
 */
package com.pelbetra.base.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.muehlemann.giphy.GiphyActivity;
import com.muehlemann.giphy.GiphyLibrary;
import com.pelbetra.base.R;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.extensions.PostMenuExtension;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.presenters.HoneycommbPresenter;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.rx.Camera;
import com.pelbetra.base.rx.Gallery;
import com.pelbetra.base.rx.ReadExternalStoragePermission;
import com.pelbetra.base.rx.Video;
import com.pelbetra.base.rx.VideoTrimmer;
import com.pelbetra.base.services.SearchService;
import com.pelbetra.base.utils.FileUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.CommentBarView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;

public abstract class InjectedChildrenViewFragment<P extends HoneycommbPresenter> extends InjectedInteractionFragment<P>
    implements CommentBarView.CommentBarActions, PostMenuExtension.OnMenuClickListener,
    GiphyLibrary.Listener {

  protected ReadExternalStoragePermission storagePermission;
  protected GiphyLibrary gifLibrary;
  public void onPostFlagged(Post post) {}

  public void onPostDeleted(Post post) {}

  public void onPostLiked(Post post) {}

  public abstract Community getCurrentCommunity();

  public abstract User getCurrentUser();

  @Inject SearchService searchService;
  @Inject UploadManager uploadManager;
  @Inject Config config;

  private CompositeDisposable subscriptions = new CompositeDisposable();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    gifLibrary = new GiphyLibrary();
  }

  /**
   * Every activity result is passed to each media helper and to the GIF library before the
   * superclass. The GIF picker started in selectMedia reports back only through this path,
   * reaching onGiphySelected through gifLibrary.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Camera.onActivityResult(requestCode, resultCode, data);
    Video.onActivityResult(requestCode, resultCode, data);
    VideoTrimmer.onActivityResult(requestCode, resultCode, data);
    Gallery.onActivityResult(requestCode, resultCode, data);
    gifLibrary.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    getCommentBar().unsubscribeProgress();
    subscriptions.clear();
  }

  @Override public void onCommentClicked(Post post, View v, boolean keyboard) {
    // Instead of opening the post screen as the base class does, this opens the reply in this
    // fragment's comment bar. The reply is addressed to the id from getReplyToId and prefilled
    // with a mention, so replying to a post by "ann" starts the text as "@ann ". Locale.US keeps
    // the format independent of the device locale.
    getCommentBar().showReplyView(getReplyToId(post), post.user.getUsername(), String.format(Locale.US, "@%s ", post.user.getUsername()));
  }

  protected void setupCommentBar() {
    getCommentBar().setUpView(new AutocompletePresenter(searchService),
        getCurrentCommunity().getAccentColor());
    getCommentBar().setBarAnimations(
        new CommentBarView.BarAnimations(new Handler(Looper.getMainLooper()), Resources.getSystem()
            .getDisplayMetrics().widthPixels));
    getCommentBar().setListener(this);
    // This subscription is undone by unsubscribeProgress in onDestroy.
    getCommentBar().subscribeProgress(uploadManager);
  }

  protected abstract CommentBarView getCommentBar();

  @Override public void onMenuClicked(Post post) {
    PostMenuExtension.showPostMenu(getActivity(), post, getCurrentUser(), getCurrentCommunity(), this)
          .show();
  }

  @Override public void selectMedia(int mediaType) {
    switch (mediaType) {
      case R.id.btn_photo:
        subscriptions.add(Camera.get(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(buildMediaSubscriber()));
        break;

      case R.id.btn_video:
        subscriptions.add(Video.get(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(buildMediaSubscriber()));
        break;

      // The gallery path first requests read storage permission for the chosen file, then sends
      // videos through the trimmer. Other files pass on unchanged.
      case R.id.btn_gallery:
        subscriptions.add(Gallery.get(this)
            .flatMap(file -> {
              storagePermission = new ReadExternalStoragePermission(getActivity(), file);
              return storagePermission.request();
            })
            .flatMap(file -> {
              if (FileUtils.getMimeType(file).contains("video/")) {
                return VideoTrimmer.get(getActivity(), file.getAbsolutePath());
              }

              return Observable.just(file);
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(buildMediaSubscriber()));
        break;

      case R.id.btn_gif:
        // The GIF picker is a separate activity started with request code 1001 and the configured
        // API key. The chosen GIF returns through onActivityResult to the listener set here.
        gifLibrary.listener = this;
        Intent intent = new Intent(getActivity(), GiphyActivity.class);
        intent.putExtra("api_key", config.getGiphyKey());
        startActivityForResult(intent, 1001);
        AnalyticsUtils.log("giphy_viewed");
        break;
    }
  }

  @Override public void onEditPost(Post post) {
    startActivity(IntentFactory.editPost(getActivity(), post));
  }

  @Override public void onGiphySelected(String s) {
    getCommentBar().setGif(s);
  }

  /*
   *
   * For replies, returns the parent id if it is set,
   * otherwise the id of the parent post if there is one;
   * in all other cases returns the post's own id
   *
   */
  private static String getReplyToId(Post post) {

    // For example, a reply with an empty parentId whose parent object has id "p1" resolves to
    // "p1", and a top-level post resolves to its own id.
    if (post.isReply() && !TextUtils.isEmpty(post.parentId)) {
      return post.parentId;

    } else if (post.isReply() && post.getParent() != null &&
        !TextUtils.isEmpty(post.getParent().id)) {
      return post.getParent().id;
    }

    return post.id;
  }

  protected BaseObserver<File> buildMediaSubscriber() {
    return new BaseObserver<File>() {
      @Override public void onNext(@NonNull File file) {

        String mimeType = FileUtils.getMimeType(file);
        // Types are matched by substring of the MIME type, so any image/ or video/ subtype is
        // accepted. Anything else is reported through onError, the same way a stream failure is.
        if (mimeType.contains("image/")) {
          getCommentBar().setMedia(file, CommentBarView.FileType.IMAGE);
        } else if (mimeType.contains("video/")) {
          getCommentBar().setMedia(file, CommentBarView.FileType.VIDEO);
        } else {
          onError(new Throwable("Invalid file type"));
        }
      }

      @Override public void onError(Throwable e) {
        // Errors without a message are dropped, so no toast appears for them.
        if (!TextUtils.isEmpty(e.getMessage())) {
          showToast(e.getMessage());
        }
      }
    };
  }
}
