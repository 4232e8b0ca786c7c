/*
 * Connects CreateActivity's view fields and click handlers to the inflated layout, and releases
 * them again. The constructor looks up each required view by id and casts it to its field's type.
 * It keeps the three clickable views in fields and gives them debouncing listeners that call
 * twitter, facebook and preview on the activity. unbind clears the activity's fields and those
 * listeners and may run only once.
 */
package com.pelbetra.base.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbetra.base.R;
import com.pelbetra.base.views.AutocompleteEditText;
import com.pelbetra.base.views.UserView;

public class CreateActivity_ViewBinding implements Unbinder {
  private CreateActivity target;

  private View view2131230758;

  private View view2131230753;

  private View view2131230755;

  @UiThread
  public CreateActivity_ViewBinding(CreateActivity target) {
    // Uses the window's decor view as root, so the layout must already be set, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateActivity_ViewBinding(final CreateActivity target, android.view.View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout or the view has another type; the quoted text names
    // the field in the error.
    target.groupInfo =
        Utils.findRequiredViewAsType(source, R.id.activity_create_user_group_info, "field 'groupInfo'",
            TextView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.activity_create_user_view, "field 'userView'",
        UserView.class);
    target.title =
        Utils.findRequiredViewAsType(source, R.id.activity_create_title, "field 'title'",
            AutocompleteEditText.class);
    target.body =
        Utils.findRequiredViewAsType(source, R.id.activity_create_body, "field 'body'",
                AutocompleteEditText.class);
    target.imageContentPreview =
        Utils.findRequiredViewAsType(source, R.id.activity_create_image_view, "field 'imageContentPreview'",
            ImageView.class);
    target.videoContentPreview =
        Utils.findRequiredViewAsType(source, R.id.activity_create_video_view, "field 'videoContentPreview'",
            VideoView.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.activity_create_twitter, "field 'twitterImageView' and method 'twitter'");
    target.twitterImageView = Utils.castView(view, R.id.activity_create_twitter, "field 'twitterImageView'", ImageView.class);
    view2131230758 = view;
    // The debouncing listener swallows rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.twitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_create_facebook, "field 'facebookImageView' and method 'facebook'");
    target.facebookImageView = Utils.castView(view, R.id.activity_create_facebook, "field 'facebookImageView'", ImageView.class);
    view2131230753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.facebook();
      }
    });
    target.autocompleteRecycleView =
        Utils.findRequiredViewAsType(source, R.id.activity_create_recycler_view, "field 'autocompleteRecycleView'",
            RecyclerView.class);
    // The preview container has only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.activity_create_preview_container, "method 'preview'");
    view2131230755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.preview();
      }
    });
    // These are the same two views as imageContentPreview and videoContentPreview, gathered into
    // one list for HIDE.
    target.contentPreviewViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.activity_create_image_view, "field 'contentPreviewViews'"), 
        Utils.findRequiredView(source, R.id.activity_create_video_view, "field 'contentPreviewViews'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateActivity target = this.target;
    // A second call throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupInfo = null;
    target.userView = null;
    target.title = null;
    target.body = null;
    target.imageContentPreview = null;
    target.videoContentPreview = null;
    target.twitterImageView = null;
    target.facebookImageView = null;
    target.autocompleteRecycleView = null;
    target.contentPreviewViews = null;

    // Removing the listeners stops the views from calling into the activity after release.
    view2131230758.setOnClickListener(null);
    view2131230758 = null;
    view2131230753.setOnClickListener(null);
    view2131230753 = null;
    view2131230755.setOnClickListener(null);
    view2131230755 = null;
  }
}
