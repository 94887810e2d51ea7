/*
 * Binds the activity_setting layout's required views to fields: three plain Views, two Switch
 * widgets, six TextViews and an included title wrapped in its own WhiteCommonTitleBinding. inflate
 * builds the tree and passes it to bind. bind resolves the ids in declaration order, binds the
 * include as soon as it is found, and calls the private constructor only after all twelve lookups
 * succeed. The first absent id stops the process with a NullPointerException that names it.
 */
package com.jx.jzscreenx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzscreenx.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineSelf;

  @NonNull
  public final View lineTv;

  @NonNull
  public final View lineTv2;

  /**
   * Stores the nested binding built over the included view, not the view itself.
   */
  @NonNull
  public final WhiteCommonTitleBinding settingHead;

  @NonNull
  public final Switch switchFloat;

  @NonNull
  public final Switch switchScreen;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvCleanHint;

  @NonNull
  public final TextView tvExitLogin;

  @NonNull
  public final TextView tvFloatHint;

  @NonNull
  public final TextView tvScreenHint;

  @NonNull
  public final TextView tvSthint;

  /**
   * Only assigns; the non-null promise on each field comes from bind's checks.
   */
  private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull View lineSelf,
      @NonNull View lineTv, @NonNull View lineTv2, @NonNull WhiteCommonTitleBinding settingHead,
      @NonNull Switch switchFloat, @NonNull Switch switchScreen, @NonNull TextView tvClean,
      @NonNull TextView tvCleanHint, @NonNull TextView tvExitLogin, @NonNull TextView tvFloatHint,
      @NonNull TextView tvScreenHint, @NonNull TextView tvSthint) {
    this.rootView = rootView;
    this.lineSelf = lineSelf;
    this.lineTv = lineTv;
    this.lineTv2 = lineTv2;
    this.settingHead = settingHead;
    this.switchFloat = switchFloat;
    this.switchScreen = switchScreen;
    this.tvClean = tvClean;
    this.tvCleanHint = tvCleanHint;
    this.tvExitLogin = tvExitLogin;
    this.tvFloatHint = tvFloatHint;
    this.tvScreenHint = tvScreenHint;
    this.tvSthint = tvSthint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root for bind.
    // Attachment then happens only through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break skips the return and lands on the throw with id set to the view that was not found.
    // For example, a missing tv_exit_login is reported after the eight lookups before it succeed,
    // and the three after it never run.
    missingId: {
      id = R.id.line_self;
      View lineSelf = ViewBindings.findChildViewById(rootView, id);
      if (lineSelf == null) {
        break missingId;
      }

      id = R.id.line_tv;
      View lineTv = ViewBindings.findChildViewById(rootView, id);
      if (lineTv == null) {
        break missingId;
      }

      id = R.id.line_tv2;
      View lineTv2 = ViewBindings.findChildViewById(rootView, id);
      if (lineTv2 == null) {
        break missingId;
      }

      id = R.id.setting_head;
      View settingHead = ViewBindings.findChildViewById(rootView, id);
      if (settingHead == null) {
        break missingId;
      }
      // Only the included root is checked here. Resolving the title's inner views is left to
      // WhiteCommonTitleBinding.bind, whose result is what the constructor receives.
      WhiteCommonTitleBinding binding_settingHead = WhiteCommonTitleBinding.bind(settingHead);

      id = R.id.switch_float;
      // Cast to android.widget.Switch on assignment. A different view class with id switch_float
      // raises ClassCastException instead of the missing-view error.
      Switch switchFloat = ViewBindings.findChildViewById(rootView, id);
      if (switchFloat == null) {
        break missingId;
      }

      id = R.id.switch_screen;
      Switch switchScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchScreen == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_clean_hint;
      TextView tvCleanHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanHint == null) {
        break missingId;
      }

      id = R.id.tv_exit_login;
      TextView tvExitLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvExitLogin == null) {
        break missingId;
      }

      id = R.id.tv_float_hint;
      TextView tvFloatHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatHint == null) {
        break missingId;
      }

      id = R.id.tv_screen_hint;
      TextView tvScreenHint = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenHint == null) {
        break missingId;
      }

      id = R.id.tv_sthint;
      TextView tvSthint = ViewBindings.findChildViewById(rootView, id);
      if (tvSthint == null) {
        break missingId;
      }

      // All twelve lookups passed. The root must be a ConstraintLayout or the cast throws.
      return new ActivitySettingBinding((ConstraintLayout) rootView, lineSelf, lineTv, lineTv2,
          binding_settingHead, switchFloat, switchScreen, tvClean, tvCleanHint, tvExitLogin,
          tvFloatHint, tvScreenHint, tvSthint);
    }
    // Turns the failed id into its resource name so the message names the view, such as one ending
    // in :id/tv_sthint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
