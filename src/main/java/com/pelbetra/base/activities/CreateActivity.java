/*
 * Screen for composing a post: the user types a title and body with autocomplete suggestions,
 * optionally attaches one image or video, and toggles Twitter and Facebook sharing before
 * submitting through the presenter. The intent action decides how it starts: image, video and
 * gallery actions open the matching capture flow at once, and a system send intent fills the
 * fields and attaches any shared stream. Captured files pass through a storage-permission request
 * and, for videos, a trimmer before the presenter hands them back to mediaSuccess or mediaFailed.
 * The mediaFile field is shared state that decides whether several callbacks close the screen.
 */
package com.pelbetra.base.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.AutocompleteAdapter;
import com.pelbetra.base.contracts.CreateContract;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.ResponseError;
import com.pelbetra.base.models.User;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.rx.Camera;
import com.pelbetra.base.rx.FacebookAuthWriteObservable;
import com.pelbetra.base.rx.Gallery;
import com.pelbetra.base.rx.ReadExternalStoragePermission;
import com.pelbetra.base.rx.Video;
import com.pelbetra.base.rx.VideoTrimmer;
import com.pelbetra.base.utils.ActivityTransitions;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.FileUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.views.AutocompleteEditText;
import com.pelbetra.base.views.UserView;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class CreateActivity extends InjectedActivity<CreateContract.Presenter>
    implements MediaPlayer.OnPreparedListener, CreateContract.View, ActivityTransitioner {
  private static final String TAG = "create_activity_tag";
  public static final String POST_TYPE_TEXT = "text";
  public static final String POST_TYPE_VIDEO = "video";
  public static final String POST_TYPE_IMAGE = "image";
  public static final String POST_TYPE_GALLERY = "gallery";
  public static final String ACTION_TEXT = "com.pelbetra.base.ACTION_TEXT";
  public static final String ACTION_VIDEO = "com.pelbetra.base.ACTION_VIDEO";
  public static final String ACTION_IMAGE = "com.pelbetra.base.ACTION_IMAGE";
  public static final String ACTION_GALLERY = "com.pelbetra.base.ACTION_GALLERY";
  /**
   * Read by getPostType; it picks the capture source in recapture, and a missing extra means no
   * capture at all.
   */
  public static final String EXTRA_POST_TYPE = "create_activity_tag.post_type";
  /**
   * When non-empty, the group header is loaded and the id is passed to presenter.create.
   */
  public static final String EXTRA_GROUP_ID = "create_activity_tag.group_id";

  /**
   * The attached media; null means a text-only post. mediaSuccess restores the previous value when
   * a new file has an unsupported type.
   */
  protected @Nullable File mediaFile;
  protected @Nullable CallbackManager callbackManager;
  protected @Nullable ProgressDialog progressDialog;
  protected @Nullable ReadExternalStoragePermission storagePermission;
  /**
   * The share flags are flipped by twitter() and facebook(), drawn as icon tints, and sent along
   * in create().
   */
  protected boolean twitterShare;
  protected boolean facebookShare;
  /**
   * Blocks double submission; only postingFailed sets it back to false.
   */
  private boolean creating;
  /**
   * Host of the referring app for shared content, set only in externalIntent; otherwise it stays
   * null when passed to create.
   */
  protected @Nullable String source;
  protected AutocompleteAdapter autocompleteAdapter;

  @BindView(R.id.activity_create_user_group_info) protected TextView groupInfo;
  @BindView(R.id.activity_create_user_view) protected UserView userView;
  @BindView(R.id.activity_create_title) protected AutocompleteEditText title;
  @BindView(R.id.activity_create_body) protected AutocompleteEditText body;
  @BindView(R.id.activity_create_image_view) protected ImageView imageContentPreview;
  @BindView(R.id.activity_create_video_view) protected VideoView videoContentPreview;
  @BindView(R.id.activity_create_twitter) protected ImageView twitterImageView;
  @BindView(R.id.activity_create_facebook) protected ImageView facebookImageView;
  @BindView(R.id.activity_create_recycler_view) protected RecyclerView autocompleteRecycleView;
  /**
   * Both preview views in one list, so HIDE can clear them together before the matching one is
   * shown.
   */
  @BindViews({R.id.activity_create_image_view, R.id.activity_create_video_view})
  protected List<android.view.View> contentPreviewViews;

  @Inject AutocompletePresenter autocompletePresenter;

  static final ButterKnife.Action<android.view.View> HIDE = (view, index) -> {
    view.setVisibility(android.view.View.GONE);
  };

  public @interface CreateType {
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create);
    ButterKnife.bind(this);
    getViewComponent().inject(this);
    presenter.onViewAttached(this);
    // Signed out, the base class has already sent the user to the welcome screen.
    if (isFinishing()) return;
    setupActionBar();
    userView.setUser(presenter.getCachedUser());
    userView.setAccentColor(presenter.getCachedCommunity().getAccentColor());
    videoContentPreview.setOnPreparedListener(this);

    // One adapter serves both fields and the recycler view, so suggestions for either field appear
    // in the same list below them.
    autocompleteAdapter = new AutocompleteAdapter(this, presenter.getCachedCommunity().getAccentColor());
    body.setAdapter(autocompleteAdapter);
    body.setPresenter(autocompletePresenter);
    body.setRecycleView(autocompleteRecycleView);
    title.setAdapter(autocompleteAdapter);
    title.setPresenter(autocompletePresenter);
    title.setRecycleView(autocompleteRecycleView);
    autocompleteRecycleView.setAdapter(autocompleteAdapter);
    autocompleteRecycleView.setLayoutManager(new LinearLayoutManager(this));

    // Must exist before facebook() starts a permission request or onActivityResult forwards
    // results to it.
    callbackManager = CallbackManager.Factory.create();

    // The group line stays hidden unless an id is given; groupLoaded or groupLoadedError then
    // makes it visible.
    if (!TextUtils.isEmpty(getGroupId())) {
      presenter.loadGroup(getGroupId());
    }
    // Runs last because capture results fill the bound views and rely on the presenter being
    // attached.
    checkAction();
  }

  @Override public void onResume() {
    super.onResume();
    // Restarts the looping preview after returning; onPause stops it while the screen is hidden.
    videoContentPreview.start();
  }

  @Override public void onPause() {
    super.onPause();
    videoContentPreview.pause();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    videoContentPreview.setOnPreparedListener(null);
    videoContentPreview.stopPlayback();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      case R.id.post:
        create();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.create, menu);
    return true;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Close the screen when the capture was cancelled and no media has been picked yet
    boolean fromBackground =
        !presenter.captureOnActivityResult(requestCode, resultCode, data) && resultCode == RESULT_CANCELED && mediaFile ==
            null;
    // Any other result goes to the Facebook callback manager too, which completes a pending
    // publish-permission request.
    if (fromBackground) {
      finish();
    } else {
      callbackManager.onActivityResult(requestCode, resultCode, data);
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (storagePermission != null) {
      // storagePermission holds the request from the latest capture chain, so the grant result
      // reaches the observable that is waiting for it.
      storagePermission.permissionResult(requestCode, grantResults);
    }
  }

  @Override public void onPrepared(@android.support.annotation.NonNull MediaPlayer mediaPlayer) {
    // Loops the preview and sets the view's height to the video's pixel height, then lays it out
    // again.
    mediaPlayer.setLooping(true);
    videoContentPreview.getLayoutParams().height = mediaPlayer.getVideoHeight();
    videoContentPreview.requestLayout();
  }

  /**
   * Tapping the preview runs capture again for the same post type; text posts have no source, so
   * nothing happens.
   */
  @OnClick(R.id.activity_create_preview_container) public void preview() {
    recapture();
  }

  @OnClick(R.id.activity_create_twitter) public void twitter() {
    User user = presenter.getCachedUser();
    // Sharing needs a linked Twitter provider; without one a dialog is shown and the flag is left
    // unchanged.
    if (user.provider("twitter") == null) {
      new AlertDialog.Builder(this).setTitle(R.string.activity_create_share_on_twitter)
          .setMessage(R.string.activity_create_share_on_twitter_message)
          .setPositiveButton(R.string.okay, null)
          .show();
      return;
    }
    twitterShare = !twitterShare;

    if (twitterShare) {
      twitterImageView.setColorFilter(ContextCompat.getColor(this, R.color.twitter_blue));
    } else {
      twitterImageView.setColorFilter(null);
    }
  }

  @OnClick(R.id.activity_create_facebook) public void facebook() {
    // The flag is flipped first; each failure path below sets it back to false.
    facebookShare = !facebookShare;

    if (facebookShare) {
      AccessToken accessToken = AccessToken.getCurrentAccessToken();
      if (isValidToken(accessToken)) {
        // Without publish_actions, a progress dialog that cannot be cancelled stays up while the
        // presenter runs the permission request; facebookSuccess or facebookFailed dismisses it.
        if (!accessToken.getPermissions().contains("publish_actions")) {
          progressDialog = ProgressDialog.show(this, null, "Loading", true, false);
          presenter.updateFacebookToken(
              new FacebookAuthWriteObservable(this, callbackManager).requestPublishPermission());
        } else {
          facebookImageView.setColorFilter(ContextCompat.getColor(this, R.color.facebook_blue));
        }
      } else {
        // No linked Facebook provider or no current token: undo the toggle and explain why.
        facebookShare = false;
        new AlertDialog.Builder(this).setTitle(R.string.activity_create_share_on_facebook)
            .setMessage(R.string.activity_create_share_on_facebook_message)
            .setPositiveButton(R.string.okay, null)
            .show();
      }
    } else {
      facebookImageView.setColorFilter(null);
    }
  }

  @Override public void groupLoaded(Group group) {
    groupInfo.setVisibility(android.view.View.VISIBLE);
    groupInfo.setText(getString(R.string.activity_create_info, group.getName()));
  }

  @Override public void groupLoadedError(Throwable error) {
    groupInfo.setVisibility(android.view.View.VISIBLE);
    groupInfo.setText(getString(R.string.activity_create_info_error));
  }

  @Override public void mediaSuccess(File file) {
    // Both previews are hidden first, so only the one matching the new file becomes visible.
    ButterKnife.apply(contentPreviewViews, HIDE);
    // Kept so an unsupported file leaves the earlier attachment in place.
    File previousFile = mediaFile;
    mediaFile = file;
    String type = FileUtils.getMimeType(file);

    // Matches by substring, so a type such as "image/jpeg" takes this branch and "video/mp4" the
    // next one.
    if (type.contains("image/")) {
      imageContentPreview.setVisibility(android.view.View.VISIBLE);
      Glide.with(this).load(Uri.fromFile(file)).into(imageContentPreview);
    } else if (type.contains("video/")) {
      videoContentPreview.setVisibility(android.view.View.VISIBLE);
      videoContentPreview.setVideoPath(mediaFile.getAbsolutePath());
      videoContentPreview.requestFocus();
      videoContentPreview.start();
    } else {
      // With the old file restored, mediaFailed closes the screen only if nothing was attached
      // before.
      mediaFile = previousFile;
      mediaFailed(new Throwable("Invalid file type"));
    }
  }

  @Override public void mediaFailed(Throwable error) {
    showToast(error.getMessage());
    // When the first capture fails and nothing is attached, the screen has nothing to show and
    // closes.
    if (mediaFile == null) {
      finish();
    }
  }

  @Override public void postingSuccess(Post post) {
    // Media posts already closed the screen in create(), so only text posts close here.
    if (mediaFile == null) {
      finish();
    }
  }

  @Override public void postingFailed(Throwable error) {
    // Allows another try after a failure and shows the first parsed error message.
    creating = false;
    showToast(ResponseError.parse(error).first());
  }

  @Override public void facebookSuccess(User user) {
    // Posted to the UI thread because it dismisses the dialog and tints a view.
    runOnUiThread(() -> {
      progressDialog.dismiss();
      facebookImageView.setColorFilter(ContextCompat.getColor(this, R.color.facebook_blue));
    });
  }

  @Override public void facebookFailed(Throwable error) {
    runOnUiThread(() -> {
      progressDialog.dismiss();
      facebookShare = false;
      facebookImageView.setColorFilter(null);
      showToast(error.getMessage());
    });
  }

  private void create() {
    if (creating) {
      return;
    }
    creating = true;
    presenter.create(title.getText().toString(), body.getText().toString(), null, getGroupId(), mediaFile,
        twitterShare,
        facebookShare, source);
    // With media attached the screen closes right after the hand-off; text posts stay open until
    // postingSuccess or postingFailed.
    if (mediaFile != null) {
      finish();
    }
  }

  private void setupActionBar() {
    if (getSupportActionBar() == null) {
      return;
    }
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  private void checkAction() {
    String action = getIntent().getAction();

    // ACTION_TEXT and unknown actions fall to default and leave an empty form for typing.
    switch (action) {
      case ACTION_IMAGE:
      case ACTION_VIDEO:
      case ACTION_GALLERY:
        recapture();
        break;
      case Intent.ACTION_SEND:
        externalIntent();
        break;
      default:
        break;
    }
  }

  private void recapture() {
    Observable<File> source;

    switch (getPostType()) {
      case POST_TYPE_IMAGE:
        source = Camera.get(this);
        break;
      case POST_TYPE_VIDEO:
        source = Video.get(this);
        break;
      case POST_TYPE_GALLERY:
        source = Gallery.get(this);
        break;
      // Text or missing post type: no source, so no capture starts.
      default:
        source = null;
    }

    if (source != null) {
      // Each picked file first goes through a storage-permission request, kept in a field so
      // onRequestPermissionsResult can route the answer to it.
      source = source.flatMap(file -> {
        storagePermission = new ReadExternalStoragePermission(this, file);
        return storagePermission.request();
      }).flatMap(file -> {
        String type = FileUtils.getMimeType(file);
        // Videos go through the trimmer; any other file passes on unchanged.
        if (type.contains("video/")) {
          return VideoTrimmer.get(this, file.getAbsolutePath());
        }
        return Observable.just(file);
      });
      presenter.captureMedia(source);
    }
  }

  private void externalIntent() {
    // Sharing into the app needs a stored access token; without one the user is sent to the
    // welcome screen instead.
    if (TextUtils.isEmpty(getAppComponent().preferences().getAccessToken())) {
      startActivity(IntentFactory.welcome(this));
      finish();
    } else {
      Bundle extras = getIntent().getExtras();
      // Subject fills the title and text fills the body, each defaulting to empty when absent.
      title.setText(extras.getString(Intent.EXTRA_SUBJECT, ""));
      body.setText(extras.getCharSequence(Intent.EXTRA_TEXT, ""));
      // getReferrer exists only from API 22, hence the guard; its host becomes the post's source.
      if (AndroidUtils.canTarget(22)) {
        Uri referrer = getReferrer();
        if (referrer != null) {
          source = referrer.getHost();
        }
      }

      // A shared stream is resolved to a file and permission-checked, but unlike recapture it is
      // not trimmed.
      if (extras.get(Intent.EXTRA_STREAM) != null) {
        Uri uri = (Uri) extras.get(Intent.EXTRA_STREAM);
        Observable<File> source = FileUtils.getRealUri(getApplicationContext().getContentResolver(), uri)
            .flatMap(file -> {
              storagePermission = new ReadExternalStoragePermission(this, file);
              return storagePermission.request();
            });
        presenter.captureIntent(source);
      }
    }
  }

  private String getPostType() {
    // Returns "" when the extra is absent, so switches on it fall to their default case.
    return getIntent().hasExtra(EXTRA_POST_TYPE) ? getIntent().getStringExtra(EXTRA_POST_TYPE) : "";
  }

  private String getGroupId() {
    return getIntent().hasExtra(EXTRA_GROUP_ID) ? getIntent().getStringExtra(EXTRA_GROUP_ID) : "";
  }

  private boolean isValidToken(AccessToken accessToken) {
    // Valid means the user has a linked Facebook provider and a current token exists; the token's
    // permissions are checked by the caller.
    return presenter.getCachedUser().provider("facebook") != null && accessToken != null;
  }

  /**
   * Slides up on entry and slides down on exit.
   */
  @Nullable @Override public CustomTransition onTransitionIn() {
    return ActivityTransitions.slideUpEnter();
  }

  @Nullable @Override public CustomTransition onTransitionOut() {
    return ActivityTransitions.slideDownExit();
  }
}
