/*
 * Comment input bar that inflates its layout, binds child views with ButterKnife, and lets the
 * user type text with hashtag and mention autocomplete, attach one image, video or GIF, reply to a
 * post, and post. setUpView, setListener and setBarAnimations must be called before the user
 * interacts, because toggling uses barAnimations and media or post clicks use barActions without
 * null checks. The post button's enabled state comes from the text and the visible media and is
 * recomputed after every text change and media change. clickPost locks the input until
 * setAfterPost resets the bar.
 */
package com.pelbetra.base.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.adapters.AutocompleteAdapter;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.network.UploadManager;
import com.pelbetra.base.presenters.AutocompletePresenter;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.views.animations.ProgressAnimationView;

import java.io.File;

public class CommentBarView extends RelativeLayout {

	@BindView(R.id.btn_toggle)
	protected AppCompatImageView btnToggle;

	/**
	 * Order matters to BarAnimations.toggleMedias: index 0 (gif) moves farthest and starts first,
	 * index 3 (photo) last.
	 */
	@BindViews({R.id.btn_gif, R.id.btn_gallery, R.id.btn_video, R.id.btn_photo})
	protected AppCompatImageView[] btnMedias;

	@BindView(R.id.media_container)
	protected FrameLayout mediaContainer;

	@BindView(R.id.media_image)
	protected AppCompatImageView mediaImage;

	@BindView(R.id.media_video)
	protected VideoView mediaVideo;

	@BindView(R.id.btn_media_close)
	protected AppCompatImageView btnMediaClose;

	@BindView(R.id.media_devider)
	protected View mediaDivider;

	@BindView(R.id.btn_post)
	protected AppCompatImageView btnPost;

	@BindView(R.id.comment_bar_container)
	protected FrameLayout commentBar;

	@BindView(R.id.comment_bar_input)
	protected LinearLayout commentBarInput;

	@BindView(R.id.progress_bar)
	protected ProgressAnimationView progressBar;

	@BindView(R.id.reply_to_bar)
	protected LinearLayout replyToBar;

	@BindView(R.id.reply_to_dismiss)
	protected AppCompatImageView replyToDismiss;

	@BindView(R.id.reply_to_name)
	protected TextView replyToName;

	@BindView(R.id.reply_to_suggestion)
	protected RecyclerView replyToSuggestion;

	@BindView(R.id.txt_input)
	protected AutocompleteEditText txtInput;

	/**
	 * False while the media buttons are collapsed; toggleMediaButtons hands the current value to
	 * the animations, then flips it.
	 */
	protected boolean toggled = false;

	protected CommentBarActions barActions;
	protected BarAnimations barAnimations;

	/**
	 * Set by setAccentColor and read by setTextInput, so setUpView applies the accent before
	 * building the text input.
	 */
	@ColorInt int color;

	/**
	 * At most one attachment is held: a local file in media or a GIF URL in directUrl; removeMedia
	 * clears both.
	 */
	protected File media;
	protected String directUrl;

	public CommentBarView(Context context) {
		this(context, null);
	}

	public CommentBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommentBarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		LayoutInflater.from(context).inflate(R.layout.view_comment_bar, this, true);

