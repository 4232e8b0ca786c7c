/*
 * Settings screen that shows the loaded user's profile, edits the email, requests a password
 * reset, links or unlinks Twitter and Facebook accounts, and opens policy, help and notification
 * screens. The presenter is attached after the views are bound, the toggles wired and the icons
 * set. It calls back onUserLoaded, which stores the user and reveals the content. Most actions
 * read that stored user, so they expect onUserLoaded to have run. Dialog and login streams are
 * registered with addDisposable and their results go to the presenter, whose outcomes come back as
 * string resources through onError and onSuccess.
 */
package com.pelbetra.base.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.HoneycommbActivity;
import com.pelbetra.base.activities.SettingsActivity;
import com.pelbetra.base.contracts.SettingsContract;
import com.pelbetra.base.dialogs.EditTextDialogBuilder;
import com.pelbetra.base.dialogs.ResetPasswordDialogBuilder;
import com.pelbetra.base.models.ProviderAccount;
import com.pelbetra.base.models.User;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.rx.FacebookAuthReadObservable;
import com.pelbetra.base.rx.TwitterAuthObservable;
import com.pelbetra.base.utils.IntentFactory;
import com.pelbetra.base.utils.VectorDrawableUtils;
import com.pelbetra.base.utils.analytics.AnalyticsUtils;
import com.pelbetra.base.views.SettingToggleView;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SettingsFragment extends InjectedFragment<SettingsContract.Presenter> implements SettingsContract.View {
  private static final String ABOUT_URL = "http://about.example";
  public static final String HELP_DESK_URL = "https://helpdesk.example/";

  @BindView(R.id.fragment_settings_progress_bar)
  protected ProgressBar progressBar;
  @BindView(R.id.fragment_settings_container)
  protected LinearLayout scrollerContainer;

  @BindView(R.id.fragment_settings_user_icon)
  protected AppCompatRoundedImageView userIcon;
  @BindView(R.id.fragment_settings_user_name)
  protected TextView userName;
  @BindView(R.id.fragment_settings_user_username)
  protected TextView userUsername;
  @BindView(R.id.fragment_settings_input_email)
  protected TextView userEmail;

  @BindView(R.id.fragment_settings_toggle_twitter)
  protected SettingToggleView twitterToggle;
  @BindView(R.id.fragment_settings_toggle_facebook)
  protected SettingToggleView facebookToggle;

  @BindView(R.id.fragment_settings_version)
  protected TextView version;

  @BindView(R.id.fragment_settings_input_notifications)
  protected TextView notificationsInput;

  @BindView(R.id.fragment_settings_input_password)
  protected TextView passwordInput;

  /**
   * Set only by onUserLoaded. onEmail, onPassword and both provider handlers dereference it, so
   * the user must be loaded before those actions are used.
   */
  private User user;

  /**
   * Use this factory method to create a new SettingsFragment.
   *
   * @return A new instance of fragment SettingsFragment.
   */
  public static SettingsFragment newInstance() {
    SettingsFragment fragment = new SettingsFragment();
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_settings, container, false);
    ButterKnife.bind(this, view);
    getViewComponent().inject(this);

    // Toggles are wired and edit icons set before the presenter attaches, so any callback from the
    // presenter finds every view bound and ready.
    setUpToggles();
    setUpVersion();
    setupDrawables();
    presenter.onViewAttached(this);

    return view;
  }

  @Override
  public void onUserLoaded(User user) {
    this.user = user;

    Glide.with(this).load(user.getSquareIcon()).into(userIcon);
    userName.setText(user.getNamedDisplay());
    userUsername.setText(user.getUsernameDisplay());
    userEmail.setText(user.getEmail());

    // A toggle shows on when the user has a linked account under the same provider key that
    // setUpToggles passes to the handlers.
    twitterToggle.setState(user.provider("twitter") != null);
    facebookToggle.setState(user.provider("facebook") != null);

    // Only here does the content become visible and the progress bar disappear.
    scrollerContainer.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
  }

  @Override
  public void onError(@StringRes int message) {
    showToast(getString(message));
  }

  @Override
  public void onSuccess(@StringRes int message) {
    showToast(getString(message));
  }

  @OnClick(R.id.fragment_settings_container_email)
  public void onEmail() {
    // The dialog emits the entered text, which goes to presenter.updateEmail on the main thread. A
    // dialog error goes to onError instead.
    addDisposable(
      new EditTextDialogBuilder(getContext())
        .title(getString(R.string.email))
        .currentValue(user.getEmail())
        .placeholder(getString(R.string.email))
        .addInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        .singleline(true)
        .build()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(presenter::updateEmail, this::onError)
    );
  }

  @OnClick(R.id.fragment_settings_container_password)
  public void onPassword() {
    // The dialog result is ignored; the reset is always sent for the user's current email
    addDisposable(
      new ResetPasswordDialogBuilder(getContext())
        .build()
        .flatMap(result -> Observable.just(user.getEmail()))
        .doOnNext(presenter::resetPassword)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe()
    );
  }


  @OnClick(R.id.fragment_settings_container_notifications)
  public void onNotifications() {
    startActivity(IntentFactory.mobileNotifications(getContext()));
  }

  public void onTwitterProvider(String provider, final boolean checked) {
    // With a linked account, the toggle event means unlink: the account is deleted by its id and
    // the toggle is left unchanged. Without one, it means link: Twitter login runs, and the
    // session's user id, token and secret go to presenter.createProviderAccount.
    ProviderAccount account = user.provider(provider);

    if (account != null) {
      presenter.deleteProviderAccount(account.id);
    } else {
      // On success the toggle is set to the requested state. On a failed login it is set to the
      // opposite, so switching on and failing leaves it off.
      addDisposable(
        new TwitterAuthObservable(getTwitterAuthClient(), getActivity())
          .authorize()
          .doOnNext(twitterSession -> {
            String providersUserId = String.valueOf(twitterSession.getUserId());
            String token = twitterSession.getAuthToken().token;
            String secret = twitterSession.getAuthToken().secret;
            presenter.createProviderAccount(providersUserId, provider, token, secret);
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            success -> twitterToggle.setChecked(checked),
            failure -> twitterToggle.setChecked(!checked)
          )
      );
    }
  }

  public void onFacebookProvider(String provider, final boolean checked) {
    ProviderAccount account = user.provider(provider);

    // Same link or unlink flow as onTwitterProvider, except the Facebook access token's user id
    // and token are sent with an empty secret.
    if (account != null) {
      presenter.deleteProviderAccount(account.id);
    } else {
      addDisposable(
        new FacebookAuthReadObservable(getActivity(), getFacebookAuthClient())
          .login()
          .doOnNext(accessToken -> {
            String providerUserId = String.valueOf(accessToken.getUserId());
            String token = accessToken.getToken();

            presenter.createProviderAccount(providerUserId, provider, token, "");
          })
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            success -> facebookToggle.setChecked(checked),
            failure -> facebookToggle.setChecked(!checked)
          )
      );
    }
  }

  @OnClick(R.id.fragment_settings_container_terms)
  public void onTerms() {
    startActivity(IntentFactory.terms(getContext(), true));
  }

  @OnClick(R.id.fragment_settings_container_privacy)
  public void onPrivacy() {
    startActivity(IntentFactory.privacyPolicy(getContext()));
  }

  @OnClick(R.id.fragment_settings_container_data)
  public void onData() {
    startActivity(IntentFactory.dataPolicy(getContext()));
  }

  @OnClick(R.id.fragment_settings_container_export)
  public void onExport() {
    // Export runs only when the user confirms with the download button. Cancel just closes the
    // dialog.
    new AlertDialog.Builder(getContext())
      .setTitle(R.string.fragment_settings_data_export_dialog_title)
      .setMessage(R.string.fragment_settings_data_export_dialog_body)
      .setPositiveButton(R.string.fragment_settings_data_export_dialog_download, (dialog, which) -> presenter.exportData())
      .setNegativeButton(R.string.fragment_settings_data_export_dialog_cancel, null)
      .show();
  }

  @OnClick(R.id.fragment_settings_container_about)
  public void onAbout() {
    startActivity(IntentFactory.browser(getContext(), ABOUT_URL));
  }

  @OnClick(R.id.fragment_settings_container_licence)
  public void onLicence() {
    startActivity(IntentFactory.licenses(getContext()));
  }

  @OnClick(R.id.fragment_settings_container_help)
  public void onHelp() {
    startActivity(IntentFactory.browser(getContext(), HELP_DESK_URL));
  }

  @OnClick(R.id.fragment_settings_log_out)
  public void onLogout() {
    // Logs the event before handing control to the host activity, which must be a
    // HoneycommbActivity or the cast fails.
    AnalyticsUtils.log("logged_out");
    ((HoneycommbActivity) getActivity()).onUnauthorized();
  }

  private void setUpToggles() {
    // Each toggle emits its new checked state. The provider names passed here are the keys looked
    // up with user.provider, so they must match the ones onUserLoaded checks.
    addDisposable(twitterToggle.subscribeToSubject(new BaseObserver<Boolean>() {
      @Override
      public void onNext(Boolean checked) {
        onTwitterProvider("twitter", checked);
      }
    }));

    addDisposable(facebookToggle.subscribeToSubject(new BaseObserver<Boolean>() {
      @Override
      public void onNext(Boolean checked) {
        onFacebookProvider("facebook", checked);
      }
    }));
  }

  private void setUpVersion() {
    // Fills the version string resource with a fixed version name and code.
    version.setText(getString(R.string.version, "1.31", 144));
  }

  private void setupDrawables() {
    // Each editable row gets its own edit icon drawn at its end.
    userEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, generateEditDrawable(), null);
    passwordInput.setCompoundDrawablesWithIntrinsicBounds(null, null, generateEditDrawable(), null);
    notificationsInput.setCompoundDrawablesWithIntrinsicBounds(null, null, generateEditDrawable(), null);
  }

  private VectorDrawableCompat generateEditDrawable() {
    return VectorDrawableUtils.generateVector(R.drawable.ic_mode_edit_24dp, getActivity());
  }

  private TwitterAuthClient getTwitterAuthClient() {
    // Both auth clients come from the host activity, so provider linking works only when the
    // fragment is hosted by SettingsActivity. With any other host the cast fails.
    return ((SettingsActivity) getActivity()).getTwitterAuthClient();
  }

  private CallbackManager getFacebookAuthClient() {
    return ((SettingsActivity) getActivity()).getFacebookAuthClient();
  }
}
