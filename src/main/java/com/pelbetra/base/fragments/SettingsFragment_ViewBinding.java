/*
 * Connects a SettingsFragment to its inflated layout. The constructor finds each required view by
 * id, writes it into the fragment's matching field, and attaches click listeners that call the
 * fragment's handlers. Each clicked view is also kept here so unbind can later detach its
 * listener. unbind clears the fragment's view fields and listeners, leaving the fragment holding
 * no views. The two provider toggles get no click listener here; their events reach the fragment
 * through setUpToggles.
 */
package com.pelbetra.base.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.SettingToggleView;
import com.pelbetra.base.views.roundedimageview.AppCompatRoundedImageView;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private SettingsFragment target;

  /**
   * These row views are kept only so unbind can remove each one's click listener.
   */
  private View emailView;
  private View passwordView;
  private View notificationsView;
  private View termsView;
  private View privacyView;
  private View dataView;
  private View exportView;
  private View aboutView;
  private View licenceView;
  private View helpView;
  private View logoutView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing from
    // the layout or the view has another type. A layout change therefore shows up at bind time
    // rather than as a later null.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_settings_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.scrollerContainer = Utils.findRequiredViewAsType(source, R.id.fragment_settings_container, "field 'scrollerContainer'", LinearLayout.class);

    target.userIcon = Utils.findRequiredViewAsType(source, R.id.fragment_settings_user_icon, "field 'userIcon'", AppCompatRoundedImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.fragment_settings_user_name, "field 'userName'", TextView.class);
    target.userUsername = Utils.findRequiredViewAsType(source, R.id.fragment_settings_user_username, "field 'userUsername'", TextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.fragment_settings_input_email, "field 'userEmail'", TextView.class);

    target.twitterToggle = Utils.findRequiredViewAsType(source, R.id.fragment_settings_toggle_twitter, "field 'twitterToggle'", SettingToggleView.class);
    target.facebookToggle = Utils.findRequiredViewAsType(source, R.id.fragment_settings_toggle_facebook, "field 'facebookToggle'", SettingToggleView.class);

    target.version = Utils.findRequiredViewAsType(source, R.id.fragment_settings_version, "field 'version'", TextView.class);

    target.notificationsInput = Utils.findRequiredViewAsType(source, R.id.fragment_settings_input_notifications, "field 'notificationsInput'", TextView.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.fragment_settings_input_password, "field 'passwordInput'", TextView.class);

    View view;
    // One local variable is reused for every clickable row. Each listener forwards to the handler
    // named in the quoted string, which also appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.fragment_settings_container_email, "method 'onEmail'");
    emailView = view;
    // The debouncing listener ignores a further click that arrives right after one is handled, so
    // a quick double tap opens one dialog or screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_container_password, "method 'onPassword'");
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_container_notifications, "method 'onNotifications'");
    notificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNotifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_container_terms, "method 'onTerms'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_container_privacy, "method 'onPrivacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_container_data, "method 'onData'");
    dataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onData();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_container_export, "method 'onExport'");
    exportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onExport();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_container_about, "method 'onAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_container_licence, "method 'onLicence'");
    licenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLicence();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_container_help, "method 'onHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_settings_log_out, "method 'onLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // A second call throws, because the first call clears target before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor filled, so the fragment stops referencing views from a
    // torn-down layout.
    target.progressBar = null;
    target.scrollerContainer = null;

    target.userIcon = null;
    target.userName = null;
    target.userUsername = null;
    target.userEmail = null;

    target.twitterToggle = null;
    target.facebookToggle = null;

    target.version = null;

    target.notificationsInput = null;
    target.passwordInput = null;

    // Listeners are detached before the references are dropped. Each anonymous listener holds the
    // fragment, so leaving it on a view would keep the fragment reachable from that view.
    emailView.setOnClickListener(null);
    emailView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    notificationsView.setOnClickListener(null);
    notificationsView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    dataView.setOnClickListener(null);
    dataView = null;
    exportView.setOnClickListener(null);
    exportView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    licenceView.setOnClickListener(null);
    licenceView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