		ButterKnife.bind(this, this);
	}

	public void setUpView(AutocompletePresenter presenter, @ColorInt int accent) {
		for (AppCompatImageView btnMedia : btnMedias) {
			// Start position of the media buttons before the first toggle springs them into place.
			btnMedia.setX(-200f);
			btnMedia.setColorFilter(Color.WHITE);
		}
		btnPost.setColorFilter(Color.WHITE);
		btnToggle.setColorFilter(Color.WHITE);
		btnMediaClose.setColorFilter(Color.WHITE);

		setAccentColor(accent);
		setTextInput(presenter);
		// Run last, once txtInput and its watcher exist, so the post button starts at half alpha
		// and disabled for an empty bar.
		setBtnPostState();
	}

	public void setListener(CommentBarActions actions) {
		this.barActions = actions;
	}

	public void setBarAnimations(BarAnimations animations) {
		this.barAnimations = animations;
	}

	public void showReplyView(String postId, String name, @Nullable String mentions) {
		replyToBar.setVisibility(VISIBLE);
		// The tag carries the post id that getPostId and getReplyToPost read back; removeReplyView
		// clears it.
		replyToBar.setTag(postId);
		String reply = getContext().getString(R.string.reply_to, name);
		// The bold span runs from the first '@' through one character past the first apostrophe,
		// e.g. "Replying to @ann's post" bolds "@ann's"; both characters must be present, as a
		// missing '@' gives start -1 and setSpan rejects it.
		int start = reply.indexOf("@");
		int end = reply.indexOf("'") + 2;
		SpannableString replyTo = new SpannableString(reply);
		replyTo.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
		replyToName.setText(replyTo);
		txtInput.setText(mentions);
		// With null mentions the cursor goes to 0 instead of calling length on null.
		txtInput.setSelection(mentions != null ? mentions.length() : 0);
		AndroidUtils.showKeyboard(txtInput);
	}

	public void setMedia(File file, FileType type) {
		media = file;
		switch (type) {
			case IMAGE:
				mediaImage.setVisibility(VISIBLE);
				Glide.with(getContext()).load(media).into(mediaImage);
				break;
			case VIDEO:
				mediaVideo.setVisibility(VISIBLE);
				mediaVideo.setVideoPath(media.getAbsolutePath());
				mediaVideo.requestFocus();
				// Playback starts only once the player is prepared, and looping keeps the preview
				// running.
				mediaVideo.setOnPreparedListener(mp -> {
					mp.setLooping(true);
					mediaVideo.start();
				});
				break;
		}
		// afterMedia calls toggleMediaButtons, which flips the bar unconditionally, so media
		// should arrive while the media buttons are open for this to collapse them.
		afterMedia();
	}

	public void setGif(String gif) {
		directUrl = gif;
		mediaImage.setVisibility(VISIBLE);
		Glide.with(getContext()).asGif().load(directUrl).into(mediaImage);
		afterMedia();
	}

	public void afterMedia() {
		btnMediaClose.setVisibility(VISIBLE);
		mediaDivider.setVisibility(VISIBLE);
		toggleMediaButtons();
		setBtnToggleState();
		setBtnPostState();
	}

	public void setAfterPost() {
		removeMedia();
		removeReplyView();
		btnPost.setEnabled(true);
		txtInput.setEnabled(true);
		txtInput.setText("");
	}

	public String getPostId(Post post) {
		String replyToId = (String) replyToBar.getTag();
		// Falls back to the given post's id when no reply target is set, so a reply goes to the
		// chosen post and a plain comment to the post.
		return TextUtils.isEmpty(replyToId) ? post.id : replyToId;
	}

	@Nullable
	public String getReplyToPost() {
		return (String) replyToBar.getTag();
	}

	public String getPostBody() {
		return txtInput.getText().toString();
	}

	public File getPostFile() {
		return media;
	}

	public String getDirectUrl() {
		return directUrl;
	}

	public void subscribeProgress(UploadManager uploadManager) {
		progressBar.subscribe(uploadManager);
	}

	public void unsubscribeProgress() {
		progressBar.unsubscribe();
	}

	@OnClick(R.id.reply_to_dismiss)
	public void removeReplyView() {
		replyToBar.setVisibility(GONE);
		replyToBar.setTag(null);
		txtInput.setText("");
	}

	@OnClick(R.id.btn_toggle)
	public void toggleMediaButtons() {
		// All three animations read the old toggled value; the flip at the end prepares the next
		// call.
		barAnimations.toggleToggleButton(btnToggle, toggled);
		barAnimations.toggleCommentBar(btnToggle, btnMedias, commentBarInput, toggled);
		barAnimations.toggleMedias(btnMedias, toggled);
		setInputState(toggled);
		requestLayout();
		toggled = !toggled;
	}

	@OnClick({R.id.btn_gif, R.id.btn_gallery, R.id.btn_video, R.id.btn_photo})
	public void selectMedia(AppCompatImageView btnMedia) {
		barActions.selectMedia(btnMedia.getId());
	}

	@OnClick(R.id.btn_media_close)
	public void removeMedia() {
		media = null;
		directUrl = null;
		mediaImage.setImageDrawable(null);
		// Restores the preview height to 125 dp, undoing any size the loaded image set.
		mediaImage.getLayoutParams().height = AndroidUtils.dpToPx(125);
		mediaImage.setVisibility(GONE);
		mediaVideo.setVideoURI(null);
		mediaVideo.setVisibility(GONE);
		btnMediaClose.setVisibility(GONE);
		mediaDivider.setVisibility(GONE);
		// With media gone the toggle button becomes usable again, and the post button then depends
		// only on the text.
		setBtnToggleState();
		setBtnPostState();
	}

	@OnClick(R.id.btn_post)
	public void clickPost() {
		// Both stay disabled until setAfterPost; setBtnPostState also requires txtInput enabled,
		// so a media change during posting cannot re-enable the post button.
		btnPost.setEnabled(false);
		txtInput.setEnabled(false);
		barActions.clickPost();
	}

	private void setAccentColor(@ColorInt int accentColor) {
		this.color = accentColor;
		setBackgroundColor(color);
	}

	private void setTextInput(AutocompletePresenter presenter) {
		// One adapter is shared by the suggestion list and txtInput, so results set by the search
		// appear in replyToSuggestion.
		AutocompleteAdapter autocompleteAdapter = new AutocompleteAdapter(getContext(), color);
		replyToSuggestion.setAdapter(autocompleteAdapter);
		replyToSuggestion.setLayoutManager(new LinearLayoutManager(getContext()));
		txtInput.setAdapter(autocompleteAdapter);
		txtInput.setRecycleView(replyToSuggestion);
		txtInput.setPresenter(presenter);
		// mutate keeps the tint from spreading to other views sharing the same background
		// drawable.
		txtInput.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		txtInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				setBtnPostState();
			}
		});
	}

	private void setBtnPostState() {
		// Either text or a visible image or video counts as content; a media file alone is judged
		// by the visibility of its preview.
		boolean hasPostContent =
				txtInput.getText().length() > 0 || (mediaImage.getVisibility() == VISIBLE || mediaVideo.getVisibility() == VISIBLE);
		btnPost.setAlpha(hasPostContent ? 1f : 0.5f);
		btnPost.setEnabled(hasPostContent && txtInput.isEnabled());
	}

	private void setBtnToggleState() {
		// Media buttons cannot be toggled while an attachment is shown, so only one attachment can
		// be chosen.
		boolean noMedia = mediaImage.getVisibility() != VISIBLE && mediaVideo.getVisibility() != VISIBLE;
		btnToggle.setAlpha(noMedia ? 1f : 0.5f);
		btnToggle.setEnabled(noMedia);
	}

	private void setInputState(boolean toggled) {
		// Called with the pre-flip value, so the input is single line while the media buttons are
		// shown and the input is narrow, and multi-line when they collapse.
		txtInput.setSingleLine(!toggled);
		txtInput.setSelection(txtInput.getText().length());
	}

	public interface CommentBarActions {
		void selectMedia(int id);

		void clickPost();

		void onBackPressed();
	}

	public enum FileType {
		IMAGE, VIDEO
	}

	/**
	 * Holds the bar's full width, used as the base for the input's width, and a handler to stagger
	 * the button springs.
	 */
	public static class BarAnimations {

		private Handler handler;
		private int width;

		public BarAnimations(Handler handler, int width) {
			this.handler = handler;
			this.width = width;
		}

		public void toggleToggleButton(AppCompatImageView btnToggle, boolean toggled) {
			btnToggle.animate()
					.rotationBy(toggled ? -45f : 45f)
					.setDuration(300)
					.start();
		}

		public void toggleCommentBar(AppCompatImageView btnToggle, AppCompatImageView[] btnMedias, LinearLayout commentBarInput, boolean
				toggled) {
			// Collapsed input width is the full width minus half the toggle button; open width
			// also subtracts each media button plus a spacing of pxToDp(50).
			int finalWidth = btnToggle.getWidth() / 2;
			for (AppCompatImageView btnMedia : btnMedias) {
				finalWidth += btnMedia.getWidth() + AndroidUtils.pxToDp(50);
			}

			// Opening animates from width minus half the toggle to width minus finalWidth; closing
			// runs the same range backwards over 300 ms.
			ValueAnimator widthAnimator = ValueAnimator.ofInt(toggled ? width - finalWidth : width - btnToggle.getWidth() / 2,
					toggled ? width - btnToggle.getWidth() / 2 : width - finalWidth);
			widthAnimator.addUpdateListener(valueAnimator -> {
				ViewGroup.LayoutParams layoutParams = commentBarInput.getLayoutParams();
				layoutParams.width = (int) valueAnimator.getAnimatedValue();
				commentBarInput.setLayoutParams(layoutParams);
			});
			widthAnimator.setDuration(300);
			widthAnimator.start();
		}

		public void toggleMedias(AppCompatImageView[] btnMedias, boolean toggled) {
			for (int i = 0; i < btnMedias.length; i++) {
				final int index = i;
				handler.postDelayed(() -> {
					int w = btnMedias[index].getWidth() + AndroidUtils.pxToDp(50);
					// Opening sends button i to w*(3-i) for four buttons: 3w, 2w, w, 0; closing
					// sends it to -w*(i+1): -w down to -4w, each starting 50*i ms later.
					int distance = toggled ? (-w) - (w * index) : w * (btnMedias.length - 1 - index);
					SpringAnimation springAnimation = new SpringAnimation(btnMedias[index], DynamicAnimation.TRANSLATION_X, distance);
					springAnimation.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY);
					springAnimation.getSpring().setStiffness(SpringForce.STIFFNESS_LOW);
					springAnimation.start();
				}, 50 * i);
			}
		}
	}
}
