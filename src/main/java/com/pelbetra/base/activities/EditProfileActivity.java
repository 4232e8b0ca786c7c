/*
 * Profile editor screen: it asks the presenter for the user, and each displayUser call redraws the
 * fields and rebuilds one click stream per editable item. The icon and cover streams open an
 * ImageChooserDialog, show a progress dialog, scale the picked file and hand it to the presenter.
 * The text streams open an edit dialog prefilled from the user and pass the entered value on. All
 * streams are registered with addDisposable and cleared at the next displayUser, so only the
 * latest user's values are offered.
 */
package com.pelbetra.base.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.pelbetra.base.R;
import com.pelbetra.base.contracts.EditProfileContract;
import com.pelbetra.base.dialogs.EditTextDialogBuilder;
import com.pelbetra.base.dialogs.ImageChooserDialog;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.BitmapUtils;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;

public class EditProfileActivity extends InjectedActivity<EditProfileContract.Presenter>
        implements EditProfileContract.View {

    /**
     * Passed to BitmapUtils.createScaledImageFile as the size limit for icon and cover images.
     */
    private static final int IMAGE_MAX_DIMENSION = 1280;

    @BindView(R.id.edit_profile_cover_image_container)
    protected View coverImageContainer;
    @BindView(R.id.edit_profile_cover_image)
    protected ImageView coverImage;
    @BindView(R.id.edit_profile_icon_container)
    protected View iconContainer;
    @BindView(R.id.edit_profile_icon)
    protected AppCompatRoundedImageView icon;
    @BindView(R.id.edit_profile_name)
    protected TextView name;
    @BindView(R.id.edit_profile_name_button)
    protected AppCompatImageButton nameButton;
    @BindView(R.id.edit_profile_biography)
    protected TextView biography;
    @BindView(R.id.edit_profile_biography_button)
    protected AppCompatImageButton biographyButton;
    @BindView(R.id.edit_profile_twitter)
    protected TextView twitter;
    @BindView(R.id.edit_profile_twitter_button)
    protected AppCompatImageButton twitterButton;
    @BindView(R.id.edit_profile_instagram)
    protected TextView instagram;
    @BindView(R.id.edit_profile_instagram_button)
    protected AppCompatImageButton instagramButton;
    @BindView(R.id.edit_profile_facebook)
    protected TextView facebook;
    @BindView(R.id.edit_profile_facebook_button)
    protected AppCompatImageButton facebookButton;

    /**
     * Created when an image file is emitted and cleared by dismissProgressDialog; null means no
     * progress dialog is showing.
     */
    protected ProgressDialog progressDialog;
    /**
     * Holds the latest chooser so onActivityResult can forward results to it. It is replaced on
     * every image click and never reset to null.
     */
    protected ImageChooserDialog imageChooserDialog;

    /**
     * Used by flatMap, so each picked file is swapped for the observable of its scaled copy.
     */
    private Function<File, Observable<File>> imageReducer = file ->
            BitmapUtils.createScaledImageFile(EditProfileActivity.this, file, IMAGE_MAX_DIMENSION);

    /**
     * Shows the upload progress as soon as an image is picked, before scaling. displayUser, or a
     * failed scaling, dismisses it.
     */
    private Consumer<File> imageUploadProgressAction = file ->
            progressDialog = ProgressDialog.show(EditProfileActivity.this, null, getString(R.string.uploading_ellipsis));

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        // Injection fills presenter, so it must come before onViewAttached and loadUser.
        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The user arrives later through displayUser, which is what wires up the click streams.
        presenter.loadUser();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Once any chooser has been created, every result goes to it and none reaches super.
        if (imageChooserDialog != null) {
            imageChooserDialog.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void displayUser(final User user) {
        // Disposes the previous streams first, so handlers holding the old user's values are
        // replaced, not kept alongside the new ones.
        clearDisposables();
        dismissProgressDialog();
        populateUserInfo(user);
        setupIconObservable();
        setupCoverImageObservable();
        // The text streams take the user so each dialog opens prefilled with the values shown now.
        setupNameClickObservable(user);
        setupBiographyObservable(user);
        setupTwitterObservable(user);
        setupInstagramObservable(user);
        setupFacebookObservable(user);
    }

    @Override
    public void onUserUpdated() {

    }

    /**
     * Step order matters here. The progress dialog is shown on the main thread before scaling
     * starts. An error at any stage dismisses the progress dialog and ends the stream, so icon
     * clicks do nothing more until the next displayUser subscribes again.
     */
    public void setupIconObservable() {
        // A click on either the container or the icon itself opens the chooser.
        addDisposable(Observable.merge(RxView.clicks(iconContainer), RxView.clicks(icon))
                .switchMap(o -> {
                    // switchMap drops the previous chooser's stream when a new click arrives, so
                    // only the newest chooser's file goes on to be scaled and uploaded.
                    imageChooserDialog = new ImageChooserDialog(this);
                    return imageChooserDialog.show();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(imageUploadProgressAction)
                .flatMap(imageReducer)
                .doOnError(e -> dismissProgressDialog())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(presenter::updateIcon, this::onError));
    }

    /**
     * The same pipeline as setupIconObservable, fed by cover clicks, with the scaled file going to
     * presenter.updateCoverImage.
     */
    public void setupCoverImageObservable() {
        addDisposable(Observable.merge(RxView.clicks(coverImageContainer), RxView.clicks(coverImage))
                .switchMap(o -> {
                    imageChooserDialog = new ImageChooserDialog(this);
                    return imageChooserDialog.show();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(imageUploadProgressAction)
                .flatMap(imageReducer)
                .doOnError(e -> dismissProgressDialog())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(presenter::updateCoverImage, this::onError));
    }

    /**
     * Opens a single-line dialog with person-name input and capitalised words, prefilled with the
     * name captured when this stream was built. The entered text reaches presenter.updateName on
     * the main thread.
     */
    public void setupNameClickObservable(final User user) {
        addDisposable(Observable.merge(RxView.clicks(name), RxView.clicks(nameButton))
                .switchMap(o -> new EditTextDialogBuilder(this).title(getString(R.string.name))
                        .addInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                        .currentValue(user.getName())
                        .singleline(true)
                        .build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::updateName));
    }

    /**
     * Nulling the field makes a repeat call do nothing, as when a failed scaling and a later
     * displayUser both dismiss.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Multi-line, with sentence capitalisation and autocorrect, unlike the single-line name and
     * social fields.
     */
    public void setupBiographyObservable(final User user) {
        addDisposable(Observable.merge(RxView.clicks(biography), RxView.clicks(biographyButton))
                .switchMap(o -> new EditTextDialogBuilder(this).title(getString(R.string.biography))
                        .addInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT)
                        .currentValue(user.getBiography())
                        .singleline(false)
                        .build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::updateBiography, this::onError));
    }

    /**
     * The social fields use the edit dialog's default input type and differ only in title, prefill
     * and presenter method.
     */
    public void setupTwitterObservable(final User user) {
        addDisposable(Observable.merge(RxView.clicks(twitter), RxView.clicks(twitterButton))
                .switchMap(o -> new EditTextDialogBuilder(this).title(getString(R.string.twitter))
                        .currentValue(user.getTwitter())
                        .singleline(true)
                        .build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::updateTwitter, this::onError));
    }

    public void setupInstagramObservable(final User user) {
        addDisposable(Observable.merge(RxView.clicks(instagram), RxView.clicks(instagramButton))
                .switchMap(o -> new EditTextDialogBuilder(this).title(getString(R.string.instagram))
                        .currentValue(user.getInstagram())
                        .singleline(true)
                        .build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::updateInstagram, this::onError));
    }

    public void setupFacebookObservable(final User user) {
        addDisposable(Observable.merge(RxView.clicks(facebook), RxView.clicks(facebookButton))
                .switchMap(o -> new EditTextDialogBuilder(this).title(getString(R.string.facebook))
                        .currentValue(user.getFacebook())
                        .singleline(true)
                        .build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::updateFacebook, this::onError));
    }

    /**
     * Glide is given this activity, so image loads follow its lifecycle. The icon loads
     * getSquareIcon and the cover loads coverImage().
     */
    private void populateUserInfo(final User user) {
        name.setText(user.getName());
        biography.setText(user.getBiography());
        twitter.setText(user.getTwitter());
        instagram.setText(user.getInstagram());
        facebook.setText(user.getFacebook());
        Glide.with(EditProfileActivity.this).load(user.getSquareIcon()).into(icon);
        Glide.with(EditProfileActivity.this).load(user.coverImage()).into(coverImage);
    }
}
