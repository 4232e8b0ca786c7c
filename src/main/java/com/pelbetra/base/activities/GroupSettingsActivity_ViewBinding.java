/*
 * Binds twelve views from a group settings layout into fields of a GroupSettingsActivity and
 * releases them again in unbind. Either constructor does all lookups at once and fails if any view
 * is absent, so the layout must already be set. The binding keeps its target until unbind is
 * called once; a second call throws.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.SettingToggleView;

public class GroupSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is what marks the binding as already cleared.
   */
  private GroupSettingsActivity target;

  @UiThread
  public GroupSettingsActivity_ViewBinding(GroupSettingsActivity target) {
    // The window's decor view is the root of the whole window, so every id in the activity's
    // content layout is found beneath it; this only works after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSettingsActivity_ViewBinding(GroupSettingsActivity target, View source) {
    // The target is stored before any lookup so that unbind has something to clear.
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text only names the field in that error message.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.activity_group_settings_back, "field 'backButton'", ImageView.class);
    target.settingsInfo = Utils.findRequiredViewAsType(source, R.id.activity_group_settings_info, "field 'settingsInfo'", TextView.class);
    target.containerBio = Utils.findRequiredViewAsType(source, R.id.activity_group_settings_container_bio, "field 'containerBio'", LinearLayout.class);
    target.groupBio = Utils.findRequiredViewAsType(source, R.id.activity_group_settings_bio_text, "field 'groupBio'", EditText.class);
    target.charactersRemaining = Utils.findRequiredViewAsType(source, R.id.activity_group_settings_character_count_remaining, "field 'charactersRemaining'", TextView.class);
    target.addToHome = Utils.findRequiredViewAsType(source, R.id.activity_group_settings_add_to_home, "field 'addToHome'", SettingToggleView.class);
    target.notifications = Utils.findRequiredViewAsType(source, R.id.activity_group_settings_push_notifications, "field 'notifications'", SettingToggleView.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.activity_group_settings_profile_layout, "field 'profileLayout'", LinearLayout.class);
    target.privateText = Utils.findRequiredViewAsType(source, R.id.activity_group_settings_private_text, "field 'privateText'", TextView.class);
    target.profileVisibility = Utils.findRequiredViewAsType(source, R.id.activity_group_settings_profile, "field 'profileVisibility'", SettingToggleView.class);
    target.leaveButton = Utils.findRequiredViewAsType(source, R.id.activity_group_settings_leave, "field 'leaveButton'", TextView.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.activity_group_settings_save, "field 'saveButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field nulled before the views are cleared, so a
    // repeated unbind hits the check and throws instead of running twice.
    GroupSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views, so the view tree is
    // no longer reachable through these fields.
    target.backButton = null;
    target.settingsInfo = null;
    target.containerBio = null;
    target.groupBio = null;
    target.charactersRemaining = null;
    target.addToHome = null;
    target.notifications = null;
    target.profileLayout = null;
    target.privateText = null;
    target.profileVisibility = null;
    target.leaveButton = null;
    target.saveButton = null;
  }
}
